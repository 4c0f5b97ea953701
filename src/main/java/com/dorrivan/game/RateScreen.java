/*
 * Shows a rating prompt: a promo background with three centred buttons at 45%, 30% and 15% of the
 * screen height. Rate and No thanks store already_rated as 1 and flush it, which stops
 * MenuScreen's start counter from sending the player here again. Remind later only goes to the
 * game, so the counter keeps running. No thanks and Remind later move on through the BucketBall
 * singleton, while Rate hands off to GameController.rateApp and changes no screen itself.
 */
package com.dorrivan.game;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.viewport.StretchViewport;

public class RateScreen extends ApplicationAdapter implements Screen {
    private Stage stage;
    private Stage bgStage;

    private TextureActor btnRate;
    private TextureActor btnRemindLater;
    private TextureActor btnNoThanks;
    private BackTextureActor bkTexture;
    private Texture texture;

    private AdsController adsController;
    private GameController gameController;

    OrthographicCamera camera;
    Vector3 touchPos;
    SpriteBatch batch;

    /**
     * Builds the buttons and both stages; the batch is shared with the caller and the camera spans
     * Assets.scrW by Assets.scrH.
     */
    public RateScreen(GameController gameController, AdsController adsController, final SpriteBatch batch) {
        super();

        this.gameController = gameController;
        this.adsController = adsController;

        this.batch = batch;
        camera = new OrthographicCamera();
        camera.setToOrtho(false, Assets.scrW, Assets.scrH);

        btnRate = new TextureActor(new Texture("rate.png"));
        btnRate.setPosition((Assets.scrW / 2 - btnRate.getWidth() / 2),
                Assets.scrH * 45 / 100 - btnRate.getHeight() / 2);
        btnRate.addListener(new RateNowListener(gameController));

        btnRemindLater = new TextureActor(new Texture("remindMeLater.png"));
        btnRemindLater.setPosition((Assets.scrW / 2 - btnRemindLater.getWidth() / 2),
                Assets.scrH * 30 / 100 - btnRemindLater.getHeight() / 2);
        btnRemindLater.addListener(new RemindLaterListener(gameController));

        btnNoThanks = new TextureActor(new Texture("noThanks.png"));
        btnNoThanks.setPosition((Assets.scrW / 2 - btnNoThanks.getWidth() / 2),
                Assets.scrH * 15 / 100 - btnNoThanks.getHeight() / 2);
        btnNoThanks.addListener(new NoThanksListener(gameController));

        bgStage = new Stage(new StretchViewport(Assets.scrW, Assets.scrH), batch);


        // Kept in a field so dispose can free the promo texture.
        texture = new Texture("promo.png");
        bkTexture = new BackTextureActor(texture);
        bgStage.addActor(bkTexture);

        stage = new Stage(new StretchViewport(Assets.scrW, Assets.scrH), batch);

        stage.addActor(btnRate);
        stage.addActor(btnRemindLater);
        stage.addActor(btnNoThanks);
    }

    /**
     * Storing 1 makes MenuScreen's GoToGameListener go straight to the game on every later start.
     */
    class NoThanksListener extends ClickListener {
        private GameController gameController;

        NoThanksListener(GameController gameController) {
            super();
            this.gameController = gameController;
        }

        @Override
        public void clicked(InputEvent event, float x, float y) {
            System.out.println("Rate - NoThanksListener - clicked");
            Assets.prefs.putInteger("already_rated", 1);
            Assets.prefs.flush();

            BucketBall.getInstance().showGame();
        }
    }

    /**
     * Leaves already_rated unset, so the prompt returns on the sixth start after this, when the
     * counter wraps again.
     */
    class RemindLaterListener extends ClickListener {
        private GameController gameController;

        RemindLaterListener(GameController gameController) {
            super();
            this.gameController = gameController;
        }

        @Override
        public void clicked(InputEvent event, float x, float y) {
            System.out.println("Rate - RemindLaterListener - clicked");

            BucketBall.getInstance().showGame();
        }
    }

    /**
     * The flag is flushed before rateApp, so it is on disk whatever that call leads to.
     */
    private class RateNowListener extends ClickListener {
        private GameController gameController;

        RateNowListener(GameController gameController) {
            super();
            this.gameController = gameController;
        }

        @Override
        public void clicked(InputEvent event, float x, float y) {
            System.out.println("Rate now - clicked");
            Assets.prefs.putInteger("already_rated", 1);
            Assets.prefs.flush();
            gameController.rateApp();
        }
    }

    @Override
    public void render(float delta) {
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        camera.update();
        batch.setProjectionMatrix(camera.combined);

        // The background is drawn first so the buttons sit over the promo image.
        bgStage.act(delta);
        bgStage.draw();

        stage.act(delta);
        stage.draw();
    }

    @Override
    public void show() {
        // Only the button stage takes input.
        Gdx.input.setInputProcessor(stage);
    }

    @Override
    public void resize(int width, int height) {
        stage.getViewport().update(width, height, true);
        bgStage.getViewport().update(width, height, true);
    }

    @Override
    public void hide() {
        // The stages are kept: BucketBall shows this one instance at every sixth start.
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    /**
     * Frees the textures made in the constructor; the stages leave the shared batch undisposed.
     */
    @Override
    public void dispose() {
        stage.dispose();
        bgStage.dispose();
        btnRate.getTexture().dispose();
        btnRemindLater.getTexture().dispose();
        btnNoThanks.getTexture().dispose();
        texture.dispose();
    }

}
