/*
 * Picks between two textures loaded per instance, following the stored vibration setting; field
 * initialisers run before the constructor body, so UpdateState already has both.
 */
package com.dorrivan.game;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * Icon that follows the stored vibration state: 0 shows vibration on, any other value off.
 */
public class VibroButtonActor extends Actor {
    private Texture vibroOn = new Texture("VibrationOn.png");
    private Texture vibroOff = new Texture("VibrationOff.png");
    private Texture toDraw;

    public VibroButtonActor() {
        UpdateState();
        setSize(Assets.scrH/15f, Assets.scrH/17f);
    }

    /**
     * Reads the setting only when called, so a caller that changes it must call this before the
     * icon follows.
     */
    public void UpdateState() {
        if (Assets.getVibroState() == 0)
            toDraw = vibroOn;
        else
            toDraw = vibroOff;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        batch.setColor(getColor());
        batch.draw(toDraw, getX(), getY(), getWidth(), getHeight());
    }
}
