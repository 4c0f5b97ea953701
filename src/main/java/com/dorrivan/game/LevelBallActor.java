/*
 * Draws the level badge texture at a fixed spot with the level number as text over it; updateLevel
 * rewrites the number and shifts it left as it gains digits.
 */
package com.dorrivan.game;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class LevelBallActor extends Actor {
    private Texture levelTexture = Assets.levelTexture;
    private String textStr;
    private float textX;
    private float textY;
    private float X = 120f;
    private float Y = 730f;
    private int tWidth = 64;
    private int tHeight = 66;


    public LevelBallActor() {
        super();
        setPosition(X, Y);
        setSize(tWidth, tHeight);
        textStr = String.format("%d", 0);
        textY = Y + tHeight / 2 + 14;
        textX = X + tWidth / 2 - 20;
    }

    /**
     * Half the width is 32 by integer division, so level 7 puts textX at 120+32-12 = 140, level 42
     * at 134 and 100 or more at 124; textY stays at 730+33+14 = 777 from the constructor.
     */
    public void updateLevel(int level) {
        textStr = String.format("%d", level);
        if (level < 10) {
            textX = X + tWidth / 2 - 12;
        } else if (level < 100) {
            textX = X + tWidth / 2 - 18;
        } else {
            textX = X + tWidth / 2 - 28;
        }
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        batch.draw(levelTexture, getX(),getY(), getWidth(), getHeight());
        Assets.font.draw(batch, textStr, textX, textY);
    }
}
