/*
 * Builds single screens and actors directly rather than reaching them through the menu, then
 * checks what they store, draw or switch to.
 */
package com.dorrivan.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verify;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import org.junit.Test;

/** Parts that a caller builds and shows itself. */
public class PartsTest extends GameTest {

	@Test
	public void settingsScreenStoresItsTogglesAndItsExitContinuesTheGame() {
		Texture[] backgrounds = { new Texture("bg1.png"), new Texture("bg2.png"), new Texture("bg3.png") };
		game.setScreen(new SettingsScreen(gameController, adsController, new SpriteBatch(),
				BucketBall.GameMode.MODE_NORMAL, backgrounds));
		// Each tap flips the stored setting between 0 and 1, as the second volume tap shows.
		tap(240, 640); // volume
		assertEquals(1, stored("sound_state"));
		tap(240, 520); // vibration
		assertEquals(1, stored("vibro_state"));
		tap(240, 640);
		assertEquals(0, stored("sound_state"));
		tap(90, 766); // exit
		assertTrue(game.getScreen() instanceof GameScreen);
	}

	@Test
	public void openSettingsActorShowsTheSoundState() {
		OpenSettingsActor actor = new OpenSettingsActor(0);
		assertEquals("volOn.png", drawnFile(actor));
		actor.UpdateState(1);
		assertEquals("volOff.png", drawnFile(actor));
	}

	@Test
	public void winPopupApplaudsThenEndsTheGame() {
		game.showGame();
		Assets.sndApplause = mock(Sound.class);
		// Needs the game screen that showGame builds; the mocked applause lets the play call be
		// checked.
		WinPopBtnActor win = new WinPopBtnActor(game.gameScreen, new Texture("yes.png"));
		win.activate();
		assertTrue(win.isVisible());
		verify(Assets.sndApplause).play();
		// The popup's timer hides it and ends the game within six seconds; waitTimers then runs
		// what the timer posted.
		waitTimers(6f);
		assertFalse(win.isVisible());
		assertTrue(game.getScreen() instanceof ScoreScreen);
	}
}
