/*
 * Shows the end-of-round results: the player's score, the stored high score, a congratulations
 * line when that high score is beaten, and buttons to replay, go to the menu or quit. Two stages
 * share the injected batch: bgStage draws the current mode's background from the shared texture
 * array, and stage holds the labels and buttons and takes input once show() runs. updateScore sets
 * each label's text and position, so it must run before the screen is displayed. notifyGameMode
 * swaps the background on a mode change, hide() paces interstitial ads, and quitting is deferred
 * through a flag that resume() acts on.
 */
package com.dorrivan.game;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.viewport.StretchViewport;

public class ScoreScreen extends ApplicationAdapter implements Screen {
	private GameController gameController;
	private AdsController adsController;
	private BucketBall.GameMode gameMode;
	/**
	 * One background per game mode, indexed by BucketBall.GameMode.toInt; this class only chooses
	 * which entry is drawn.
	 */
	private Texture bgArrTexture[];
	/**
	 * Set by the exit button's listener and checked in resume(), so the game exits when the app
	 * comes back after the exit ad call.
	 */
	private boolean isExitPressed;

	
	SpriteBatch batch;
	OrthographicCamera camera;
	private TextureActor btnRetToGame;
	private TextureActor btnBckToMenu;
	private TextureActor btnExitGame;
    private Stage bgStage;
    private BackTextureActor bkTexture;
	BitmapFont font; 
	Label.LabelStyle style;
	Label lblHScore;
	Label lblCurScore;
	Label lblCongrats;

	/**
	 * Counts hide() calls since construction; hide() uses it to decide when to show an ad.
	 */
	private int cntSessions;
	
	private Stage stage;
	
	public ScoreScreen(GameController gameController, AdsController adsController,
			SpriteBatch batch, BucketBall.GameMode gameMode, Texture bgArrTexture[]) {
		this.gameController = gameController;
		this.adsController = adsController;
		this.gameMode = gameMode;
		this.bgArrTexture = bgArrTexture;
		this.isExitPressed = false;
		this.batch = batch;
		this.cntSessions = 0;
		
		camera = new OrthographicCamera();
		camera.setToOrtho(false, Assets.scrW, Assets.scrH);

	    // Each button is centered horizontally, and its y subtracts half its height so the
	    // button's center sits at a fixed share of screen height, here 55 percent (with scrH 800
	    // the center is at 440).
	    btnRetToGame = new TextureActor(new Texture("return_to_game.png"));
	    btnRetToGame.setPosition(Assets.scrW / 2f - btnRetToGame.getWidth() / 2,
	    		Assets.scrH / 100f * 55 - btnRetToGame.getHeight() / 2);
	    btnRetToGame.addListener(new GoToGameListener());

	    btnBckToMenu = new TextureActor(new Texture("return_to_menu.png"));
	    btnBckToMenu.setPosition(Assets.scrW / 2f - btnBckToMenu.getWidth() / 2,
	    		Assets.scrH / 100f * 35 - btnBckToMenu.getHeight() / 2);
		btnBckToMenu.addListener(new BackToMenuListener());

	    btnExitGame = new TextureActor(new Texture("exit_game.png"));
	    btnExitGame.setPosition(Assets.scrW / 2f - btnExitGame.getWidth() / 2, Assets.scrH / 100f * 15 - btnExitGame.getHeight() / 2);
	    btnExitGame.addListener(new ExitGameListener(gameController));

        bgStage = new Stage(new StretchViewport(Assets.scrW, Assets.scrH), batch);
        // The starting background comes from the mode passed in; toBack keeps it behind anything
        // else added to bgStage.
        bkTexture = new BackTextureActor(bgArrTexture[BucketBall.GameMode.toInt(gameMode)]);
        bkTexture.toBack();
        bgStage.addActor(bkTexture);

        font = new BitmapFont(Gdx.files.internal("AlikTahoma.fnt"));
        // The double-scale font is shared by all three labels through one style; the texts here
        // are placeholders until updateScore replaces them.
        font.getData().setScale(2, 2);
        Color color = new Color(0.2f, 0.6f, 1.0f, 1.0f);
        style = new Label.LabelStyle(font, color);
        lblHScore = new Label("Highest Score", style);
        lblCurScore = new Label("Score", style);
        lblCongrats = new Label("Congratulations", style);

		stage = new Stage(new StretchViewport(Assets.scrW, Assets.scrH), batch);
        stage.addActor(lblHScore);
        stage.addActor(lblCurScore);
        stage.addActor(lblCongrats);
	    stage.addActor(btnRetToGame);
	    stage.addActor(btnBckToMenu);
	    stage.addActor(btnExitGame);
	}
	
	public void updateScore(BucketBall.GameMode gameMode, Integer curScore) {
		// Read once, so the label and the comparison below use the same value.
		Integer gameHighScore = Assets.getCurrentHighScore();
		lblCurScore.setText("Your Score " + curScore.toString());
		// Sizing to the preferred size after setText makes getWidth reflect the new text, which
		// the centering on the next line depends on.
		lblCurScore.setSize(lblCurScore.getPrefWidth(), lblCurScore.getPrefHeight());
		lblCurScore.setPosition(Assets.scrW / 2f - lblCurScore.getWidth() / 2,
				Assets.scrH / 10f * 8);

		lblHScore.setText("Highest Score " + gameHighScore.toString());
		lblHScore.setSize(lblHScore.getPrefWidth(), lblHScore.getPrefHeight());
		lblHScore.setPosition(Assets.scrW / 2f - lblHScore.getWidth() / 2,
				Assets.scrH / 10f * 7);

		Gdx.app.log("ScoreScreen", "updateScore ==> showGlobalScores ...");
		// Global score submission and the leaderboard call happen only when the release flag
		// equals GameInfo.GOOGLE_PLAY.
		if(GameInfo.GOOGLE_PLAY == GameInfo.ALIK_RELEASE) {
			gameController.setGlobalScore(gameMode, curScore);
		}
        // Strictly greater: an equal score, such as 12 against a high score of 12, hides the
        // congratulations line.
        if(curScore > gameHighScore) {
        	lblCongrats.setVisible(true);
            lblCongrats.setText("Congratulations!");
            lblCongrats.setSize(lblCongrats.getPrefWidth(), lblCongrats.getPrefHeight());
    		lblCongrats.setPosition(Assets.scrW / 2f - lblCongrats.getWidth() / 2, Assets.scrH / 10f * 6);
    		if(GameInfo.GOOGLE_PLAY == GameInfo.ALIK_RELEASE) {
    			gameController.showGlobalScores(gameMode);
    		}
        } else {
        	// Hidden explicitly because the label keeps its visibility from the previous call.
        	lblCongrats.setVisible(false);
        }
	}

	
    public void notifyGameMode(BucketBall.GameMode gameMode) {
    	// check if need to update the BackTexture
    	Gdx.app.log("ScoreScreen", "notifyGameMode " + "curMode: " + this.gameMode + " new mode: " + gameMode);
    	if(this.gameMode != gameMode) {
    		this.gameMode = gameMode;
    		bkTexture.UpdateTexture(bgArrTexture[BucketBall.GameMode.toInt(gameMode)]);
    		Gdx.app.log("ScoreScreen", "notifyGameMode " + "update bkTexture: " + BucketBall.GameMode.toInt(gameMode));
    	}
    }

    @Override
    public void render(float delta) {
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        camera.update();
        batch.setProjectionMatrix(camera.combined);
        // The background stage is drawn without act, then the UI stage acts and draws, so buttons
        // and labels paint over the background.
        bgStage.draw();
        stage.act(delta);
        stage.draw();
    }

    @Override
    public void show() {
    	// Input goes to the UI stage only; bgStage never receives events.
    	Gdx.input.setInputProcessor(stage);
    }

    @Override
    public void resize(int width, int height) {
        // Both fixed-size stretch viewports are updated together so the background and the buttons
        // scale the same way.
        stage.getViewport().update(width, height, true);
        bgStage.getViewport().update(width, height, true);
    }

    @Override
    public void hide() {
        // Incrementing before the check means the first ad comes on the third hide, not the first
        // (counts 1, 2, 3, then an ad).
        cntSessions++;
        // show an interstitial ad every third time the score screen is left
        if(cntSessions % 3 == 0) {
        	adsController.showInterstitialAd();
        }
    }

    @Override
    public void dispose() {
        // The backgrounds belong to BucketBall.
        btnRetToGame.getTexture().dispose();
        btnBckToMenu.getTexture().dispose();
        btnExitGame.getTexture().dispose();
        font.dispose();
        stage.dispose();
        bgStage.dispose();
    }

    @Override
    public void resume() {
    	 if(isExitPressed) {
    		Gdx.app.log("Menu",  "ScoreScreen resume - Exit was pressed");
			gameController.exitGame();
    	 }
    }
    
	class ExitGameListener extends ClickListener {
		private GameController gameController;

		ExitGameListener(GameController gameController) {
			this.gameController = gameController;
		}
		
		@Override
		public void clicked(InputEvent event, float x, float y) {
			System.out.println("Score Screen - Exit GameListener - clicked");
			// The flag is set before the ad call; the actual exit waits for resume().
			isExitPressed = true;
			gameController.showAppBrainOnExitAdd();
		}
	}

	private class BackToMenuListener extends ClickListener {
		@Override
		public void clicked(InputEvent event, float x, float y) {
			System.out.println("BeckToMenuListener - clicked");
			// Screen switching goes through the BucketBall singleton rather than a stored
			// reference.
			BucketBall.getInstance().showMenu();
		}
	}
	
	private class GoToGameListener extends ClickListener {
		@Override
		public void clicked(InputEvent event, float x, float y) {
			System.out.println("Score Screen - clicked");
			BucketBall.getInstance().showGame();
		}
	}

}
