/*
 * Tests the end of a game: each test seeds stored values, creates the game, plays through play,
 * then checks the score screen's labels, the stored best scores and the calls made on the mocked
 * controllers. Taps act on whatever screen is current, so the order of steps matters.
 */
package com.dorrivan.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;

import org.junit.Test;

/** The score screen after a game, with the best score kept per mode. */
public class ScoreTest extends GameTest {

	/** Plays a game from its Start with the given number of good drops, then leaves it. */
	private ScoreScreen play(int drops) {
		game.showGame();
		tap(240, 400);
		for (int i = 0; i < drops; i++) {
			dropItem(true);
			waitTimers(0.5f);
		}
		tap(50, 763);
		return (ScoreScreen) game.getScreen();
	}

	@Test
	public void showsScoreAndBestCongratulatesANewBestAndOffersThreeWays() {
		set("highscore", 1);
		game.create();
		ScoreScreen score = play(1);
		// One good drop scores 2, which beats the seeded best of 1. The best label still shows the
		// old 1, while storage and the leaderboard get 2.
		assertEquals("Your Score 2", score.lblCurScore.getText().toString());
		assertEquals("Highest Score 1", score.lblHScore.getText().toString());
		assertTrue(score.lblCongrats.isVisible());
		assertEquals(2, stored("highscore"));
		verify(gameController).setGlobalScore(BucketBall.GameMode.MODE_NORMAL, 2);
		verify(gameController).showGlobalScores(BucketBall.GameMode.MODE_NORMAL);

		tap(240, 440); // play again
		assertTrue(game.getScreen() instanceof GameScreen);
		tap(50, 763);
		assertEquals("Your Score 0", score.lblCurScore.getText().toString());
		assertEquals("Highest Score 2", score.lblHScore.getText().toString());
		assertFalse(score.lblCongrats.isVisible());
		// There is still one call in total, because the second leaving, with 0, did not show the
		// leaderboard again.
		verify(gameController, times(1)).showGlobalScores(BucketBall.GameMode.MODE_NORMAL);
		tap(240, 280); // back to menu
		assertTrue(game.getScreen() instanceof MenuScreen);
		verify(adsController, never()).showInterstitialAd();

		// No interstitial came after two leavings; this third one brings it.
		play(0);
		tap(240, 440); // the third leaving
		verify(adsController).showInterstitialAd();
		tap(50, 763);
		tap(240, 120); // exit
		verify(gameController).showAppBrainOnExitAdd();
		// Exit waits for the ad, and only resuming afterwards ends the game.
		game.resume(); // back from the exit ad
		verify(gameController).exitGame();
	}

	@Test
	public void aModeChangeKeepsEachModesBestApart() {
		set("highscore", 10);
		game.create();
		// The seeded 10 belongs to normal mode, so beginner starts at 0. Its 2 is a new best and
		// is stored under its own key, leaving the normal key untouched.
		game.updateGameMode(BucketBall.GameMode.MODE_BEGINER);
		ScoreScreen score = play(1);
		assertEquals("Highest Score 0", score.lblHScore.getText().toString());
		assertTrue(score.lblCongrats.isVisible());
		assertEquals(2, stored("highscore_beginer"));
		assertEquals(10, stored("highscore"));

		game.updateGameMode(BucketBall.GameMode.MODE_NORMAL);
		score = play(0);
		assertEquals("Highest Score 10", score.lblHScore.getText().toString());
		assertEquals(10, stored("highscore"));
	}
}
