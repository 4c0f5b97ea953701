package com.dorrivan.game;

import com.badlogic.gdx.math.Vector2;

/**
 * One twinkling star of the menu: where it stands and how long its animation has run.
 */
public class Star {
	public final Vector2 position;
	public float stateTime;

	public Star(float x, float y) {
		position = new Vector2(x, y);
		stateTime = 0;
	}

	public void update(float delta) {
		stateTime += delta;
	}
}
