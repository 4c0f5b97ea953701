/*
 * Holds the game's shared resources and settings as static fields. load, which takes the
 * controller but does not use it, reads the stored settings and creates the textures, sounds,
 * looping background music and font, and dispose releases what load created. Settings live in the
 * BucketFruit2 preferences, which loadDB opens and every later save or update writes through and
 * flushes, so loadDB must run before those calls. High scores sit in a three-slot array indexed by
 * the current mode number.
 */
package com.dorrivan.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

public class Assets {
	
	public static TextureRegion mainMenu, playGame, startGame, pause,  pauseMenu, resumeGame, returnToMenu;
	public static TextureRegion highScore, gameOver, showScores, showHelp, soundOn, soundOff;
	public static BitmapFont font;
	public static Label.LabelStyle style;
	public static Sound sndGood, sndBad, sndMoveBuckets, sndEndGame, clickSound,sndBad2, sndApplause;
	public static Music music, bgMusic;
	public static Texture menuStartGame, menuMoreGames, menuHelp, menuExit, menuNewIcon, menuNewGame, menuScore, levelTexture;
	public static String strVibroState;
	public static Integer vibroState;
	public static Integer soundEnabled = GameInfo.SOUND_ON;
	public static Integer soundStateBeforeCall = GameInfo.SOUND_ON;

	public static Texture bgTexture;
	public static Color fntColor;
	public static Texture background, scoreTexture;
	public static TextureRegion backgroundRegion, arrow;
	public static float scrH = 800;
	public static float scrW = 480;
	public static Animation animStar;
	public static Texture starTexture;
	public static float btnH, btnW;
	public static int coins;
	public static int lifesCnt;
	public static Sound gameOverSound;
	public static int VIDEO_AD_LIVES = 2;
	public static int VIDEO_AD_COINS = 1;
	public static int cntSessions;
	public static final int BANNER_AD_WIDTH = 320;
	public static final int  BANNER_AD_HEIGHT = 50;
	public static final int MED_BANNER_WIDTH = 480;
	public static final int  MED_BANNER_HEIGHT = 60;
	public static final int  IAB_LEADERBOARD_WIDTH = 728;
	public static final int  IAB_LEADERBOARD_HEIGHT = 90;

	public static Preferences prefs;
	public static Integer dbIntMode;
	public static BucketBall.GameMode dbMode;
	public static Integer[] dbHighScore;
	/**
	 * Returns a new texture that the caller owns and must dispose; the path is resolved against
	 * the internal asset files.
	 */
	public static Texture loadTexture(String file) {
		return new Texture(Gdx.files.internal(file));
	}
	public static int[] highscores = { 100, 80, 50, 30, 10 };

	public static void load(GameController controller) {

		System.out.println("GameInit: Assets->load");

		cntSessions = 0;

		scoreTexture = Assets.loadTexture("ballScore01.gif");
		levelTexture = Assets.loadTexture("ballBlednoSinij.gif");

		btnH = 37;
		btnW = 192;
	
		// Settings are read before the audio is created, so prefs is set even if a later asset
		// load throws.
		loadDB();

		bgTexture = loadTexture( "bg1.png");
	
		
	
		sndGood = Gdx.audio.newSound(Gdx.files.internal("good.mp3"));
		sndBad = Gdx.audio.newSound(Gdx.files.internal("bad.mp3"));
		sndBad2 = Gdx.audio.newSound(Gdx.files.internal("bad2.mp3"));
		sndEndGame = Gdx.audio.newSound(Gdx.files.internal("vistrel.mp3"));
		sndMoveBuckets = Gdx.audio.newSound(Gdx.files.internal("zatvorKameri.mp3"));
		sndApplause = Gdx.audio.newSound(Gdx.files.internal("applause.mp3"));
		clickSound = Gdx.audio.newSound(Gdx.files.internal("click.wav"));
		bgMusic = Gdx.audio.newMusic(Gdx.files.internal("Blues_Infusion_small.mp3"));
		
		bgMusic.setLooping(true);

		font  = new BitmapFont(Gdx.files.internal("font/test03.fnt"));
	}

	


	public static void dispose() {

		sndGood.dispose();
		sndBad.dispose();
		sndBad2.dispose();
		sndEndGame.dispose();
		sndMoveBuckets.dispose();
	
		sndApplause.dispose();
		clickSound.dispose();
		bgMusic.dispose();
		font.dispose();
		scoreTexture.dispose();
		levelTexture.dispose();
		bgTexture.dispose();
	
	
	}

	/**
	 * Missing keys fall back to defaults: mode 1, vibration state 0, each high score 0 and sound
	 * on. Any failure is only logged, leaving the fields read so far set and the rest as they
	 * were.
	 */
	public static void loadDB() {
		prefs =
                Gdx.app.getPreferences("BucketFruit2");
		try {

			dbIntMode = prefs.getInteger("game_mode", 1);
			strVibroState = "vibro_state";
			vibroState = prefs.getInteger(strVibroState, 0);

			dbMode = BucketBall.GameMode.fromInteger(dbIntMode);
			// Slots follow the stored keys: 0 beginner, 1 normal, 2 expert. updateHighScore and
			// getCurrentHighScore index this array by dbIntMode, so that value must be 0, 1 or 2.
			dbHighScore = new Integer[3];
			dbHighScore[0] = prefs.getInteger("highscore_beginer", 0);
			dbHighScore[1] = prefs.getInteger("highscore", 0);
			dbHighScore[2] = prefs.getInteger("highscore_expert", 0);

			Gdx.app.log("DB", "ReadConfData: game_mode " + dbMode);
			Gdx.app.log("DB", "ReadConfData: highscore_beginer " + dbHighScore[0]);
			Gdx.app.log("DB", "ReadConfData: highscore normal  " + dbHighScore[1]);
			Gdx.app.log("DB", "ReadConfData: highscore expert  " + dbHighScore[2]);

			soundEnabled = prefs.getInteger("sound_state", GameInfo.SOUND_ON);
			System.out.println("Settings:load: soundEnabled: " + soundEnabled);
			soundStateBeforeCall = soundEnabled;
			// Coins are not read from prefs, so each load starts them at 0.
			coins = 0;

		} catch(Throwable e) {
			System.out.println("Settings:load: Failed !!!: " + e.toString());
		}
	}

	/**
	 * Only the sound state is written here; mode, vibration and high scores are saved by their own
	 * update methods.
	 */
	public static void saveDB() {
		try {

			System.out.println("Settings:save: filehandle ok");

			Assets.updateDB("sound_state", Assets.soundEnabled);
			System.out.println("Settings:save: soundEnabled: "+ Assets.soundEnabled);

		}
		catch(Throwable e)
		{
			System.out.println("Settings:save: fail:! " + e.toString());
		}
	}

	public static Integer getVibroState() {
		return vibroState;
	}

	public static void updateVibroState(Integer state) {
		System.out.println("updateVibroState: " + state);
		vibroState = state;
		// Vibrates for 100 ms on every change, whatever the new state, before storing it.
		Gdx.input.vibrate(100);
		prefs.putInteger(strVibroState, state);
		prefs.flush();
	}

	public static void vibro(){
		// A state of 0 means vibration is on, so the stored default of 0 leaves it on.
		if(Assets.getVibroState() == 0)
			Gdx.input.vibrate(100);
	}

	public static void playSound(Sound snd){
		if(Assets.soundEnabled == GameInfo.SOUND_ON)
		{
			if(snd != null)
				snd.play(1);
		}
		// Runs whether or not a sound played, including when sound is off or snd is null.
		BucketBall.getInstance().gameController.checkPhoneState();
	}

	public static void playMusic(Music bgMusic){
		if(Assets.soundEnabled == GameInfo.SOUND_ON)
			bgMusic.play();
	}

	/**
	 * The Integer value is unboxed for putInteger, so a null throws here.
	 */
	public static void updateDB(String strModeName, Integer val){
		prefs.putInteger(strModeName, val);
		prefs.flush();

	}
	public static void updateDB(String strModeName, int val){
		prefs.putInteger(strModeName, val);
		prefs.flush();

	}

	/**
	 * Sets dbMode and dbIntMode, by which the high scores are indexed, and stores the mode.
	 */
	public static void updateGameMode(BucketBall.GameMode mode) {
		dbMode = mode;
		dbIntMode = BucketBall.GameMode.toInt(mode);
		prefs.putInteger("game_mode", dbIntMode);
		prefs.flush();
	}

	public static BucketBall.GameMode getDbMode()
	{
		return dbMode;
	}

	/**
	 * Changes memory only; writeHighScore is what stores a score.
	 */
	public static void updateHighScore(Integer score) {
		dbHighScore[dbIntMode] = score;
	}

	public static Integer getCurrentHighScore() {
		return dbHighScore[dbIntMode];
	}

	/**
	 * Stores the score under the key for dbMode, then updates the in-memory slot and flushes; in
	 * MODE_EXPERT, for example, it writes highscore_expert, the key loadDB reads into slot 2.
	 */
	public static void writeHighScore(Integer score)
	{
		switch (dbMode) {
			case MODE_BEGINER: {
				prefs.putInteger("highscore_beginer", score);
				break;
			}
			case MODE_NORMAL: {
				prefs.putInteger("highscore", score);
				break;
			}
			case MODE_EXPERT: {
				prefs.putInteger("highscore_expert", score);
				break;
			}
		}
		dbHighScore[BucketBall.GameMode.toInt(dbMode)] = score;
		prefs.flush();
	}
}
