/*
 * Draws the score badge at a fixed spot with the score as text over it; updateScore rewrites the
 * number and shifts it left as it gains digits.
 */
package com.dorrivan.game;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class ScoreBallActor extends Actor {
    private Texture levelTexture = Assets.scoreTexture;
    private String textStr;
    private float textX;
    private float textY;
    private float X = 220f;
    private float Y = 732f;
    private int tWidth = 64;
    private int tHeight = 66;

    public ScoreBallActor() {
        super();

        setPosition(X, Y);
        setSize(tWidth, tHeight);
        textStr = String.format("%d", 0);
        textY = Y + tHeight / 2 + 14;
        textX = X + tWidth / 2 - 20;
    }

    /**
     * Half the width is 32 by integer division, so a score of 7 puts textX at 220+32-12 = 240, 42
     * at 234 and 100 or more at 224; textY stays at 732+33+14 = 779 from the constructor.
     */
    public void updateScore(int score) {
        textStr = String.format("%d", score);
        if (score < 10) {
            textX = X + tWidth / 2 - 12;
        } else if (score < 100) {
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
