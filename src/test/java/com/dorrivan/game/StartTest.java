/*
 * Checks startup from seeded settings: the game opens on the menu with the stored mode, best score
 * and sound setting loaded. The menu's star animation advances with render time.
 */
package com.dorrivan.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import org.junit.Test;

public class StartTest extends GameTest {

	/**
	 * Stored mode 2 is read back as expert, which is why the current best of 17 comes from the
	 * expert key.
	 */
	@Override
	protected void prepare() {
		set("game_mode", 2);
		set("highscore_expert", 17);
		set("sound_state", 1);
	}

	@Test
	public void opensOnTheMenuWithAssetsAndSettingsLoadedAndTwinklingStars() {
		assertTrue(game.getScreen() instanceof MenuScreen);
		assertEquals(BucketBall.GameMode.MODE_EXPERT, game.dbMode);
		assertEquals(17, (int) Assets.getCurrentHighScore());
		assertEquals(1, (int) Assets.soundEnabled);
		assertNotNull(Assets.font);
		assertNotNull(game.gameScreen);
		assertNotNull(game.showScoresScreen);

		MenuScreen menu = (MenuScreen) game.getScreen();
		assertEquals(14, menu.stars.size());
		menu.render(0.1f);
		TextureRegion first = MenuScreen.animStar.getKeyFrame(0f, 0);
		TextureRegion later = MenuScreen.animStar.getKeyFrame(0.35f, 0);
		// At 0.35 s the animation is past the first 0.3 s frame, so the frame differs.
		assertNotEquals(first, later);
		// 9 frames of 0.3 s: at 2.75 s the loop is back at its first frame.
		assertSame(first, MenuScreen.animStar.getKeyFrame(2.75f, 0));
		// The single render of 0.1 s advanced the first star's own state time by that amount.
		assertEquals(0.1f, menu.stars.get(0).stateTime, 1e-6);
	}
}
