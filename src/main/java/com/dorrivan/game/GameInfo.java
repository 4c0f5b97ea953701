/*
 * Holds shared game data in one instance built at class load: name tables for modes and items,
 * screen and market constants, a level table and a placement grid. refreshCoordinatesArray runs
 * placement in two steps, in order. clearCoordinatesArray frees the grid cells, then
 * prepareRandomCoordinateArray copies distinct cells into rndCoorArr, each pick preferring the
 * opposite screen half from the one before. BucketBall.GenerateNextLevel reads rndCoorArr after
 * each refresh.
 */
package com.dorrivan.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;

import java.util.Arrays;
import java.util.List;

public class GameInfo {

	public static final int CHINA_APPTUTTI = 0;
	public static final int ALIK_RELEASE = 1;
	static public int GOOGLE_PLAY = ALIK_RELEASE;

	public static final int SOUND_ON = 0;
	public static final int SOUND_OFF = 1;
	public String[] strMode = { "Beginner", "Normal", "Expert" };
	public String[] itemTypeStr = { "Fruit", "Ber", "Veg" };
	/**
	 * Fifteen names, five for each entry of itemTypeStr in the same order, matching
	 * MAX_ITEMS_SUPPORTED.
	 */
	public String[] itemStr = { "fruit01", "fruit02", "fruit03", "fruit04", "fruit05", "ber01", "ber02", "ber03",
			"ber04", "ber05", "veg01", "veg02", "veg03", "veg04", "veg05" };

	public boolean gameStarted;

	public static boolean isAirplaneModeEnabled = false;

	public static final int GAME_SCREEN_MENU = 0;
	public static final int GAME_SCREEN_MENU_SELECT = 1;
	public static final int GAME_SCREEN_GAME = 2;
	public static final int GAME_SCREEN_GAME_SELECT = 3;
	public static final int GAME_SCREEN_GAME_WIN = 4;
	public static final int GAME_SCREEN_GAME_PAUSE = 5;
	public static final int GAME_SCREEN_SCORES = 6;
	public static final int GAME_SCREEN_HELP = 7;
	public static final int GAME_SCREEN_RATE = 8;


	public static int gameScreen = GAME_SCREEN_MENU;

	private int itemsCoorCnt = 0;
	private static final int MAX_PLACES = 16;

	/**
	 * These sizes are declared above itemCoors, so their initializers have already run when the
	 * grid is built. itemWidth is 96 and itemWidthHalf is 48.
	 */
	private int XFactor = 480;
	public int itemWidth = XFactor / 5; // width of each item on screen
	private int itemWidthHalf = itemWidth / 2; // half of item width
												// [x/2]

	public static final int MAX_COLORS_SUPPORTED = 3;
	public static final int MAX_ITEMS_PER_TYPE = 5;

	// now any type supports 5
	public static final int MAX_ITEMS_SUPPORTED = MAX_ITEMS_PER_TYPE * MAX_COLORS_SUPPORTED;

	public static final Market market = Market.MARKET_GOOGLE;

	public enum Market {
		MARKET_GOOGLE, MARKET_SAMSUNG, MARKET_LG, MARKET_NARANYA, MARKET_NUM;

		public static Market fromInteger(int x) {
			switch (x) {
			case 0:
				return MARKET_GOOGLE;
			case 1:
				return MARKET_SAMSUNG;
			case 2:
				return MARKET_LG;
			case 3:
				return MARKET_NARANYA;
			case 4:
				return MARKET_NUM;
			}
			return null;
		}

		public static int toInt(Market val) {
			switch (val) {
			case MARKET_GOOGLE:
				return 0;
			case MARKET_SAMSUNG:
				return 1;
			case MARKET_LG:
				return 2;
			case MARKET_NARANYA:
				return 3;
			case MARKET_NUM:
				return 4;
			}
			return 0;
		}
	};

	public static final int NaranyaMarket = 0;

	/**
	 * A 4 by 4 grid of item corners. Each x is a column centre minus half an item, giving 12, 132,
	 * 252 and 372. Rows sit 96 apart, one item width, from y 260 to 548.
	 */
	ItemCoor[] itemCoors = {

			// 1st Row
			new ItemCoor(XFactor * 1 / 8 - itemWidthHalf, 260),
			new ItemCoor(XFactor * 3 / 8 - itemWidthHalf, 260),
			new ItemCoor(XFactor * 5 / 8 - itemWidthHalf, 260),
			new ItemCoor(XFactor * 7 / 8 - itemWidthHalf, 260),

			// 2nd Row
			new ItemCoor(XFactor * 1 / 8 - itemWidthHalf, 356),
			new ItemCoor(XFactor * 3 / 8 - itemWidthHalf, 356),
			new ItemCoor(XFactor * 5 / 8 - itemWidthHalf, 356),
			new ItemCoor(XFactor * 7 / 8 - itemWidthHalf, 356),

			// 3rd Row
			new ItemCoor(XFactor * 1 / 8 - itemWidthHalf, 452),
			new ItemCoor(XFactor * 3 / 8 - itemWidthHalf, 452),
			new ItemCoor(XFactor * 5 / 8 - itemWidthHalf, 452),
			new ItemCoor(XFactor * 7 / 8 - itemWidthHalf, 452),

			// 4th Row
			new ItemCoor(XFactor * 1 / 8 - itemWidthHalf, 548),
			new ItemCoor(XFactor * 3 / 8 - itemWidthHalf, 548),
			new ItemCoor(XFactor * 5 / 8 - itemWidthHalf, 548),
			new ItemCoor(XFactor * 7 / 8 - itemWidthHalf, 548) };

	/**
	 * prepareRandomCoordinateArray overwrites these entries in place, so CoorList and any holder
	 * of an entry see the new values.
	 */
	public ItemDigit[] rndCoorArr = {
	// 1st Row
			new ItemDigit(0, 0), new ItemDigit(0, 0), new ItemDigit(0, 0), new ItemDigit(0, 0),
			// 2nd Row
			new ItemDigit(0, 0), new ItemDigit(0, 0), new ItemDigit(0, 0), new ItemDigit(0, 0),
			// 3rd Row
			new ItemDigit(0, 0), new ItemDigit(0, 0), new ItemDigit(0, 0), new ItemDigit(0, 0),
			// 4th Row
			new ItemDigit(0, 0), new ItemDigit(0, 0), new ItemDigit(0, 0), new ItemDigit(0, 0) };

	/**
	 * Thirty entries, but clearCoordinatesArray resets only the first MAX_ITEMS_SUPPORTED of them.
	 */
	ItemIndex[] itemIndexArr = {
			new ItemIndex(0), new ItemIndex(1), new ItemIndex(2), new ItemIndex(3), new ItemIndex(4),

			new ItemIndex(5), new ItemIndex(6), new ItemIndex(7), new ItemIndex(8), new ItemIndex(9),

			new ItemIndex(10), new ItemIndex(11), new ItemIndex(12), new ItemIndex(13), new ItemIndex(14),

			new ItemIndex(15), new ItemIndex(16), new ItemIndex(17), new ItemIndex(18), new ItemIndex(19),

			new ItemIndex(20), new ItemIndex(21), new ItemIndex(22), new ItemIndex(23), new ItemIndex(24),

			new ItemIndex(25), new ItemIndex(26), new ItemIndex(27), new ItemIndex(28), new ItemIndex(29)

	};

	public Texture[] bgArrTexture;

	public LevelInfo[] levelInfo = { new LevelInfo(9, 2, 1), new LevelInfo(12, 2, 2), new LevelInfo(15, 2, 3),
			new LevelInfo(18, 2, 4), new LevelInfo(21, 2, 5), new LevelInfo(24, 2, 6), new LevelInfo(27, 2, 7),

			new LevelInfo(15, 3, 8), new LevelInfo(18, 3, 9), new LevelInfo(21, 3, 10), new LevelInfo(24, 3, 11),
			new LevelInfo(27, 3, 12),

			new LevelInfo(15, 4, 13), new LevelInfo(18, 4, 14), new LevelInfo(21, 4, 15), new LevelInfo(24, 4, 16),
			new LevelInfo(27, 4, 17),

			new LevelInfo(15, 5, 18), new LevelInfo(18, 5, 19), new LevelInfo(21, 5, 20), new LevelInfo(24, 5, 21),
			new LevelInfo(27, 5, 22),

			new LevelInfo(18, 6, 23), new LevelInfo(21, 6, 24), new LevelInfo(24, 6, 25), new LevelInfo(27, 6, 26),

			new LevelInfo(21, 7, 27), new LevelInfo(24, 7, 28), new LevelInfo(27, 7, 29),

			new LevelInfo(24, 8, 30), new LevelInfo(27, 8, 31),

			new LevelInfo(27, 9, 32),

			new LevelInfo(27, 10, 33),

			new LevelInfo(27, 11, 34),

			new LevelInfo(27, 12, 35),

			new LevelInfo(27, 13, 36)

	};

	public LevelInfo LevelInfo = levelInfo[0];

	private static GameInfo instance = new GameInfo();

	/**
	 * Arrays.asList gives a fixed-size view backed by rndCoorArr, not a copy.
	 */
	List CoorList = Arrays.asList(rndCoorArr);

	/**
	 * Returns true only when the two x values lie strictly on opposite sides of half the real
	 * screen width, so an x exactly at the centre never passes. Example with width 480: 12 against
	 * 252 passes, and 12 against 132 fails.
	 */
	private boolean CheckXYPositionOk(ItemDigit idig, ItemCoor coor) {

		// If the previous X and new X are on opposite sides of the screen
		// center then it's OK to use this position for next selection
		if ((idig.x < Gdx.graphics.getWidth() / 2 && coor.x > Gdx.graphics.getWidth() / 2)
				|| (idig.x > Gdx.graphics.getWidth() / 2 && coor.x < Gdx.graphics.getWidth() / 2)) {
			return true;
		}

		return false;

	}

	public void prepareRandomCoordinateArray() {
		ItemDigit previousdigit = new ItemDigit(0, 0);
		// min(16, 15) is 15, so only rndCoorArr[0] to [14] are filled. Both the random start and
		// the wrap stop below 15, so grid cell 15 is never chosen.
		int max = Math.min(MAX_PLACES, MAX_ITEMS_SUPPORTED);
		int Index;

		String message = String.format("prepareRandomCoordinateArray: %d (%d:%d)", max, MAX_PLACES, MAX_ITEMS_SUPPORTED);
		System.out.println(message);

		for (int i = 0; i < max; i++) {

			Index = (int) (Math.random() * MAX_ITEMS_SUPPORTED);

			// The first pick has no predecessor and is taken as drawn. The preceding clear leaves
			// its cell free.
			if (i > 0) {

				// check that prev x and new x are on different sides of the
				// screen center; a cell in use is always skipped, and after a
				// full round with none free there any free cell will do
				int steps = 0;
				// Fifteen picks from fifteen cells use each cell once, so a free cell always
				// remains. Example: with previous x 12, a draw of cell 1 (x 132, same side) steps
				// on to cell 2 (x 252) if that cell is free.
				while (itemCoors[Index].inUse
						|| (!CheckXYPositionOk(previousdigit, itemCoors[Index]) && steps < max)) {
					Index++;
					steps++;

					if (Index == max) {
						Index = 0;
					}
				}
			}

			rndCoorArr[i].x = itemCoors[Index].x;
			rndCoorArr[i].y = itemCoors[Index].y;

			message = String.format("rndCoorArr[%d] (%d:%d)", i, rndCoorArr[i].x, rndCoorArr[i].y);
			System.out.println(message);

			// previousdigit refers to the array entry itself. The next pass writes a different
			// entry, so this pick is kept.
			previousdigit = rndCoorArr[i]; // remember it for next iteration
			itemCoors[Index].inUse = true;
		}
		System.out.println("prepareRandomCoordinateArray completed");

	}

	/**
	 * Must run before each new fill. A full fill marks all fifteen usable cells, and the fill
	 * skips every in-use cell, so a second fill without clearing would find no free cell and never
	 * exit its loop.
	 */
	public void clearCoordinatesArray() {

		for (int i = 0; i < MAX_PLACES; i++) {
			itemCoors[i].inUse = false;
		}

		for (int i = 0; i < MAX_ITEMS_SUPPORTED; i++) {
			itemIndexArr[i].inUse = false;
		}
	}

	public void refreshCoordinatesArray() {

		clearCoordinatesArray();
		prepareRandomCoordinateArray();
	}

	private GameInfo() {
		// The single instance is built at class load, so this also sets the static screen state to
		// the menu at that time.
		gameScreen = GAME_SCREEN_MENU;

	}

	public static GameInfo getInstance() {
		return instance;
	}
}
