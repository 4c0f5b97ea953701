/*
 * Shows the stored high scores for three difficulty levels over a background chosen by game mode,
 * with a button that returns to the menu. Two stages share the passed SpriteBatch: bgStage holds
 * only the background and is drawn first, and stage holds the labels and the button and is drawn
 * on top. The labels are built once in the constructor, but their text and layout are refreshed in
 * show(), so each visit reads the current values of Assets.dbHighScore. notifyGameMode swaps the
 * background when the mode changes, and hide() counts exits to pace interstitial ads.
 */
package com.dorrivan.game;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.viewport.StretchViewport;

public class ShowScoresScreen extends ApplicationAdapter  implements Screen {
    private GameController gameController;
    private AdsController adsController;
    private BucketBall.GameMode gameMode;
    /**
     * One background per game mode, indexed by BucketBall.GameMode.toInt, so the array must have
     * an entry for every mode index.
     */
    private Texture[] bgArrTexture;
    private boolean isExitPressed;
    /**
     * Counts calls to hide() and is never reset, so the ad pacing carries across visits.
     */
    private int cntSessions;

    BitmapFont font;
    Label.LabelStyle style;
    Label lblBeginScore, lblNormalScore, lblExpertScore;

    private TextureActor btnBckToMenu;

    private Stage bgStage;
    private BackTextureActor bkTexture;

    private Stage stage;

    public ShowScoresScreen(final GameController gameController, final AdsController adsController,
                            SpriteBatch batch,BucketBall.GameMode mode, Texture[] bckTextureArr) {
        this.gameController = gameController;
        this.adsController = adsController;
        this.gameMode = mode;
        this.bgArrTexture = bckTextureArr;
        this.isExitPressed = false;
        this.cntSessions = 0;

        font = new BitmapFont(Gdx.files.internal("AlikTahoma.fnt"));
        font.getData().setScale(2f,2f);
        // Color takes components in the 0 to 1 range, so each 0 to 255 channel is divided by 255.
        Color c = new Color(212f/255f, 175f/255f, 55f/255f, 1);
        style = new Label.LabelStyle(font, c);
        lblBeginScore = new Label("Beginer Score", style);
        lblNormalScore = new Label("Normal Score", style);
        lblExpertScore = new Label("Expert Score", style);

        btnBckToMenu = new TextureActor(new Texture("return_to_menu.png"));
        // Centres the button horizontally with its middle at 30% of screen height; with scrH 800
        // its centre lands at y 240.
        btnBckToMenu.setPosition(Assets.scrW/2f - btnBckToMenu.getWidth()/2, (Assets.scrH/100f)*30f - btnBckToMenu.getHeight()/2 );
        btnBckToMenu.addListener(new BackToMenuListener());

        // Both stages use the same StretchViewport size, so actor coordinates are in Assets.scrW
        // by Assets.scrH units whatever the window size.
        bgStage = new Stage(new StretchViewport(Assets.scrW, Assets.scrH), batch);
        bkTexture = new BackTextureActor(bgArrTexture[BucketBall.GameMode.toInt(gameMode)]);
        bkTexture.toBack();
        bgStage.addActor(bkTexture);

        stage = new Stage(new StretchViewport(Assets.scrW, Assets.scrH), batch);
        stage.addActor(lblBeginScore);
        stage.addActor(lblNormalScore);
        stage.addActor(lblExpertScore);
        stage.addActor(btnBckToMenu);
    }

    public void notifyGameMode(BucketBall.GameMode mode) {
        Gdx.app.log("ScoreScreen","notifyGameMode curMode: "+ gameMode + " new mode: "+ mode);
        // The texture is replaced only when the mode differs, so repeated notifications with the
        // same mode leave the background as it is.
        if(gameMode != mode) {
            gameMode = mode;
            bkTexture.UpdateTexture(bgArrTexture[BucketBall.GameMode.toInt(gameMode)]);
            Gdx.app.log("ScoreScreen","notifyGameMode update bkTexture: "+ BucketBall.GameMode.toInt(gameMode));
        }
    }

    @Override
    public void render(float delta) {
        // The colour buffer is cleared before drawing so that nothing from the previous frame
        // shows through.
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        // The background stage is drawn but not acted, and it is drawn first so that it stays
        // behind the labels and the button.
        bgStage.draw();

        stage.act(delta);
        stage.draw();
    }

    @Override
    public void show() {
        // Input is routed to this stage on every show so that the back button receives touches
        // while the screen is visible.
        Gdx.input.setInputProcessor(stage);
        Gdx.app.log("ScoreScreen","notifyGameMode curMode: "+ gameMode + " new mode: "+ gameMode);

        lblBeginScore.setText("Beginer Score    " + Assets.dbHighScore[0].toString());
        // The label is resized to its preferred size after the text changes, so the centring on
        // the next line uses the width of the new text.
        lblBeginScore.setSize(lblBeginScore.getPrefWidth(), lblBeginScore.getPrefHeight());
        // The rows sit at 85%, 70% and 55% of screen height, one row per entry of dbHighScore from
        // index 0 to 2.
        lblBeginScore.setPosition(Assets.scrW / 2f - (lblBeginScore.getWidth()/2), (Assets.scrH / 100f)*85f);

        lblNormalScore.setText("Normal Score    " + Assets.dbHighScore[1].toString());
        lblNormalScore.setSize(lblNormalScore.getPrefWidth(), lblNormalScore.getPrefHeight());
        lblNormalScore.setPosition(Assets.scrW / 2f - (lblNormalScore.getWidth()/2), (Assets.scrH / 100f)*70f);

        lblExpertScore.setText("Expert Score    " + Assets.dbHighScore[2].toString());
        lblExpertScore.setSize(lblExpertScore.getPrefWidth(), lblExpertScore.getPrefHeight());
        lblExpertScore.setPosition(Assets.scrW / 2f - (lblExpertScore.getWidth()/2), (Assets.scrH / 100f)*55f);
    }

    @Override
    public void hide() {
        // show an interstitial ad every third time the screen is left
        if (++cntSessions % 3 == 0) {
            this.adsController.showInterstitialAd();
        }
    }

    @Override
    public void dispose() {
        // The button texture is created in this class, so it is disposed here explicitly; the
        // stages and the font are released after it.
        btnBckToMenu.getTexture().dispose();
        font.dispose();
        stage.dispose();
        bgStage.dispose();
    }

    @Override
    public void pause() {

    }

    @Override
    public void resize(int width, int height) {
        // Passing true re-centres each stage's camera on the new viewport so that the fixed layout
        // stays in view.
        stage.getViewport().update(width, height, true);
        bgStage.getViewport().update(width, height, true);
    }

    @Override
    public void resume() {

    }


    private class BackToMenuListener extends ClickListener {
        @Override
        public void clicked(InputEvent event, float x, float y) {
            System.out.println("BeckToMenuListener - clicked");
            // Navigation goes through the BucketBall singleton instead of a reference held by this
            // screen.
            BucketBall.getInstance().showMenu();
        }
    }
}
