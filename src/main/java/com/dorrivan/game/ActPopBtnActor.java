/*
 * Shows an image centred on screen for a moment with a sound, then acts by its kind. A good actor
 * hides after half a second and asks BucketBall for the next step. A bad actor hides after two
 * seconds and sends the given ball back to its start; outside beginner mode it then either ends
 * the game, once the parent screen's life count drops below zero, or clears the parent's
 * progress-bar freeze flag. Sounds play only while BucketBall reports SOUND_ON.
 */
package com.dorrivan.game;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Timer;

public class ActPopBtnActor extends Actor {
    private Texture toDraw;
    private GameScreen parent;
    boolean isGood;
    public boolean isLast;
    private Sound snd,sndBad2;
    private int ballIdx;
    public ActPopBtnActor(GameScreen parent, Texture toDraw ,boolean isGood) {
        this.toDraw = toDraw;
        this.isGood = isGood;
        this.parent = parent;
        this.isLast = false;
        if(isGood)
             snd = Assets.sndGood;
        else {
            snd = Assets.sndBad;
            sndBad2 =  Assets.sndBad2;
        }

        // A square of a third of the screen width, centred horizontally at 45% of the height; with
        // 480x800 it is 160x160 at (160, 280).
        setSize(Assets.scrW / 3, Assets.scrW / 3);
        setPosition(Assets.scrW / 2 - getWidth() / 2, Assets.scrH / 100 * 45 - getHeight() / 2);
    }

    public void activate() {
        setVisible(true);
        if(BucketBall.getInstance().getSoundState() == GameInfo.SOUND_ON)
            snd.play();
        // The task runs once after 0.5 s; only the good variant does more than hide here, since a
        // bad one takes its follow-up from the other activate.
        Timer.schedule(new Timer.Task() {
            @Override
            public void run() {
                setVisible(false);
                if(isGood == true)
                   BucketBall.getInstance().checkNext();
            }
        }, 0.5f);
    }

    public void setLast(boolean isLast)
    {
        this.isLast = isLast;
    }

    public boolean getIsLast() {return isLast;}

    /**
     * The timer task below uses this call's ballIdx parameter, so a second call before it fires
     * does not change which ball is returned.
     */
    public void activate(boolean isLast, int ballIdx) {
        this.ballIdx = ballIdx;
        System.out.println("activate BAD : isLast: " + isLast);
        setLast(isLast);
        if(BucketBall.getInstance().getSoundState() == GameInfo.SOUND_ON) {
            if(isLast)
                sndBad2.play();
            else
                snd.play();
        }

        setVisible(true);
        Timer.schedule(new Timer.Task() {
            @Override
            public void run() {
               setVisible(false);
                if(isGood == false)
                {
                    System.out.println("activate BAD action");
                    parent.ballActors[ballIdx].returnBack();

                    if(Assets.getDbMode() == BucketBall.GameMode.MODE_BEGINER)
                        return;
                    System.out.println("activate BAD lifes: " + parent.getLifesCnt());
                    // Checked after the two-second delay, so it sees any life changes made
                    // meanwhile; a count of exactly zero still lets play go on.
                    if ( parent.getLifesCnt() < 0) {
                        System.out.println("activate isGood: " + isGood + " isLast: " + getIsLast());
                        BucketBall.getInstance().NotifyStopGame(false, false);
                    } else {
                        parent.freezePrBar = false;
                    }
                }
            }
        }, 2f);
    }


    @Override
    public void draw(Batch batch, float parentAlpha)
    {
        batch.setColor(getColor());
        batch.draw(toDraw, getX(), getY(), getWidth(), getHeight());

    }

}
