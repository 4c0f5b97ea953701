/*
 * Builds and runs the main menu: texture buttons stacked down the screen centre, a per-mode
 * background behind them and animated stars drawn on top. Two layouts exist, chosen by whether
 * GameInfo.GOOGLE_PLAY equals GameInfo.ALIK_RELEASE, and only that case adds the rate button.
 * Clicks go to the BucketBall singleton for screen changes or to GameController for platform
 * actions. Two counters in Assets.prefs decide when a start shows the rate screen and when an exit
 * shows more games. Pressing exit sets a flag that resume reads to quit the app.
 */
package com.dorrivan.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.viewport.StretchViewport;

import java.util.ArrayList;
import java.util.List;

public class MenuScreen implements Screen {
    /**
     * Holds the buttons and is the only stage that show hands input to.
     */
    private Stage stage;
    /**
     * Holds only the background actor; render draws it before stage so the buttons sit over it.
     */
    private Stage bgStage;

    private TextureActor startGame;
    private TextureActor mode;
    private TextureActor btnShowScores;
    private TextureActor newIcon;
    private TextureActor exitGame;
    private TextureActor btnRate;
    private TextureActor btnMoreGames;

    private TextureActor snowHut;
    private BackTextureActor bkTexture;

    /**
     * Set by ExitGame and read in resume, so the app quits when it next resumes after the exit ad
     * call.
     */
    private boolean isExitPressed;
    private boolean showGoogleScoresMenu;
    private GameController gameController;
    private BucketBall.GameMode gameMode;
    /**
     * Backgrounds indexed by BucketBall.GameMode.toInt in the constructor and in notifyGameMode;
     * every mode's index must fall inside this array.
     */
    private Texture[] bgArrTexture;

    private ImageButton imgBtn;

    OrthographicCamera camera;
    Vector3 touchPos;
    SpriteBatch batch;

    /**
     * Reads a file from internal assets into a new texture that the caller must dispose, as
     * dispose does for starTexture.
     */
    public static Texture loadTexture(String file) {
        return new Texture(Gdx.files.internal(file));
    }

    /**
     * Counts exits in the same prefs store the other listeners use, under its own key exit_count.
     */
    class ExitGameListener extends ClickListener {
        private GameController gameController;

        ExitGameListener(GameController gameController) {
            super();
            this.gameController = gameController;
        }

        @Override
        public void clicked(InputEvent event, float x, float y) {
            // From the default 1 the count wraps 2 -> 0 -> 1: every second exit, the first
            // included, opens the more-games screen; the others go to the exit ad.
            Integer cnt = Assets.prefs.getInteger("exit_count", 1);
            Gdx.app.log("Menu", "ExitGameListener cnt " + cnt);
            Assets.playSound(Assets.clickSound);
            cnt++;
            if (cnt == 2)
                cnt = 0;
            // Flushing before either branch keeps the new count on disk even when the exit path
            // ends the app.
            Assets.prefs.putInteger("exit_count", cnt);
            Assets.prefs.flush();
            if (cnt == 0) {
                BucketBall.getInstance().showMoreGamesScreen();
            } else {
                ExitGame();
            }
        }
    }

    /**
     * Marks the player as rated, which makes GoToGameListener skip the rate-screen counter from
     * then on, then asks the controller to open rating.
     */
    private class RateNowListener extends ClickListener {
        @Override
        public void clicked(InputEvent event, float x, float y) {
            System.out.println("Rate now - clicked");
            Integer rated = Assets.prefs.getInteger("already_rated", 0);
            // The write is skipped when the flag is already set, so repeat clicks leave the store
            // alone.
            if (rated == 0) {
                Assets.updateDB("already_rated", 1);
            }
            gameController.rateApp();
        }
    }

    /**
     * Unlike the other listeners, plays no click sound before handing off to the controller.
     */
    private class MoreGameListener extends ClickListener {
        @Override
        public void clicked(InputEvent event, float x, float y) {
            System.out.println("More Games - clicked");
            gameController.showMoreGames();
        }
    }

    /**
     * The flag is set before the ad call, so resume finds it true and calls
     * gameController.exitGame.
     */
    public void ExitGame() {
        isExitPressed = true;
        gameController.showAppBrainOnExitAdd();
    }

    /**
     * With GOOGLE_PLAY equal to ALIK_RELEASE the scores come from the controller for the current
     * mode and showGoogleScoresMenu is set; otherwise BucketBall shows its own scores screen.
     */
    class ShowScoreListener extends ClickListener {
        @Override
        public void clicked(InputEvent event, float x, float y) {
            Gdx.app.log("Menu", "ShowScoreListener");
            Assets.playSound(Assets.clickSound);
            if (GameInfo.GOOGLE_PLAY == GameInfo.ALIK_RELEASE) {
                showGoogleScoresMenu = true;
                gameController.showGlobalScores(gameMode);
            } else {
                BucketBall.getInstance().showShowScoresScreen();
            }

        }
    }

    class GoToGameListener extends ClickListener {
        @Override
        public void clicked(InputEvent event, float x, float y) {
            Gdx.app.log("Menu", "Show Game");
            // Traced from the default 1: starts store 2, 3, 4 and 5, the fifth reaches 6 and wraps
            // to 0 to show the rate screen, and after that every sixth start does.
            Integer cnt = Assets.prefs.getInteger("game_start_count", 1);
            Integer rated = Assets.prefs.getInteger("already_rated", 0);
            Gdx.app.log("Menu", "Show Game cnt " + cnt + " rated " + rated);
            Assets.playSound(Assets.clickSound);
            // A rated player never touches the counter, so it keeps whatever value it last held.
            if (rated == 1) {
                BucketBall.getInstance().showGame();
            } else {
                // every sixth start shows the rate screen instead of the game
                cnt++;
                if (cnt == 6)
                    cnt = 0;
                Assets.prefs.putInteger("game_start_count", cnt);
                Assets.prefs.flush();


                if (cnt == 0) {
                    BucketBall.getInstance().showRateScreen();
                } else {
                    BucketBall.getInstance().showGame();
                }
            }
        }
    }

    class SelectModeListener extends ClickListener {
        @Override
        public void clicked(InputEvent event, float x, float y) {
            Gdx.app.log("Menu", "SelectModeListener");
            Assets.playSound(Assets.clickSound);
            BucketBall.getInstance().showSelectMode();
        }
    }

    /**
     * Copies of Assets.scrW and Assets.scrH taken in the constructor, used for the button layout
     * and the star positions.
     */
    float scrW;
    float scrH;

    /**
     * Each button's y is its centre percentage of scrH minus half its height, and x centres it on
     * scrW. In the release layout the centres step down by 15%, from 90% to 15%; the other layout
     * runs from 80% to 20% without the rate button. The mode and score buttons take x from
     * startGame's width, so they share its left edge.
     */
    public MenuScreen(GameController gameController, final SpriteBatch batch, BucketBall.GameMode gameMode, Texture[] arrTexture) {
        camera = new OrthographicCamera();
        camera.setToOrtho(false, Assets.scrW, Assets.scrH);
        this.batch = batch;
        touchPos = new Vector3();
        this.gameController = gameController;
        this.gameMode = gameMode;
        this.bgArrTexture = arrTexture;
        isExitPressed = false;

        scrW = Assets.scrW;
        scrH = Assets.scrH;

        // btnRate is created only in this branch and stays null otherwise, so the addActor and
        // dispose calls on it sit behind the same test and must stay in step with it.
        if (GameInfo.GOOGLE_PLAY == GameInfo.ALIK_RELEASE) {
            startGame = new TextureActor(new Texture("start_game.png"));
            startGame.setPosition((scrW / 2 - startGame.getWidth() / 2),
                    scrH * 90 / 100 - startGame.getHeight() / 2);
            startGame.addListener(new GoToGameListener());

            mode = new TextureActor(new Texture("select_mode.png"));
            mode.setPosition((scrW / 2 - startGame.getWidth() / 2),
                    scrH * 75 / 100 - mode.getHeight() / 2);
            mode.addListener(new SelectModeListener());

            btnShowScores = new TextureActor(new Texture("btnShowScores.png"));
            btnShowScores.setPosition((scrW / 2 - startGame.getWidth() / 2),
                    scrH * 60 / 100 - mode.getHeight() / 2);
            btnShowScores.addListener(new ShowScoreListener());

            btnRate = new TextureActor(new Texture("rate.png"));
            btnRate.setPosition((scrW / 2 - btnRate.getWidth() / 2),
                    scrH * 45 / 100 - btnRate.getHeight() / 2);
            btnRate.addListener(new RateNowListener());

            btnMoreGames = new TextureActor(new Texture("moreGames.png"));
            btnMoreGames.setPosition((scrW / 2 - btnMoreGames.getWidth() / 2),
                    scrH * 30 / 100 - btnMoreGames.getHeight() / 2);
            btnMoreGames.addListener(new MoreGameListener());

            newIcon = new TextureActor(new Texture("new-icon-128.png"));
            // The icon is a sixth of the width and a fifteenth of the height, and is centred on
            // the bottom-right corner of the more-games button: x puts its centre on the button's
            // right edge, y on its bottom edge.
            newIcon.setSize(scrW / 6, scrH / 15);
            newIcon.setPosition((scrW / 2 + btnMoreGames.getWidth() / 2 - newIcon.getWidth() / 2),
                    scrH * 30 / 100 - btnMoreGames.getHeight() / 2 - newIcon.getHeight() / 2);

            exitGame = new TextureActor(new Texture("exit_game.png"));
            exitGame.setPosition((scrW / 2 - exitGame.getWidth() / 2),
                    scrH * 15 / 100 - exitGame.getHeight() / 2);
            exitGame.addListener(new ExitGameListener(gameController));
        } else {
            startGame = new TextureActor(new Texture("start_game.png"));
            startGame.setPosition((scrW / 2 - startGame.getWidth() / 2),
                    scrH * 80 / 100 - startGame.getHeight() / 2);
            startGame.addListener(new GoToGameListener());

            mode = new TextureActor(new Texture("select_mode.png"));
            mode.setPosition((scrW / 2 - startGame.getWidth() / 2),
                    (Assets.scrH * 65 / 100) - mode.getHeight() / 2);
            mode.addListener(new SelectModeListener());

            btnShowScores = new TextureActor(new Texture("btnShowScores.png"));
            btnShowScores.setPosition((scrW / 2 - startGame.getWidth() / 2),
                    scrH * 50 / 100 - mode.getHeight() / 2);
            btnShowScores.addListener(new ShowScoreListener());

            btnMoreGames = new TextureActor(new Texture("moreGames.png"));
            btnMoreGames.setPosition((scrW / 2 - btnMoreGames.getWidth() / 2),
                    scrH * 35 / 100 - btnMoreGames.getHeight() / 2);
            btnMoreGames.addListener(new MoreGameListener());

            newIcon = new TextureActor(new Texture("new-icon-128.png"));
            // Same corner placement as in the release layout, here against the button centred at
            // 35%.
            newIcon.setSize(scrW / 6, scrH / 15);
            newIcon.setPosition((scrW / 2 + btnMoreGames.getWidth() / 2 - newIcon.getWidth() / 2),
                    scrH * 35 / 100 - btnMoreGames.getHeight() / 2 - newIcon.getHeight() / 2);

            exitGame = new TextureActor(new Texture("exit_game.png"));
            exitGame.setPosition((scrW / 2 - exitGame.getWidth() / 2),
                    scrH * 20 / 100 - exitGame.getHeight() / 2);
            exitGame.addListener(new ExitGameListener(gameController));
        }

        // StretchViewport keeps world units at scrW by scrH whatever the window size, so the
        // positions set above stay valid after resize; the batch is shared with the caller.
        stage = new Stage(new StretchViewport(scrW, scrH), batch);
        stage.addActor(startGame);
        stage.addActor(mode);
        stage.addActor(btnShowScores);
        stage.addActor(btnMoreGames);
        if (GameInfo.GOOGLE_PLAY == GameInfo.ALIK_RELEASE) {
            stage.addActor(btnRate);
        }
        stage.addActor(newIcon);
        stage.addActor(exitGame);

        bgStage = new Stage(new StretchViewport(scrW, scrH), batch);

        // Starts with the background for the mode passed in; notifyGameMode swaps it later.
        bkTexture = new BackTextureActor(bgArrTexture[BucketBall.GameMode.toInt(gameMode)]);
        bkTexture.toBack();
        bgStage.addActor(bkTexture);

        addStars();
    }

    /**
     * Static and reassigned by every addStars call, so every MenuScreen instance renders and
     * disposes the texture and animation made last.
     */
    static Texture starTexture;
    public List<Star> stars;
    static Animation animStar;

    public void addStars() {
        starTexture = loadTexture("zvezda64.png");

        // Cuts a 192-pixel-square sheet into nine 64-pixel cells, left to right and then row by
        // row, in that frame order.
        animStar = new Animation(0.3f, new TextureRegion(starTexture, 0, 0, 64, 64),
                new TextureRegion(starTexture, 64, 0, 64, 64),
                new TextureRegion(starTexture, 128, 0, 64, 64),
                new TextureRegion(starTexture, 0, 64, 64, 64),
                new TextureRegion(starTexture, 64, 64, 64, 64),
                new TextureRegion(starTexture, 128, 64, 64, 64),
                new TextureRegion(starTexture, 0, 128, 64, 64),
                new TextureRegion(starTexture, 64, 128, 64, 64),
                new TextureRegion(starTexture, 128, 128, 64, 64)
        );

        stars = new ArrayList<Star>();

        // Fourteen bottom-left positions as percentages of the screen, every one with x at most
        // 20% or at least 80% so the stars stay beside the centred buttons; for example 85% of a
        // 480-unit-wide screen is 408.
        float posStar[][] = {
                {15 * scrW / 100, 15 * scrH / 100},
                {85 * scrW / 100, 80 * scrH / 100},
                {15 * scrW / 100, 15 * scrH / 100},
                {20 * scrW / 100, 85 * scrH / 100},
                {10 * scrW / 100, 23 * scrH / 100},
                {20 * scrW / 100, 47 * scrH / 100},
                {8 * scrW / 100, 63 * scrH / 100},
                {12 * scrW / 100, 90 * scrH / 100},
                {80 * scrW / 100, 20 * scrH / 100},
                {88 * scrW / 100, 32 * scrH / 100},
                {84 * scrW / 100, 40 * scrH / 100},
                {90 * scrW / 100, 63 * scrH / 100},
                {95 * scrW / 100, 78 * scrH / 100},
                {82 * scrW / 100, 94 * scrH / 100}
        };

        for (int i = 0; i < posStar.length; i++) {
            Star star = new Star(posStar[i][0], posStar[i][1]);
            stars.add(star);
        }
    }

    /**
     * Swaps the background only when the mode really changes; the same mode again is logged and
     * left alone.
     */
    public void notifyGameMode(BucketBall.GameMode newMode) {
        Gdx.app.log("Menu", "notifyGameMode curMode: " + gameMode + " new mode: " + newMode);
        if (gameMode != newMode) {
            gameMode = newMode;
            bkTexture.UpdateTexture(bgArrTexture[BucketBall.GameMode.toInt(newMode)]);
            Gdx.app.log("Menu", "notifyGameMode update bkTexture: " + BucketBall.GameMode.toInt(newMode));
        }
    }

    /**
     * Each star's update gets delta before its frame is taken from its stateTime, so stars need
     * not show the same frame. This must run between batch.begin and batch.end, as render does.
     */
    private void renderStars(float delta) {

        Star star;
        int sz = stars.size();

        for (int i = 0; i < sz; i++) {

            star = stars.get(i);
            star.update(delta);
            TextureRegion keyFrame = animStar.getKeyFrame(star.stateTime, 0);

            batch.draw(keyFrame, star.position.x, star.position.y);

        }
    }

    @Override
    public void render(float delta) {

        // The order sets the layering: background, then buttons, then stars on top. The stars come
        // after stage.draw, which leaves the batch with the stage camera's projection, so star
        // positions use the same scrW-by-scrH units.
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        bgStage.act(delta);
        bgStage.draw();

        stage.act(delta);
        stage.draw();

        batch.begin();
        renderStars(delta);
        batch.end();
    }

    @Override
    public void resize(int width, int height) {
        // Both stages get the same size and centre their cameras, so the background and the
        // buttons stay aligned.
        stage.getViewport().update(width, height, true);
        bgStage.getViewport().update(width, height, true);
    }

    @Override
    public void show() {
        Gdx.app.log("Menu", "MenuScreen show");
        // Records the menu as the current screen in GameInfo before taking input.
        GameInfo.gameScreen = GameInfo.GAME_SCREEN_MENU;
        Gdx.input.setInputProcessor(stage);
    }

    @Override
    public void hide() {
        Gdx.app.log("Menu", "MenuScreen hide");
    }

    @Override
    public void pause() {
        Gdx.app.log("Menu", "MenuScreen pause");
    }

    @Override
    public void resume() {
        Gdx.app.log("Menu", "MenuScreen resume");

        // Only ExitGame sets this flag; any other resume keeps the menu open.
        if (isExitPressed) {
            Gdx.app.log("Menu", "MenuScreen resume - Exit was pressed");
            gameController.exitGame();
        }
    }

    @Override
    public void dispose() {
        Gdx.app.log("Menu", "MenuScreen dispose");
        // Stages built around a passed-in batch do not dispose it, so the shared batch survives.
        stage.dispose();
        bgStage.dispose();
        // Its own textures go too; the backgrounds belong to BucketBall.
        startGame.getTexture().dispose();
        mode.getTexture().dispose();
        btnShowScores.getTexture().dispose();
        if (GameInfo.GOOGLE_PLAY == GameInfo.ALIK_RELEASE) {
            btnRate.getTexture().dispose();
        }
        btnMoreGames.getTexture().dispose();
        newIcon.getTexture().dispose();
        exitGame.getTexture().dispose();
        // starTexture is static, so this frees the texture that the latest addStars made.
        starTexture.dispose();
    }
}
