/*
 * Runs the game as one libGDX Game object. create loads Assets, builds the shared SpriteBatch and
 * background textures, constructs each screen and opens the menu, and the show and Notify methods
 * switch between screens. GenerateNextLevel drives a round: it raises gameLevel and places that
 * many items at positions from GameInfo, and checkNext calls it again once remainItems reaches
 * zero. VerifyLandedItem judges each landing, NotifyLevelFailed applies the current mode's life
 * rules, and NotifyStopGame records the score. dbMode is kept here and pushed to Assets and the
 * screens by updateGameMode.
 */
package com.dorrivan.game;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class BucketBall extends Game {
	/**
	 * Built when the class loads, and the constructor is private, so getInstance always returns
	 * this object. Its screen fields stay null until create has run.
	 */
	private static BucketBall instance = new BucketBall();

	public GameScreen gameScreen;
	public AdsController adsController;
	public GameController gameController;

	private MenuScreen menuScreen;
	private ScoreScreen scoreScreen;
	private SelectModeScreen selectModeScreen;
	private ShowMoreGamesScreen moreGamesScreen;
	private RateScreen rateScreen;
	public ShowScoresScreen showScoresScreen;

	private SpriteBatch batch;

	private int ballIndex;
	/**
	 * Running score. It is reset to zero by create and resetBallCnt, and NotifyStopGame hands it
	 * to the score screen and to GameScreen.StopGame.
	 */
	private Integer ballCnt;
	public boolean GameStopped;

	private Texture[] bgTexture;

	public int gameLevel;

	public GameMode dbMode;

	private int itemYbarier;
	private int itemXFruit;
	private int itemXBer;

    private boolean vibroExists = false;

    public void setAdsController(AdsController adsController) {
		this.adsController = adsController;
	}

	public void setGameController(GameController gameController) {
		this.gameController = gameController;
	}
	
	public void setVibroExists(boolean vibroExists) {
		this.vibroExists = vibroExists;
	}

	public boolean isVibroExists() {
		return vibroExists;
	}

	public int remainItems;
	static public int level;

	final String FILENAME_SCORE = "record";
	final String DIR_SD = "MyFiles";
	final String FILENAME_SD = "fileSD";
	/**
	 * Stays GameInfo.SOUND_OFF until notifySoundState stores another value.
	 */
	Integer soundStateCrnt = GameInfo.SOUND_OFF;

	private BucketBall() {

	}

	public static BucketBall getInstance() {
		return instance;
	}

	public boolean firstBall;

	/**
	 * Pairs with updateBallCnt: in expert mode, firstBall turns the next count after a reset into
	 * a no-op.
	 */
	public void resetBallCnt() {
		ballCnt = 0;
		firstBall = true;
	}

	/**
	 * Steps an actor index forward with wrap-around, so a probe can reach every slot. If
	 * getMaxItemsSupported is 15, index 14 becomes 0.
	 */
	public int NextItem(int ballIdx) {
		ballIdx++;
		if (ballIdx == gameScreen.getMaxItemsSupported())
			ballIdx = 0;
		return ballIdx;
	}

	public enum ItemState {
		OK, FAIL, RETURN_BACK
	};

	public void NotifyGameContinue() {
		System.out.println("NotifyGameContinue");
		setScreen(gameScreen);
	}

	public void NotifyGamePause() {
		System.out.println("NotifyGamePause");
	}

	/**
	 * Ends a game. Setting GameStopped makes GenerateNextLevel return early. Items are disabled
	 * and the score screen filled before StopGame takes the score. A timeout goes back to the
	 * menu; any other stop shows the score screen.
	 */
	public void NotifyStopGame(boolean onTimeout, boolean onCompleted) {
		GameStopped = true;
		GameInfo.getInstance().gameStarted = false;
		gameScreen.disableAllItems();
		// The score screen compares the score with the best before StopGame stores a new best.
		scoreScreen.updateScore(dbMode, ballCnt);		// ballCnt is score
		int newHighScore = gameScreen.StopGame(ballCnt, onCompleted);
		Assets.updateHighScore(newHighScore);

		if (onTimeout) {
			setScreen(menuScreen);
		} else {
			setScreen(scoreScreen);
		}
	}

	/**
	 * Called for each resolved item. It decrements remainItems and refreshes the game screen. The
	 * last item of a level starts the next one through GenerateNextLevel, which does the counting.
	 * Any other item is counted here, and the screen is refreshed again with the new count.
	 */
	public void checkNext() {
		System.out.println("checkNext: remainItems=" + remainItems);
		remainItems--;
		gameScreen.prepareGameForNextLevel(ballCnt, gameLevel);
		if (remainItems == 0) {
			GenerateNextLevel();
		} else {
			// updating info of completed level results
			updateBallCnt();
			gameScreen.prepareGameForNextLevel(ballCnt, gameLevel);
		}
	}

	/**
	 * Adds one per call, except that in expert mode the first call after resetBallCnt only clears
	 * firstBall. Example: in expert mode, three calls after a reset leave ballCnt at 2.
	 */
	private void updateBallCnt() {
		if (dbMode == GameMode.MODE_EXPERT) {
			if (firstBall) {
				firstBall = false; // First item don't count
			} else {
				ballCnt++;
			}
		} else {
			ballCnt++;
		}
	}

	public void GenerateNextLevel() {
		// Each level holds one more item than the last, so gameLevel 2 becomes 3 and three items
		// are placed. This happens before the stop check, so gameLevel rises even on a stopped
		// game.
		remainItems = ++gameLevel;

		System.out.println("GenerateNextLevel firstBall=" + firstBall + " gameLevel=" + gameLevel);
		if (GameStopped) {
			return;
		}
		updateBallCnt();
		// New positions must be drawn before the loop below, which reads rndCoorArr from index
		// zero upward.
		GameInfo.getInstance().refreshCoordinatesArray();
		gameScreen.prepareGameForNextLevel(ballCnt, gameLevel);

		System.out.println("GenerateNextLevel remainItems=" + remainItems);

		for (int i = 0; i < remainItems; i++) {
			// Starts at a random slot and probes forward with NextItem to the first hidden actor,
			// so an actor already on screen is not restarted.
			ballIndex = (int) (Math.random() * gameScreen.getMaxItemsSupported());
			// skip items that are already visible
			while (gameScreen.ballActors[ballIndex].isVisible()) {
				ballIndex = NextItem(ballIndex);
			}
			System.out.println("GenerateNextLevel i=" + i + " ballIndex=" + ballIndex);

			gameScreen.ballActors[ballIndex].restartItem(GameInfo.getInstance().rndCoorArr[i].x, GameInfo
					.getInstance().rndCoorArr[i].y);
		}

		System.out.println("GenerateNextLevel remainItems=" + remainItems);
	}

	/**
	 * Splits the screen into three equal columns, one each for types 0, 1 and 2, plus a band under
	 * itemYbarier. The thresholds are recomputed from Assets on every call. Example with scrW 480
	 * and scrH 800: itemYbarier is 240 and the columns split at 160 and 320. A type 1 item landing
	 * at (200, 100) is OK, at (400, 100) it is FAIL, and any item at y 240 or more is RETURN_BACK.
	 */
	public ItemState VerifyLandedItem(int type, int cnt, float landingX, float landingY) {
		System.out.println("VerifyLandedItem Type: " + type + " itemCnt: " + cnt + " X: " + landingX + " Y:"
				+ landingY);
		itemYbarier = (int) Assets.scrH * 3 / 10;
		itemXFruit = (int) Assets.scrW / 3;
		itemXBer = (int) Assets.scrW * 2 / 3;

		// 3 possible return values: OK, FAIL, RETURN_BACK
		if (landingY < itemYbarier) {
			// Landed at top, now check for type
			if (landingX < itemXFruit && type == 0) {
				return ItemState.OK;
			}

			if (landingX >= itemXFruit && landingX < itemXBer && type == 1) {
				return ItemState.OK;
			}

			if (landingX >= itemXBer && type == 2) {
				return ItemState.OK;
			}

			return ItemState.FAIL; // Landed in wrong dir
		}

		// So item landed at the bottom row. 
		// So return back immediately.
		return ItemState.RETURN_BACK;
	}

	/**
	 * A life count below zero after decreaseLifes means the game is over. Beginner mode takes no
	 * life.
	 */
	public void NotifyLevelFailed(boolean onTimeout, int itemIndex) {
		System.out.println("NotifyLevelFailed onTimeout: " + onTimeout);

		int lifes;
		switch (dbMode) {
		case MODE_BEGINER:
			// There is no rule for Beginer: So just animate ACT BAD  
			gameScreen.actBad.activate(false, itemIndex);
			break;

		case MODE_NORMAL:
			// Each fail results in decrement of lifes
			lifes = gameScreen.decreaseLifes();
			Gdx.app.log("BB", "Normal Notify Fail: " + (BucketBall.level - 3) + " Lifes: " + lifes);
			if (lifes < 0) {
				// We don't have any lifes left. So show GAME OVER popup (no
				// delay)
				gameScreen.actBad.activate(true, 0);
			} else {
				gameScreen.actBad.activate(false, itemIndex);
			}
			break;

		case MODE_EXPERT:
			lifes = gameScreen.decreaseLifes();
			Gdx.app.log("BB", "EXPERT Notify Fail: " + (BucketBall.level - 3) + " Lifes: " + lifes);
			// An expert timeout skips the bad-item animation. With no lives left, it moves
			// straight to the score screen.
			if (onTimeout) {
				if (lifes < 0) {
					// Time OUT and  no Lifes. So go to score screen 
					getInstance().NotifyStopGame(false, false);
				} else {
					// Time OUT but lifes left: unfreeze the progress bar
					gameScreen.freezePrBar = false;
				}

			} else {
				// Normal fail. Need to wait for item animation end. So use delay value
				if (lifes < 0) {
					// We don't have any lifes left. So show GAME OVER popup (no delay)
					gameScreen.actBad.activate(true, 0);
				} else {
					gameScreen.actBad.activate(false, itemIndex);
				}
			}
			break;

		// MODE_NUM lands here and is ignored.
		default:
			break;
		}
	}

	@Override
	public void create() {
		// Runs first because dbMode, the high score table and the screen sizes used below all come
		// from Assets.
		Assets.load(gameController);
		ballIndex = 0;
		ballCnt = 0;
		// The batch goes to every screen and the backgrounds to five of them. Both are released in
		// dispose.
		bgTexture = new Texture[3];

		bgTexture[0] = new Texture("bg1.png");
		bgTexture[1] = new Texture("bg2.png");
		bgTexture[2] = new Texture("bg3.png");

		dbMode = Assets.getDbMode();
		batch = new SpriteBatch();
		menuScreen = new MenuScreen(gameController, batch, dbMode, bgTexture);

		gameScreen = new GameScreen(
			batch,
			dbMode,
			bgTexture,
			Assets.dbHighScore[Assets.dbIntMode]);

		scoreScreen = new ScoreScreen(gameController, adsController, batch, dbMode, bgTexture);

		selectModeScreen = new SelectModeScreen(
			batch,
			dbMode,
			bgTexture);
		
		moreGamesScreen = new ShowMoreGamesScreen(gameController, adsController, batch);
		rateScreen =  new RateScreen(gameController, adsController, batch);

		showScoresScreen = new ShowScoresScreen(gameController, adsController, batch, dbMode, bgTexture);
		
		GameStopped = false;

		itemYbarier = (int) Assets.scrH * 3 / 10;
		itemXFruit = (int) Assets.scrW / 3;
		itemXBer = (int) Assets.scrW * 2 / 3;

		setScreen(menuScreen);

	}

	/**
	 * Stores the mode in Assets and tells each mode-aware screen. The game screen also gets that
	 * mode's high score, indexed through GameMode.toInt.
	 */
	public void updateGameMode(GameMode newGameMode) {
		dbMode = newGameMode;
		Assets.updateGameMode(dbMode);
		menuScreen.notifyGameMode(dbMode);
		gameScreen.notifyGameMode(dbMode, Assets.dbHighScore[GameMode.toInt(dbMode)]);
		scoreScreen.notifyGameMode(dbMode);
		selectModeScreen.notifyGameMode(dbMode);
		showScoresScreen.notifyGameMode(dbMode);
	}
	
	public void showMenu()
	{
		setScreen(menuScreen);
	}

	public void BackBtnStopGame() {
		gameScreen.StopGame();
	}

	public void addLive() {

	}

	public void addCoins() {
		Assets.coins += 100;
		Assets.saveDB();
	}

	public void closeRewardedVideoAd(int coins)
	{
	}

	public void showGame() {
		setScreen(gameScreen);
	}

	public void showMoreGamesScreen() {
		setScreen(moreGamesScreen);
	}

	public void showScore() {
		setScreen(scoreScreen);
	}

	public void showRateScreen() {
		setScreen(rateScreen);
	}

	public void menuExitGame()
	{
		try {
			menuScreen.ExitGame();
		} catch (NullPointerException e) {
			e.printStackTrace();
		}
		
	}
			
	public void showSelectMode() {

		Gdx.app.log("DB", "showSelectMode:");
		setScreen(selectModeScreen);
	}

	public void showShowScoresScreen() {

		Gdx.app.log("DB", "showScoresScreen:");
		setScreen(showScoresScreen);
	}

	@Override
	public void dispose() {
		// Game.dispose runs first, so the current screen is hidden before the textures it draws
		// with are freed.
		super.dispose();
		for (Texture bg : bgTexture)
			bg.dispose();
		batch.dispose();
	}

	public void notifySoundState(Integer soundState) {
		this.soundStateCrnt = soundState;
	}

	public Integer getSoundState() {
		return soundStateCrnt;
	}
	
	// Suspends game sounds
	public void suspendGame()
	{
		// gameScreen is null until create runs, so calling these earlier has no effect.
		if (gameScreen != null)
			gameScreen.suspendSound();
	}
	
	// Resumes game sounds
	public void resumeGame()
	{
		if (gameScreen != null)
			gameScreen.resumeSound();
	}
	
	/**
	 * Integers 0 to 3 map to the constants in declaration order. fromInteger returns null for any
	 * other value, and toInt gives the index into Assets.dbHighScore.
	 */
	public enum GameMode {
		MODE_BEGINER, MODE_NORMAL, MODE_EXPERT, MODE_NUM;
		public static GameMode fromInteger(int x) {
			switch (x) {
			case 0:
				return MODE_BEGINER;
			case 1:
				return MODE_NORMAL;
			case 2:
				return MODE_EXPERT;
			case 3:
				return MODE_NUM;
			}
			return null;
		}

		public static int toInt(GameMode val){
			switch (val) {
			case MODE_BEGINER:
				return 0;
			case MODE_NORMAL:
				return 1;
			case MODE_EXPERT:
				return 2;
			case MODE_NUM:
				return 3;
			}
			return 0;
		}
	};
}
