/*
 * Lets the player choose one of three difficulty modes and shows which one is current. Each mode
 * button is a TextureActor built with index 0, 1 or 2, and one listener class reads that index
 * from whichever button was clicked, converts it with GameMode.fromInteger, passes it to
 * BucketBall.updateGameMode and then returns to the menu. The "Now:" label and the background are
 * both looked up by GameMode.toInt, and notifyGameMode refreshes them when the mode changes. A
 * background stage and a UI stage share the injected batch, and only the UI stage takes input.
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
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.viewport.StretchViewport;

public class SelectModeScreen implements Screen {
	private BucketBall.GameMode gameMode;
	/**
	 * Shared background textures indexed by mode; this screen only picks which one bkTexture
	 * draws.
	 */
	private Texture bgArrTexture[];

	
	SpriteBatch batch;
	OrthographicCamera camera;
	BitmapFont font; 
	Label.LabelStyle style;
	Label lblSelectMode;
	Label lblNowMode;

	private TextureActor btnBeginner;
	private TextureActor btnNormal;
	private TextureActor btnExpert;

	private Stage stage;
    private Stage bgStage;
    private BackTextureActor bkTexture;
	
	public SelectModeScreen(SpriteBatch batch, BucketBall.GameMode gameMode, Texture bgArrTexture[]) {
		this.gameMode = gameMode;
		this.bgArrTexture = bgArrTexture;
		this.batch = batch;
		camera = new OrthographicCamera();
		camera.setToOrtho(false, Assets.scrW, Assets.scrH);

		font = new BitmapFont(Gdx.files.internal("AlikTahoma.fnt"));
		// Double-scale font; both labels share one style.
		font.getData().setScale(2, 2);
		Color color = new Color(0.2f, 0.6f, 1.0f, 1.0f);
		style = new Label.LabelStyle(font, color);
		lblSelectMode = new Label("Select Mode", style);
		lblNowMode = new Label("Now: ", style);
		// The size is set to the preferred size before centering, so getWidth matches the text.
		lblSelectMode.setSize(lblSelectMode.getPrefWidth(), lblSelectMode.getPrefHeight());
		lblSelectMode.setPosition(Assets.scrW / 2f - lblSelectMode.getWidth() / 2,
				Assets.scrH / 10f * 8);
		
		// GameMode.toInt must give a valid index into strMode as well as into bgArrTexture, since
		// both are read with it.
		lblNowMode.setText("Now: " + GameInfo.getInstance().strMode[BucketBall.GameMode.toInt(gameMode)]);
		lblNowMode.setSize(lblNowMode.getPrefWidth(), lblNowMode.getPrefHeight());
		lblNowMode.setPosition(Assets.scrW / 2f - lblNowMode.getWidth() /2,
				Assets.scrH /10f * 7);
		

		// The second constructor argument is the index the click listener later turns into a
		// GameMode; the three buttons are centered at 60, 40 and 20 percent of screen height.
		btnBeginner = new TextureActor(new Texture("beginner.png"), 0);
		btnBeginner.setPosition(Assets.scrW / 2f - btnBeginner.getWidth() / 2,
				Assets.scrH / 10f * 6 - btnBeginner.getHeight() / 2);
		btnBeginner.addListener(new SelectModeListener());

		btnNormal = new TextureActor(new Texture("normal.png"), 1);
		btnNormal.setPosition(Assets.scrW / 2f - btnNormal.getWidth() / 2,
				Assets.scrH / 10f * 4 - btnNormal.getHeight() / 2);
		btnNormal.addListener(new SelectModeListener());

		btnExpert = new TextureActor(new Texture("expert.png"), 2);
		btnExpert.setPosition(Assets.scrW / 2f - btnExpert.getWidth() / 2,
				Assets.scrH / 10f * 2 - btnExpert.getHeight() / 2);
		btnExpert.addListener(new SelectModeListener());

		stage = new Stage(new StretchViewport(Assets.scrW, Assets.scrH), batch);
		stage.addActor(lblSelectMode);
		stage.addActor(lblNowMode);
		stage.addActor(btnBeginner);
		stage.addActor(btnNormal);
		stage.addActor(btnExpert);

        bgStage = new Stage(new StretchViewport(Assets.scrW, Assets.scrH), batch);
        bkTexture = new BackTextureActor(bgArrTexture[BucketBall.GameMode.toInt(gameMode)]);
        bkTexture.toBack();
        bgStage.addActor(bkTexture);
	}
	
    public void notifyGameMode(BucketBall.GameMode gameMode) {
    	// check if need to update the BackTexture
    	Gdx.app.log("Select", "notifyGameMode " + "curMode: " + this.gameMode + " new mode: " + gameMode);
    	// Nothing changes when the mode is the same, so a repeated notification costs only the log
    	// line.
    	if(this.gameMode != gameMode) {
    		this.gameMode = gameMode;
    		bkTexture.UpdateTexture(bgArrTexture[BucketBall.GameMode.toInt(gameMode)]);
    		Gdx.app.log("Select", "notifyGameMode " + "update bkTexture: " + BucketBall.GameMode.toInt(gameMode));
    		String strMode = GameInfo.getInstance().strMode[BucketBall.GameMode.toInt(gameMode)];
    		lblNowMode.setText("Now: " + strMode);
    		// Resized so the label's width follows the new mode name.
    		lblNowMode.setSize(lblNowMode.getPrefWidth(), lblNowMode.getPrefHeight());
    	}
    }

    @Override
    public void render(float delta) {
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        camera.update();
        batch.setProjectionMatrix(camera.combined);
        // Background first, then UI, so the buttons are drawn on top.
        bgStage.act(delta);
        bgStage.draw();
        stage.act(delta);

        stage.draw();
    }

    @Override
    public void resize(int width, int height) {
        stage.getViewport().update(width, height, true);
        bgStage.getViewport().update(width, height, true);
    }

    @Override
    public void show() {
    	Gdx.app.log("Select", "SelectScreen show");
    	// Only the UI stage gets input.
    	Gdx.input.setInputProcessor(stage);
    }

    @Override
    public void hide() {
    	Gdx.app.log("Select", "SelectScreen hide");
    }

    @Override
    public void pause() {
    	Gdx.app.log("Select", "SelectScreen pause");
    }

    @Override
    public void resume() {
    	Gdx.app.log("Select", "SelectScreen resume");
    }

    @Override
    public void dispose() {
        Gdx.app.log("Select", "SelectScreen dispose");
        // The stages, button textures and font were created here and are freed here; the
        // background textures belong to the shared array and are not disposed.
        stage.dispose();
        bgStage.dispose();
        btnBeginner.getTexture().dispose();
        btnNormal.getTexture().dispose();
        btnExpert.getTexture().dispose();
        font.dispose();
    }
    
	class SelectModeListener extends ClickListener {
		@Override
		public void clicked(InputEvent event, float x, float y) {
			// getListenerActor is the actor the listener was attached to, which in this class is
			// one of the three TextureActors, so the cast holds.
			TextureActor actor = (TextureActor)event.getListenerActor();
			System.out.println("Select Mode: button: " + actor.getIndex());
			// The mode is updated before the screen switch, so the change is applied by the time
			// the menu is shown.
			BucketBall.getInstance().updateGameMode(BucketBall.GameMode.fromInteger(actor.getIndex()));
			System.out.println("Select Mode: before showMenu");
			BucketBall.getInstance().showMenu();
		}
	}

	class GoToGameListener extends ClickListener {
		@Override
		public void clicked(InputEvent event, float x, float y) {
			BucketBall.getInstance().showGame();
		}
	}

}
