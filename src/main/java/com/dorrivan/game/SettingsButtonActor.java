/*
 * Draws one of two textures as a toggle: the integer stored in preferences under the actor's name
 * picks the on texture for 0 and the off texture for any other value, both at construction and in
 * UpdateState. UpdateState changes only what is drawn; the caller writes the preference.
 */
package com.dorrivan.game;

import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class SettingsButtonActor extends Actor {
	private Texture toDraw;
	private Texture textureOn;
	private Texture textureOff;
	private String name;
	Preferences prefs;	
	private Integer state;
	
	public SettingsButtonActor(String name, String textureOnPath, String textureOffPath, int index) {
		System.out.println("SettingsButtonActor " + textureOnPath + " " + textureOffPath);
		textureOn = new Texture(textureOnPath);
		textureOff = new Texture(textureOffPath);
		this.name = name;
		this.state = Assets.prefs.getInteger(this.name, 0);
		if(this.state == 0) {
			toDraw = textureOn;
		} else {
			toDraw = textureOff;
		}
		// Sized from screen height alone; with scrH 900 the button is 300 by 60.
		this.setSize(Assets.scrH / 3f, Assets.scrH / 15f);
	}

	@Override
	public String getName() {
		return name;
	}
	
	public void UpdateState(Integer newState) {
		if(newState == 0) {
			toDraw = textureOn;
		} else {
			toDraw = textureOff;
		}
	}

	@Override
	public void draw(Batch batch, float alpha) {
		batch.setColor(this.getColor());
		batch.draw(toDraw, getX(), getY(), getWidth(), getHeight());
	}
}
