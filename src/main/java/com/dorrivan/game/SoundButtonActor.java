/*
 * Draws a sound toggle button as one of two textures, on or off, stretched to the actor's bounds.
 * The texture is picked by comparing a config value with GameInfo.SOUND_ON, both at construction
 * and in UpdateState.
 */
package com.dorrivan.game;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;

public class SoundButtonActor extends Actor {
    /**
     * Each instance loads both textures, so switching state only swaps a reference.
     */
    private Texture soundOn = new Texture("volOn.png");
    private Texture soundOff = new Texture("volOff.png");
    private Texture toDraw;

    public SoundButtonActor(Integer lastConfig) {
        if (lastConfig == GameInfo.SOUND_ON)
            toDraw = soundOn;
        else
            toDraw = soundOff;

        // Both sides are derived from screen height, which keeps the icon's proportions across
        // screen widths.
        setSize(Assets.scrH/15f, Assets.scrH/17f);
    }

    public void UpdateState(Integer conf) {
        if (conf == GameInfo.SOUND_ON)
            toDraw = soundOn;
        else
            toDraw = soundOff;
    }

    public void setButtonTexture(Texture texture, int index) {
        toDraw = texture;
        // Unlike the constructor, the width here is a third of the screen width, for a wider
        // button shape.
        setSize(Assets.scrW/3f, Assets.scrH/15f);
        setBounds(getX(), getY(), getWidth(), getHeight());
        setTouchable(Touchable.enabled);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        batch.setColor(getColor());
        batch.draw(toDraw, getX(), getY(), getWidth(), getHeight());
    }
}
