/*
 * Draws one texture stretched over the bounds set at construction; UpdateTexture swaps it, and the
 * next draw uses the new one.
 */
package com.dorrivan.game;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * A screen's background, filling the whole screen.
 */
public class BackTextureActor extends Actor {
    private Texture toDraw;

    public BackTextureActor(Texture texture) {
        toDraw = texture;
        setBounds(0, 0, Assets.scrW, Assets.scrH);
    }

    /**
     * Nothing here disposes the texture being replaced.
     */
    public void UpdateTexture(Texture texture) {
        toDraw = texture;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        batch.draw(toDraw, getX(), getY(), getWidth(), getHeight());
    }
}
