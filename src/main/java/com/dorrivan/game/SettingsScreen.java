/*
 * Shows sound and vibration toggles and a button that resumes the game. Each toggle's listener
 * reads its current preference, flips it, updates the button's image and then writes and flushes
 * the preference, so the change is saved at once. The return button calls
 * BucketBall.NotifyGameContinue. A background stage and a UI stage share the injected batch,
 * notifyGameMode swaps the background on a mode change, and only the UI stage takes input.
 */
package com.dorrivan.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.viewport.StretchViewport;

public class SettingsScreen implements Screen {
	private GameController gameController;
	private AdsController adsController;
	private BucketBall.GameMode gameMode;
	/**
	 * Shared background textures indexed by GameMode.toInt.
	 */
	private Texture bgArrTexture[];
	
    TextureActor btnExitGame;	

    private String strPrefVolume;
    private SettingsButtonActor btnVolume;
    private String strPrefVibro;
    private SettingsButtonActor btnVibro;

    private Stage bgStage;
    private BackTextureActor bkTexture;
	private Stage stage;
	
	public SettingsScreen(GameController gameController, AdsController adsController,
			SpriteBatch batch, BucketBall.GameMode gameMode, Texture bgArrTexture[]) {
		this.gameController = gameController;
		this.adsController = adsController;
		this.gameMode = gameMode;
		this.bgArrTexture = bgArrTexture;

		System.out.println("SettingsScreen construct");
        btnExitGame = new TextureActor(new Texture("Exit2.png"));
        // Sized from the screen: with scrW 720 and scrH 840 the button is 120 by about 49, placed
        // 50 in from the left with its bottom at 780.
        btnExitGame.setSize(Assets.scrW / 6f, Assets.scrH / 17f);
        btnExitGame.setPosition(50, Assets.scrH - Assets.scrH / 14f);
        btnExitGame.addListener(new ReturnToGame(this));
        
        // This string is both the preference key and the actor's name, so the button's starting
        // image and its listener read the same entry.
        strPrefVolume = "sound_state";
        btnVolume = new SettingsButtonActor(strPrefVolume, "VolumeOn.png", "VolumeOff.png", 0);
        // Centered at 80 percent of screen height; the vibration button below sits at 65 percent.
        btnVolume.setPosition(Assets.scrW / 2f - btnVolume.getWidth() / 2,
                 Assets.scrH * 80f/100f - btnVolume.getHeight() / 2);
        btnVolume.addListener(new btnVolumeListener(this, strPrefVolume));
        
        strPrefVibro = "vibro_state";
        btnVibro = new SettingsButtonActor(strPrefVibro, "VibrationOn.png", "VibrationOff.png", 1);
        btnVibro.setPosition(Assets.scrW / 2f - btnVibro.getWidth() / 2,
                 Assets.scrH * 65f/100f - btnVibro.getHeight() / 2);
        btnVibro.addListener(new btnVibroListener(this, strPrefVibro));

        bgStage = new Stage(new StretchViewport(Assets.scrW, Assets.scrH), batch);
        bkTexture = new BackTextureActor(bgArrTexture[BucketBall.GameMode.toInt(gameMode)]);
        bgStage.addActor(bkTexture);
        
        stage = new Stage(new StretchViewport(Assets.scrW, Assets.scrH), batch);
        stage.addActor(btnExitGame);
        stage.addActor(btnVolume);
        stage.addActor(btnVibro);
	}
	
    public void notifyGameMode(BucketBall.GameMode gameMode) {
    	// check if need to update the BackTexture
    	Gdx.app.log("Select", "notifyGameMode " + "curMode: " + this.gameMode + " new mode: " + gameMode);
    	// Nothing changes when the mode is the same.
    	if(this.gameMode != gameMode) {
    		this.gameMode = gameMode;
    		bkTexture.UpdateTexture(bgArrTexture[BucketBall.GameMode.toInt(gameMode)]);
    		Gdx.app.log("Select", "notifyGameMode " + "update bkTexture: " + BucketBall.GameMode.toInt(gameMode));
    	}
    }

	@Override
	public void render(float delta) {
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        // The background acts and draws first so the buttons paint over it.
        bgStage.act(delta);
        bgStage.draw();
        stage.act(delta);
		stage.draw();
	}

	@Override
	public void dispose() {
		btnExitGame.getTexture().dispose();
		stage.dispose();
		bgStage.dispose();
	}

	@Override
	public void hide() {
	}

	@Override
	public void pause() {
	}

	@Override
	public void show() {
		System.out.println("SettingsScreen - show");
		// Input goes only to the UI stage.
		Gdx.input.setInputProcessor(stage);
	}

	@Override
	public void resize(int width, int height) {
		// Both stretch viewports are updated together so the background and the buttons keep the
		// same scaling.
		stage.getViewport().update(width, height, true);
		bgStage.getViewport().update(width, height, true);
	}

	@Override
	public void resume() {
	}

	private class ReturnToGame extends ClickListener {
		SettingsScreen parentScreen;
	    ReturnToGame(SettingsScreen parentScreen) {
			this.parentScreen = parentScreen;
		}
		@Override
		public void clicked(InputEvent event, float x, float y) {
			System.out.println("ReturnToGame clicked");
			// Leaving settings goes through the BucketBall singleton.
			BucketBall.getInstance().NotifyGameContinue();
		}
	}
	
	private class btnVolumeListener extends ClickListener {
		SettingsScreen parentScreen;
		String prefName;
		Preferences prefs; 
		btnVolumeListener(SettingsScreen parentScreen, String prefName) {
			this.parentScreen = parentScreen;
			this.prefName = prefName;
			prefs = Assets.prefs;
		}

		@Override
		public void clicked(InputEvent event, float x, float y) {
			System.out.println("btnVolume - clicked prefName: " + this.prefName);
			Integer newState;
			// A missing key counts as SOUND_ON, so the first click on a fresh install turns sound
			// off.
			if(prefs.getInteger(prefName, GameInfo.SOUND_ON) == GameInfo.SOUND_ON) {
				newState = GameInfo.SOUND_OFF;
			} else {
				newState = GameInfo.SOUND_ON;
			}
			// The image is updated before the write, so the button shows the new state even before
			// the preference is saved.
			parentScreen.btnVolume.UpdateState(newState);
			prefs.putInteger(prefName, newState);

            // Without flush the new value would stay only in memory.
            prefs.flush();
		}
	}

	private class btnVibroListener extends ClickListener {
		private SettingsScreen parentScreen;
		String prefName;
		Preferences prefs; 
		btnVibroListener(SettingsScreen parentScreen, String prefName) {
			this.parentScreen = parentScreen;
			this.prefName = prefName;
			prefs = Assets.prefs;
		}

		@Override
		public void clicked(InputEvent event, float x, float y) {
			System.out.println("btnVolume - clicked prefName: " + this.prefName);
			Integer newState;
			// A missing key counts as 0, which SettingsButtonActor draws as on, so the toggle goes
			// from 0 to 1 and back.
			if(prefs.getInteger(prefName, 0) == 0) {
				newState = 1;
			} else {
				newState = 0;
			}
			parentScreen.btnVibro.UpdateState(newState);
            // The value is written and flushed after the image update, the same order as the
            // volume toggle.
            prefs.putInteger(prefName, newState);

            prefs.flush();
		}
	}
}
