package com.dorrivan.game;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * One life icon in the row under the top bar, left-aligned: spacing is the gap between two icons
 * and place the icon's place in the row, from 0. At 480x800 the icons are 36 high at y 688, between
 * the expert progress bar (up to 681) and the top bar (from 730).
 */
public class LifeActor extends Actor {
    private static final float SIZE = 36;
    private static Texture lifeTexture;

    public LifeActor(int spacing, int place) {
        if (lifeTexture == null)
            lifeTexture = new Texture("life.png");
        setSize(SIZE, SIZE);
        setPosition(10 + place * (SIZE + spacing), 688);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        batch.draw(lifeTexture, getX(), getY(), getWidth(), getHeight());
    }
}
