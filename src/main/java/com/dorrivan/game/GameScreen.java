/*
 * Runs one play session of a sorting game on libGDX: a background stage is drawn under a play
 * stage that holds three baskets, fifteen draggable items, the control buttons and the life icons.
 * render draws only while state is RUN, and in expert mode it also draws a shrinking bar with a
 * ShapeRenderer that reports a failed level once the bar gets too short. show resets score and
 * level and calls restartGame, which hides the items and shows the start button; touching start
 * asks BucketBall to generate a level. Each dropped item is checked by
 * BucketBall.VerifyLandedItem, and its verdict decides whether the item is removed, the level
 * fails or the item goes back. The flag freezePrBar is shared by the listeners, decreaseLifes, the
 * StopGame methods and prepareGameForNextLevel to pause and resume the bar.
 */
package com.dorrivan.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ProgressBar;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.TimeUtils;
import com.badlogic.gdx.utils.Timer;
import com.badlogic.gdx.utils.viewport.StretchViewport;

public class GameScreen implements Screen {

    /**
     * render draws only in RUN; show turns PAUSE into RUN and restarts the session from RUN or
     * STOPPED, while RESUME falls to its default branch and changes nothing.
     */
    public enum State {
    	PAUSE, RUN, RESUME, STOPPED
    }

    private static final int MAX_BUCKETS_SUPPORTED = 3;
    private static final int MAX_TYPES_SUPPORTED = 3;
    /**
     * 15 is 3 types times 5 item images. Indices 0-4 are type 0, 5-9 are type 1 and 10-14 are
     * type 2.
     */
    private static final int MAX_ITEMS_SUPPORTED = GameInfo.MAX_ITEMS_SUPPORTED;

    private static final int START_LEVEL = 1;
    private static final float BACKT_MOVE_TIME = 0.5f;

    // max lifes
    private static final int START_LIFES_CNT = 3;

    private BucketBall.GameMode gameMode;
    private Texture[] bgArrTexture;
    private Integer highScore;
    int lifesCnt;

    public State state = State.RUN;

    private boolean isHidden = true;

    OrthographicCamera camera;

    String strSoundState;
    Integer soundStateDB;
    Integer soundStateCrnt;

    private Stage stage;
    private Stage bgStage;
    public float scrTimer;
    /**
     * Both arrays are indexed by GameMode.toInt; scrTimer starts at startTimer and loses decTimer
     * per level, so mode index 1 goes 4.0, 3.98, 3.96, and after three levels it is 3.94.
     */
    public static final float startTimer[] = {6.0f, 4.0f, 6.0f};
    public static final float decTimer[] = {0.0f, 0.02f, 0.02f};

    BackTextureActor bkTexture;
    private LevelBallActor levelBallActor;
    private ScoreBallActor scoreBallActor;
    private int btnWidth;
    /**
     * prBarStart is the full bar width in window pixels, prBarDelta a fifth of it as the refill
     * step, prBarVal the current width and prBarFactor the pixels lost per 100 ms tick.
     */
    private long prBarStart;
    private long prBarDelta;
    private long prBarVal;
    private int prBarFactor;
    private Skin skin;

    int bucketIdxRed;
    int bucketIdxGreen;
    int bucketIdxBlue;
    private BasketActor[] basketActors;
    private int buckHeight;

    public BallActor[] ballActors;

    float floor2LeftX;
    float floor2LeftY;
    float floor1CenterX;
    float floor1CenterY;
    float floor2RightX;
    float floor2RightY;
    private float centerXstored;
    private float centerYstored;
    private int centerBucketColor;
    private boolean bucketsMoves;
    private boolean bottomBucketStartMove;

    BitmapFont font;
    Color scoreLabelColor;
    Label.LabelStyle style;

    private Integer intCurVal;

    /**
     * While true, showProgressBar still draws the bar but neither shrinks it nor checks it for
     * failure.
     */
    public boolean freezePrBar;
    private long startTime;
    private ShapeRenderer mShapeRenderer;
    private BitmapFont loadProgressFont;
    private LifeActor[] lifes;
   
    public int bottomItemIdx;
 
    TextureActor btnStartGame;
    TextureActor btnExitGame;
    SoundButtonActor btnSound;
    VibroButtonActor btnVibro;
    public Timer timer;
    ActPopBtnActor actGood;
    ActPopBtnActor actBad;
    WinPopBtnActor actWin;
    ProgressBar bar;
    

    TextureRegionDrawable textureBar;
    ProgressBar.ProgressBarStyle barStyle;
    Integer soundState;

    /**
     * arTextures must hold a background for every GameMode.toInt value, because both the
     * constructor and notifyGameMode index it by mode.
     */
    public GameScreen(SpriteBatch batch, BucketBall.GameMode mode, 
                        Texture[] arTextures, Integer score) {
    	gameMode = mode;
    	bgArrTexture= arTextures;
    	highScore = score;
    	
        camera = new OrthographicCamera();
        camera.setToOrtho(false, Assets.scrW, Assets.scrH);
        isHidden = false;

        strSoundState = "sound_state";
		soundStateDB = Assets.prefs.getInteger(strSoundState, GameInfo.SOUND_ON);
		soundStateCrnt = soundStateDB;
        BucketBall.getInstance().notifySoundState(soundStateCrnt);

		GameInfo.getInstance().gameStarted = false;

        stage = new Stage(new StretchViewport(Assets.scrW, Assets.scrH), batch);
        bgStage = new Stage(new StretchViewport(Assets.scrW, Assets.scrH), batch);

        scrTimer = startTimer[BucketBall.GameMode.toInt(mode)];

        // setup and add actors
        bkTexture = new BackTextureActor(arTextures[BucketBall.GameMode.toInt(mode)]);
        bkTexture.toBack();
        bgStage.addActor(bkTexture);
	
        levelBallActor = new LevelBallActor();
        stage.addActor(levelBallActor);
        scoreBallActor = new ScoreBallActor();
        stage.addActor(scoreBallActor);

        // The bar starts at x = btnWidth and is two button widths shorter than the window, for
        // example 1080 px wide gives btnWidth 120, prBarStart 840 and prBarDelta 168.
        btnWidth = Gdx.graphics.getWidth()/9;
        prBarStart = (long)Gdx.graphics.getWidth() - btnWidth * 2;
        prBarDelta = prBarStart/5;
        prBarVal = prBarStart;

        bucketIdxRed = 0;
        bucketIdxGreen = 1;
        bucketIdxBlue = 2;
        basketActors = new BasketActor[MAX_BUCKETS_SUPPORTED];
        for (int i=0; i < MAX_BUCKETS_SUPPORTED; i++)
        	basketActors[i] = null;

        // The second argument is the item type, 0 to 2, the same values the item listeners pass as
        // itemType.
        basketActors[bucketIdxRed] = new BasketActor(new Texture("bcktFruit.png"), 0);
        basketActors[bucketIdxGreen] = new BasketActor(new Texture("bcktBer.png"), 1);
        basketActors[bucketIdxBlue] = new BasketActor(new Texture("bcktVeg.png"), 2);

        buckHeight = (int) basketActors[0].getHeight();

        // USER Items
        ballActors = new BallActor[MAX_ITEMS_SUPPORTED];
        for (int j=0; j < MAX_ITEMS_SUPPORTED; j++)
        	ballActors[j] = null;

        // Each item gets its type (0 fruit, 1 berries, 2 vegetables by texture) and its array
        // index, and its listener is built with the same pair so touch events reach the right
        // actor.
        ballActors[0] = new BallActor(new Texture("fruit01.png"), "fruit01", 0, 0, gameMode);
        ballActors[0].addListener(new ItemInputListener(0,0));
        ballActors[1] = new BallActor(new Texture("fruit02.png"), "fruit02", 0, 1, gameMode);
        ballActors[1].addListener(new ItemInputListener(0,1));
        ballActors[2] = new BallActor(new Texture("fruit03.png"), "fruit03", 0, 2, gameMode);
        ballActors[2].addListener(new ItemInputListener(0,2));
        ballActors[3] = new BallActor(new Texture("fruit04.png"), "fruit04", 0, 3, gameMode);
        ballActors[3].addListener(new ItemInputListener(0,3));
        ballActors[4] = new BallActor(new Texture("fruit05.png"), "fruit05", 0, 4, gameMode);
        ballActors[4].addListener(new ItemInputListener(0,4));

        ballActors[5] = new BallActor(new Texture("ber01.png"), "ber01", 1, 5, gameMode);
        ballActors[5].addListener(new ItemInputListener(1,5));
        ballActors[6] = new BallActor(new Texture("ber02.png"), "ber02", 1, 6, gameMode);
        ballActors[6].addListener(new ItemInputListener(1,6));
        ballActors[7] = new BallActor(new Texture("ber03.png"), "ber03", 1, 7, gameMode);
        ballActors[7].addListener(new ItemInputListener(1,7));
        ballActors[8] = new BallActor(new Texture("ber04.png"), "ber04", 1, 8, gameMode);
        ballActors[8].addListener(new ItemInputListener(1,8));
        ballActors[9] = new BallActor(new Texture("ber05.png"), "ber05", 1, 9, gameMode);
        ballActors[9].addListener(new ItemInputListener(1,9));

        ballActors[10] = new BallActor(new Texture("veg01.png"), "veg01", 2, 10, gameMode);
        ballActors[10].addListener(new ItemInputListener(2,10));
        ballActors[11] = new BallActor(new Texture("veg02.png"), "veg02", 2, 11, gameMode);
        ballActors[11].addListener(new ItemInputListener(2,11));
        ballActors[12]= new BallActor(new Texture("veg03.png"), "veg03", 2, 12, gameMode);
        ballActors[12].addListener(new ItemInputListener(2,12));
        ballActors[13] = new BallActor(new Texture("veg04.png"), "veg04", 2, 13, gameMode);
        ballActors[13].addListener(new ItemInputListener(2,13));
        ballActors[14] = new BallActor(new Texture("veg05.png"), "veg05", 2, 14, gameMode);
        ballActors[14].addListener(new ItemInputListener(2,14));

        // All baskets sit at scrH/20 in virtual units; the centre and right positions are computed
        // from basket 0's width, so all baskets are placed as if they were that wide.
        floor2LeftX = 0;
        floor2LeftY = Assets.scrH/20f;

        floor1CenterX = Assets.scrW/2f-basketActors[0].getWidth()/2;
        floor1CenterY = Assets.scrH/20f;

        floor2RightX = Assets.scrW-basketActors[0].getWidth();
        floor2RightY = Assets.scrH/20f;

        basketActors[bucketIdxRed].setPosition(floor2LeftX, floor2LeftY);
        basketActors[bucketIdxGreen].setPosition(floor1CenterX, floor1CenterY);
        basketActors[bucketIdxBlue].setPosition(floor2RightX, floor2RightY);

        stage.addActor(basketActors[bucketIdxRed]);
        stage.addActor(basketActors[bucketIdxGreen]);
        stage.addActor(basketActors[bucketIdxBlue]);
        centerBucketColor = bucketIdxGreen;
        bucketsMoves = false;
        bottomBucketStartMove = false;

        font = new BitmapFont(Gdx.files.internal("AlikTahoma.fnt"));
        scoreLabelColor = new Color(0.2f, 0.6f, 1, 1);
        style = new Label.LabelStyle(font, scoreLabelColor);
        intCurVal = 0;

        // Same value as prBarStart, so the bar starts full.
        prBarVal = Gdx.graphics.getWidth() - btnWidth * 2;
        System.out.println("freezePrBar true");
        freezePrBar = true;
        startTime = 0;

        mShapeRenderer = new ShapeRenderer();
        mShapeRenderer.setColor(scoreLabelColor);
        loadProgressFont = new BitmapFont();
        loadProgressFont.getData().setScale(2, 1);
        // Starting the clock here makes the first shrink step wait at least 100 ms after
        // construction.
        startTime = TimeUtils.nanoTime();

        // Slots stay null until printLifes fills them, which only happens outside beginner mode.
        lifes = new LifeActor[START_LIFES_CNT];
        for (int i = 0; i < START_LIFES_CNT; i++)
            lifes[i] = null;

        // start game button
        btnStartGame = new TextureActor(new Texture("btnStart.png"));
        // Positions are in the virtual scrW by scrH space of the stage viewport; 240 and 400 are
        // the point the start button is centred on.
        btnStartGame.setPosition(240 - btnStartGame.getWidth()/2, 
        						400 - btnStartGame.getHeight()/2);
        btnStartGame.addListener(new StartGameInputListener());

        btnExitGame = new TextureActor(new Texture("Exit2.png"));
        btnExitGame.setSize(80, 66);
        btnExitGame.setPosition(10, 730);
        btnExitGame.addListener(new ExitGameInputListener(this));

		btnSound = new SoundButtonActor(soundStateCrnt);
		btnSound.setSize(66, 66);
		btnSound.setPosition(410, 730);
        btnSound.addListener(new VolumeInputListener(strSoundState));

        btnVibro = new VibroButtonActor();
        btnVibro.setSize(66, 66);
        btnVibro.setPosition(330, 730);
        btnVibro.addListener(new VibroInputListener(this));

        actGood = new ActPopBtnActor(this, new Texture("yes.png"), true);
        actGood.setVisible(false);

        actBad = new ActPopBtnActor(this, new Texture("no.png"), false);
        actBad.setVisible(false);
                
        stage.addActor(btnExitGame);
        stage.addActor(btnSound);
        stage.addActor(btnVibro);
        stage.addActor(actBad);
        stage.addActor(actGood);

        // Items are added after the baskets so they draw over them, and the start button last so
        // it is drawn on top and is hit first, since the stage tests the topmost actor first.
        for (int i = 0; i < MAX_ITEMS_SUPPORTED; i++)
        	stage.addActor(ballActors[i]);
        stage.addActor(btnStartGame);
    }
    
    public int getMaxItemsSupported()
    {
    	return MAX_ITEMS_SUPPORTED;
    }
    
    /**
     * Tells BucketBall the game stopped and sets STOPPED, after which render draws nothing.
     */
    public void StopGame()
    {
    	BucketBall.getInstance().NotifyStopGame(false, false);
    	state = State.STOPPED;
    }

    /**
     * Freezes the bar while the "yes" popup plays; in expert mode prepareGameForNextLevel
     * unfreezes it.
     */
    public void popupActGood()
    {
        freezePrBar = true;
        actGood.activate();
    }

    /**
     * Builds a new icon for each remaining life, slots 0 to lifesCnt - 1, and adds it to the play
     * stage.
     */
    private void printLifes()
    {
        System.out.println("printLifes: " + lifesCnt);
        for (int i = 0; i < lifesCnt; i++)
        {
            lifes[i] = new LifeActor(4, i);
            System.out.println("printLifes: add life " + i);
            stage.addActor(lifes[i]);
        }
    }
    /**
     * Walks up to lifesCnt and swallows the NullPointerException thrown for slots printLifes never
     * filled, such as in beginner mode.
     */
    private void clearLifes()
    {
        for (int i = 0; i < lifesCnt; i++)
        {
            try{
                lifes[i].remove();
            } catch (NullPointerException e) {
            }
        }
    }

    /**
     * Refills the bar, decrements the count and removes the icon at the new count, so 3 lives
     * becomes 2 and removes lifes[2]; the count can drop to -1, and then no icon is removed and -1
     * is returned.
     */
    public int decreaseLifes()
    {
            freezePrBar = true; // stop progress bar

            restartProgressBar();
            lifesCnt--;

            System.out.println("decreaseLifes: " + lifesCnt);
            
            if (lifesCnt >= 0) lifes[lifesCnt].remove();
    	return lifesCnt;
    }

    public int getLifesCnt()
    {
    	return lifesCnt;
    }
    
    /**
     * Works only when the mode really changes: then the timer, background, stored high score and
     * every item are switched to the new mode; for the same mode plscore is ignored.
     */
    public void notifyGameMode(BucketBall.GameMode plGameMode, Integer plscore)
    {
    	// setup game mode 
		Gdx.app.log("Game", "notifyGameMode curMode: " + gameMode +
				" new mode: " + plGameMode);
        System.out.println("notifyGameMode curMode: " + gameMode +
                " new mode: " + plGameMode);
		if (gameMode != plGameMode)
		{
            gameMode = plGameMode;
			scrTimer = startTimer[BucketBall.GameMode.toInt(plGameMode)];
	        bkTexture.UpdateTexture(bgArrTexture[BucketBall.GameMode.toInt(plGameMode)]);
	        Gdx.app.log("Game", "notifyGameMode update bkTexture: " + 
	        		BucketBall.GameMode.toInt(plGameMode));
			highScore = plscore;
			
			// notify items of the new game mode
			for (int i = 0; i < MAX_ITEMS_SUPPORTED; i++)
				ballActors[i].notifyGameMode(plGameMode);
		}
    }

    public void disableAllItems()
    {
        // hide all items
        for (int i = 0; i < MAX_ITEMS_SUPPORTED; i++)
            ballActors[i].setVisible(false);
    }

    private void restartGame()
    {
		GameInfo.getInstance().gameStarted = false;
		freezePrBar = true; // freeze progress bar until start
		btnStartGame.setVisible(true);
	    
	    // hide all items
		for (int i = 0; i < MAX_ITEMS_SUPPORTED; i++)
				ballActors[i].setVisible(false);
		
		// 10 px per 100 ms tick: with prBarStart 840 and btnWidth 120 the bar falls below btnWidth
		// after 73 ticks, about 7.3 s.
		prBarFactor = 10; // start speed progress bar
		// lifesCnt is reset before clearLifes, so clearLifes walks all START_LIFES_CNT slots even
		// if the last game ended with fewer lives.
		lifesCnt = START_LIFES_CNT;

		scrTimer = startTimer[BucketBall.GameMode.toInt(gameMode)];
		
	    // Only the play stage gets input; the background stage has no listeners.
	    Gdx.input.setInputProcessor(stage);
	    
        System.out.println("restartGame Play bgMusic: ");
        Assets.playMusic(Assets.bgMusic);

        // Icons left by a game that ended early go first.
        clearLifes();
        if (gameMode != BucketBall.GameMode.MODE_BEGINER)
            printLifes();
    }
    
    /**
     * The end sound needs both the sound argument and the current sound state on; the high score
     * is written only when plScore is strictly higher, so a tie leaves it as it is, and highScore
     * must not be null.
     */
    public Integer StopGame(Integer plScore, boolean sound)
    {
    	freezePrBar = false;
    
    	System.out.println("StopGame: " + plScore.toString() + 
    				" Current Score: " + highScore);
    	
    	Assets.bgMusic.stop();
    	if (sound)
    		if (soundStateCrnt.intValue() == GameInfo.SOUND_ON)
        		Assets.sndEndGame.play();

    	// hide all items
		for (int i = 0; i < MAX_ITEMS_SUPPORTED; i++)
			ballActors[i].setVisible(false);

    	state = State.STOPPED;
    	
    	if (plScore.intValue() > highScore.intValue())
    	{
    		Assets.writeHighScore(plScore);
    		highScore = plScore;
    	}
    		
        return highScore;
    }
    
    /**
     * Only expert mode refills and unfreezes the bar. plScore is shown as the score and plLevel as
     * the level.
     */
    public void prepareGameForNextLevel(int plScore, int plLevel)
    {
    	if (gameMode == BucketBall.GameMode.MODE_EXPERT)
        {
            increaseProgressBar(); // refill progress bar
            freezePrBar = false;
        }

        scoreBallActor.updateScore(plScore);
        levelBallActor.updateLevel(plLevel);

        // No lower limit is applied here, so each level keeps subtracting decTimer from scrTimer.
        scrTimer -= decTimer[BucketBall.GameMode.toInt(gameMode)];
    }

    /**
     * Shrinks the bar by at most one step per call and only when more than 100 ms passed since the
     * last step, so the shrink speed does not depend on the frame rate.
     */
    private void showProgressBar()
    {
        long curTime = TimeUtils.nanoTime();
        if (!freezePrBar)
            if (curTime - startTime > TimeUtils.millisToNanos(100)) {
                startTime = curTime;
                prBarVal -= prBarFactor;
            }
        mShapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
        
    	// Uses window pixels and integer division, so a 1920 px tall window puts the bar at
    	// 1920/100*83 = 19*83 = 1577.
    	mShapeRenderer.rect(btnWidth,
    			Gdx.graphics.getHeight()/100*83,
    			prBarVal,
    			btnWidth/3);
        mShapeRenderer.end();
        // The check runs after drawing and repeats on every frame while the bar is unfrozen and
        // narrower than btnWidth.
        if (!freezePrBar)
            if(prBarVal < btnWidth){
                System.out.println("showLoadProgress  prBarVal: " + prBarVal);
                BucketBall.getInstance().NotifyLevelFailed(true, 0);
            }

    }

    private void restartProgressBar()
    {
        prBarVal = prBarStart;
    }

    /**
     * Adds a fifth of the full width, capped at full: 500 + 168 gives 668, while 800 + 168 = 968
     * is cut back to 840.
     */
    private void increaseProgressBar()
    {
        System.out.println("increaseProgressBar prBarStart=" + prBarStart +
                " prBarDelta=" + prBarDelta +
                " prBarVal=" + prBarVal);
        if ((prBarVal += prBarDelta) > prBarStart)
            prBarVal = prBarStart;
    }
    /**
     * Only RUN draws; blending is on for the stages and the bar and turned off again at the end of
     * the frame, and the background stage is drawn but never acted.
     */
    @Override
    public void render(float delta) {
    	switch (state) {

            case PAUSE:
                break;
            case RUN:
                Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
                Gdx.gl.glEnable(GL20.GL_BLEND);
                Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
                bgStage.draw();
                stage.act(delta);
                stage.draw();
                
                if (gameMode == BucketBall.GameMode.MODE_EXPERT)
                    showProgressBar();

                Gdx.gl.glDisable(GL20.GL_BLEND);
                break;
        }
    }
    
    public void end() {
		System.out.println("GameScreen End called");
	}
    

    /**
     * Coming back from PAUSE keeps the session; from RUN or STOPPED score, level and ball count
     * are cleared before restartGame.
     */
    @Override
    public void show() {
        System.out.println("Game - show state: " + state);
        switch (state){
            case PAUSE:
                state = State.RUN;
                break;
            case STOPPED:
            case RUN:
            	levelBallActor.updateLevel(0);
            	scoreBallActor.updateScore(0);
    	        BucketBall.getInstance().resetBallCnt();
    	        restartGame();
            	state = State.RUN;
            	break;
            default:
            	break;            	
        }
    }

    @Override
    public void hide() {
    	Gdx.app.log("Game", "GameScreen hide Score:" + highScore.toString() +
    			" CurVal: " + intCurVal.toString());
    }
    
    /**
     * isHidden gates resumeSound, so sound is not restored while the screen is paused.
     */
    public void pause() {
        System.out.println("GameScreen pause");
        isHidden = true;
    }
    @Override
    public void resume() {

        Gdx.app.log("Game", "GameScreen resume");
        System.out.println("GameScreen resume");
        isHidden = false;
    }
    
    @Override
    public void dispose() {
        Gdx.app.log("Game", "GameScreed dispose");
        stage.dispose();
        bgStage.dispose();
        btnStartGame.getTexture().dispose();
        btnExitGame.getTexture().dispose();
        font.dispose();
        loadProgressFont.dispose();
        mShapeRenderer.dispose();
    }
    
    /**
     * Saves the current sound flag before muting, so resumeSound can put it back.
     */
    public void suspendSound()
    {
    	System.out.println("suspendSound");
    	Assets.soundStateBeforeCall = Assets.soundEnabled; // store current value
    	// disable sound
    	Assets.soundEnabled = GameInfo.SOUND_OFF;
    }
    
    public void resumeSound()
    {
    	System.out.println("resumeSound");
    	// If this runs while the screen is paused, sound stays off.
    	if (isHidden == false) // if return back and not paused
    		Assets.soundEnabled = Assets.soundStateBeforeCall;
    }

	@Override
	public void resize(int width, int height) {
		// The true argument recentres each camera on the virtual scrW by scrH area.
		stage.getViewport().update(width, height, true);
		bgStage.getViewport().update(width, height, true);
	}
	
	/**
	 * One listener per item: touchDown enlarges the item, touchDragged moves it, touchUp restores
	 * its size and asks BucketBall where it landed.
	 */
	class ItemInputListener extends InputListener {
		int itemType;
		int itemIndex;
		ItemInputListener(int plType, int plIndex) {
			itemType = plType;
			itemIndex  = plIndex;
		}
		@Override
		public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
			Assets.vibro();
			ballActors[itemIndex].setOriginalSize();
            // Converts the window touch to virtual units and below flips y, because input y grows
            // downward: scrW 480 with a 1080 px window maps x 540 to 240.
            float touchX = Gdx.input.getX()*Assets.scrW/Gdx.graphics.getWidth();
			float touchY = Gdx.input.getY()*Assets.scrH/Gdx.graphics.getHeight();
			// OK removes the item and shows the "yes" popup, FAIL fails the level, and any other
			// verdict returns the item to where it came from.
			BucketBall.ItemState landed = BucketBall.getInstance().VerifyLandedItem(
					itemType, itemIndex, touchX, Assets.scrH - touchY);
			if (landed == BucketBall.ItemState.OK)
			{
				ballActors[itemIndex].disableItem();
				popupActGood();
			}
			else if (landed == BucketBall.ItemState.FAIL)
			{
                BucketBall.getInstance().NotifyLevelFailed(false, itemIndex);
			}
			else
			{
				ballActors[itemIndex].returnBack();
			}
		}
		
		@Override
		public void touchDragged(InputEvent event, float x, float y, int pointer) {
			// x and y are relative to the item actor, as the stage delivers them.
			ballActors[itemIndex].updateLocation(x, y);
		}

		@Override
    	public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
			System.out.println("Item: " + itemIndex + " touchDown");
			Assets.vibro();
			ballActors[itemIndex].setScaleSize();
    		// Returning true claims the touch, which the stage needs before it will send
    		// touchDragged and touchUp to this listener.
    		return true;
    	}
    };
    
    class VibroInputListener extends InputListener {
    	GameScreen parentScreen;
    	VibroInputListener (GameScreen parent) {
    		parentScreen = parent;
    	}
		@Override
    	public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
			System.out.println("Vibro touchdown cur State: " + Assets.getVibroState());
    		// Flips the stored vibration state between 1 and 0 and then redraws the button from
    		// it.
    		if (Assets.getVibroState().intValue() == 1)
    		{
    			Assets.updateVibroState(0);
    		}
    		else
    		{
    			Assets.updateVibroState(1);
    		}
    		btnVibro.UpdateState();
    		return true;
    	}
    };

    class VolumeInputListener extends InputListener {
    	String strParam;
    	VolumeInputListener(String strParam) {
    		this.strParam = strParam;
    	}
    	@Override
    	public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
    		System.out.println("VolumeInputListener touchdown");
    		// Toggles from the stored value and keeps soundStateDB, soundStateCrnt and
    		// Assets.soundEnabled, which playSound and playMusic read, equal afterwards.
    		if (soundStateDB.intValue() == GameInfo.SOUND_OFF)
    		{// off -> on
    			Assets.updateDB(strParam, GameInfo.SOUND_ON);
                Assets.bgMusic.play();
				soundStateCrnt = GameInfo.SOUND_ON;
    		}
    		else
    		{// on -> off
    			Assets.updateDB(strParam, GameInfo.SOUND_OFF);
                Assets.bgMusic.stop();
				soundStateCrnt = GameInfo.SOUND_OFF;
    		}
    		soundStateDB = soundStateCrnt;
    		Assets.soundEnabled = soundStateCrnt;
            btnSound.UpdateState(soundStateCrnt);
            BucketBall.getInstance().notifySoundState(soundStateCrnt);
    		return true;
    	}
    };
    
    class ExitGameInputListener extends InputListener {
    	GameScreen parentScreen;
    	ExitGameInputListener (GameScreen parent) {
    		parentScreen = parent;
    	}
		@Override
    	public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
			System.out.println("ExitGameInputListener touchdown");
    		Assets.vibro();
    		// Does the same as StopGame(): tells BucketBall the game stopped and sets STOPPED so
    		// render stops drawing.
    		BucketBall.getInstance().NotifyStopGame(false, false);
    		parentScreen.state = State.STOPPED;
    		return true;
    	}
    };
    
    /**
     * BucketBall's stop flag and level are reset before GenerateNextLevel, and gameStarted is set
     * only after the level exists.
     */
    class StartGameInputListener extends InputListener {
		@Override
    	public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
			System.out.println("StartGameInputListener touchdown");
    		Assets.vibro();
    		btnStartGame.setVisible(false);
            freezePrBar = false;
			BucketBall.getInstance().GameStopped = false;
			BucketBall.getInstance().gameLevel = 0;
			BucketBall.getInstance().GenerateNextLevel();
			GameInfo.getInstance().gameStarted = true;
    		return true;
    	}
    };

}
