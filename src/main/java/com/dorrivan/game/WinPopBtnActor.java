package com.dorrivan.game;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Timer;

public class WinPopBtnActor extends Actor {
    private Texture toDraw;
    private GameScreen parent;
    public boolean isLast;

    public WinPopBtnActor(GameScreen p, Texture texture) {
        toDraw = texture;
        parent = p;
        isLast = false;

        // Square popup whose side is three quarters of the screen width, centred horizontally with
        // its middle at 45% of screen height; with scrW 480 the side is 360.
        setSize(Assets.scrW/4f*3f, Assets.scrW/4f*3f);
        setPosition(Assets.scrW/2f - getWidth()/2f, (Assets.scrH/100f)*45f - getHeight()/2f);
    }
    /**
     * Shows the popup and plays the applause sound.
     */
    public void activate() {
        setVisible(true);
        Assets.sndApplause.play();
        // hide the popup and stop the game after a delay
        Timer.schedule(new Timer.Task() {
            @Override
            public void run() {
                System.out.println("YouWon timeout...");
                setVisible(false);
                BucketBall.getInstance().NotifyStopGame(false, false);
            }
        }, 6f);
    }
    public void setLast(boolean b) {
        isLast = b;
    }
    public boolean getIsLast() {
        return isLast;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        batch.setColor(getColor());
        batch.draw(toDraw, getX(), getY(), getWidth(), getHeight());
    }
}
