/*
 * Draws a sound-on or sound-off icon, picked by whether the given value equals GameInfo.SOUND_ON,
 * and UpdateState switches it later. setButtonTexture instead shows any texture at button size and
 * makes the actor touchable.
 */
package com.dorrivan.game;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;

public class OpenSettingsActor extends Actor {
    private Texture soundOn = new Texture("volOn.png");
    private Texture soundOff = new Texture("volOff.png");
    private Texture toDraw;

    public OpenSettingsActor(Integer vol) {
        if (vol == GameInfo.SOUND_ON) { //vol ON
            toDraw = soundOn;
        } else {        //vol OFF
            toDraw = soundOff;
        }
        // Both sides derive from the screen height: scrH/15 wide and scrH/17 tall.
        setSize(Assets.scrH / 15, Assets.scrH / 17);
    }

    public void UpdateState(Integer settings) {
        if (settings == GameInfo.SOUND_ON) {    //vol ON
            toDraw = soundOn;
        } else {                //vol OFF
            toDraw = soundOff;
        }
    }

    public void setButtonTexture(Texture texture, int index) {
        toDraw = texture;
        setSize(Assets.scrW / 3, Assets.scrH / 15);
        setBounds(getX(), getY(), getWidth(), getHeight());
        setTouchable(Touchable.enabled);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // The actor's colour tints the batch and stays set for whatever draws next.
        batch.setColor(this.getColor());
        batch.draw(toDraw, getX(), getY(), getWidth(), getHeight());
    }
}
