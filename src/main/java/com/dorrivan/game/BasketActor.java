/*
 * A basket image sized to a third of the screen width and a quarter of its height (160x200 on
 * 480x800), carrying an integer colour code that getBucketColor returns.
 */
package com.dorrivan.game;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class BasketActor extends Actor {
	private Texture toDraw;
	private int colorToDraw;
	
	public BasketActor(Texture texture, int toDraw) {
		this.toDraw = texture;
		colorToDraw = toDraw;
	
		setSize(Assets.scrW/3, Assets.scrH/4);
	}
	
	public int getBucketColor() {
		return colorToDraw;
	}

	@Override
	public void draw(Batch batch, float parentAlpha)
	{
		batch.draw(toDraw, getX(), getY(), getWidth(), getHeight());
	}
	
	public void end() {
		System.out.println("BasketActor End called");
	}

}
