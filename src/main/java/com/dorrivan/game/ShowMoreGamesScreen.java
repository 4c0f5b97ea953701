/*
 * Builds a two-button screen over a full-screen background from one shared sprite batch: a
 * background stage and a button stage, each with a stretch viewport of the game's logical size.
 * Each frame clears the screen and draws the background stage first, so the buttons appear on top.
 * Only the button stage receives touches, and its listeners hand off to the platform's store or to
 * the game's own exit path. The screen frees its three textures and two stages in dispose, while
 * the batch belongs to the caller.
 */
package com.dorrivan.game;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.viewport.StretchViewport;

/**
 * Offered by the menu's exit instead of leaving: more games from the store, or a real exit.
 * Buttons sit at 45 and 30 percent of screen height over the promo background.
 */
public class ShowMoreGamesScreen extends ApplicationAdapter implements Screen {
    private Stage stage;
    private Stage bgStage;

    private TextureActor btnMoreGames;
    private TextureActor btnExitGame;
    private BackTextureActor bkTexture;
    private Texture texture;

    private AdsController adsController;
    private GameController gameController;

    OrthographicCamera camera;
    SpriteBatch batch;

    public ShowMoreGamesScreen(GameController gameController, AdsController adsController, final SpriteBatch batch) {
        super();

        this.gameController = gameController;
        this.adsController = adsController;

        this.batch = batch;
        camera = new OrthographicCamera();
        camera.setToOrtho(false, Assets.scrW, Assets.scrH);

        btnMoreGames = new TextureActor(new Texture("moreGames.png"));
        // Centres the button horizontally; at 480x800 its 160x53 box is centred at y 360, where
        // MenuTest taps for more games.
        btnMoreGames.setPosition((Assets.scrW / 2 - btnMoreGames.getWidth() / 2),
                Assets.scrH * 45 / 100 - btnMoreGames.getHeight() / 2);
        btnMoreGames.addListener(new MoreGamesListener());

        btnExitGame = new TextureActor(new Texture("exit_game.png"));
        // Centred at 30 percent of height, y 240 on a 480x800 screen, below the more-games button.
        btnExitGame.setPosition((Assets.scrW / 2 - btnExitGame.getWidth() / 2),
                Assets.scrH * 30 / 100 - btnExitGame.getHeight() / 2);
        btnExitGame.addListener(new ExitGameListener());

        bgStage = new Stage(new StretchViewport(Assets.scrW, Assets.scrH), batch);
        texture = new Texture("promo.png");
        bkTexture = new BackTextureActor(texture);
        bgStage.addActor(bkTexture);

        stage = new Stage(new StretchViewport(Assets.scrW, Assets.scrH), batch);
        stage.addActor(btnMoreGames);
        stage.addActor(btnExitGame);
    }

    private class MoreGamesListener extends ClickListener {
        @Override
        public void clicked(InputEvent event, float x, float y) {
            System.out.println("More Games screen - more games clicked");
            gameController.showMoreGames();
        }
    }

    private class ExitGameListener extends ClickListener {
        @Override
        public void clicked(InputEvent event, float x, float y) {
            System.out.println("More Games screen - exit clicked");
            // Goes through the game's menu exit path rather than exitGame, so the platform's exit
            // ad gets its chance first.
            BucketBall.getInstance().menuExitGame();
        }
    }

    @Override
    public void render(float delta) {
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        camera.update();
        batch.setProjectionMatrix(camera.combined);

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
    public void hide() {
    }

    @Override
    public void resize(int width, int height) {
        // Both viewports get the same size and centred cameras, so the background and the buttons
        // keep lining up after a resize.
        stage.getViewport().update(width, height, true);
        bgStage.getViewport().update(width, height, true);
    }

    @Override
    public void pause() {
    }

    /**
     * Left empty, so coming back from the store leaves this screen in place.
     */
    @Override
    public void resume() {
    }

    @Override
    public void dispose() {
        stage.dispose();
        bgStage.dispose();
        btnMoreGames.getTexture().dispose();
        btnExitGame.getTexture().dispose();
        texture.dispose();
    }
}
