package com.dorrivan.game;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;

/**
 * A touchable button drawn with one texture, a third of screen width by a fifteenth of its
 * height. The index tells buttons that share a listener apart.
 */
public class TextureActor extends Actor {
    private Texture toDraw;
    private int index;

    public TextureActor(Texture texture) {
        this(texture, 0);
    }

    public TextureActor(Texture texture, int index) {
        this.index = index;
        toDraw = texture;
        setSize(Assets.scrW / 3f, Assets.scrH / 15f);
        setBounds(getX(), getY(), getWidth(), getHeight());
        setTouchable(Touchable.enabled);
    }

    public int getIndex() {
        return index;
    }

    public Texture getTexture() {
        return toDraw;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        batch.setColor(getColor());
        batch.draw(toDraw, getX(), getY(), getWidth(), getHeight());
    }
}
