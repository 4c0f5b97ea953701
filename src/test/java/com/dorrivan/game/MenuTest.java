/*
 * Drives the menu by taps at stage coordinates and checks which screen follows, what is stored in
 * preferences and which platform calls the controllers receive. Preferences are cleared before
 * each test, so each starts as a fresh install.
 */
package com.dorrivan.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import org.junit.Test;

/** The menu's buttons (Google Play layout unless a test says otherwise) and the screens they open. */
public class MenuTest extends GameTest {
	/**
	 * Y centres of the six menu buttons, 120 apart, all tapped at x 240 on the 480x800 stage.
	 */
	static final float START = 720, MODE = 600, SCORES = 480, RATE = 360, MORE = 240, EXIT = 120;

	private void startFromMenu() {
		game.showMenu();
		tap(240, START);
	}

	@Test
	public void everySixthStartBeforeRatingShowsTheRateScreenAgain() {
		// On a fresh install the first four starts go straight to the game and the fifth brings
		// the rate screen, zeroing the stored start count.
		for (int i = 0; i < 4; i++) {
			startFromMenu();
			assertTrue(game.getScreen() instanceof GameScreen);
		}
		startFromMenu();
		assertTrue(game.getScreen() instanceof RateScreen);
		assertEquals(0, stored("game_start_count"));
		tap(240, 240); // remind me later
		assertTrue(game.getScreen() instanceof GameScreen);

		// After remind-me-later the count runs again from zero, so five more starts reach the game
		// and the sixth brings the screen back.
		for (int i = 0; i < 5; i++) {
			startFromMenu();
			assertTrue(game.getScreen() instanceof GameScreen);
		}
		startFromMenu();
		assertTrue(game.getScreen() instanceof RateScreen);
		tap(240, 240); // the screen shown again still has its buttons
		assertTrue(game.getScreen() instanceof GameScreen);
	}

	@Test
	public void aRatedGameNeverShowsTheRateScreen() {
		set("already_rated", 1);
		// Seven starts, past the fifth where an unrated game would show the rate screen.
		for (int i = 0; i < 7; i++) {
			startFromMenu();
			assertTrue(game.getScreen() instanceof GameScreen);
		}
	}

	@Test
	public void selectedModeIsStoredAndFollowedByTheScreens() {
		tap(240, MODE);
		assertTrue(game.getScreen() instanceof SelectModeScreen);
		assertEquals("Now: Normal", nowLabel());
		tap(240, 160); // expert
		assertTrue(game.getScreen() instanceof MenuScreen);
		// Modes are stored as 0 beginner, 1 normal, 2 expert.
		assertEquals(2, stored("game_mode"));
		assertEquals(BucketBall.GameMode.MODE_EXPERT, Assets.getDbMode());

		tap(240, MODE);
		assertEquals("Now: Expert", nowLabel());
		tap(240, 480); // beginner
		assertEquals(0, stored("game_mode"));
		tap(240, SCORES);
		// The leaderboard follows the stored mode, not the default normal.
		verify(gameController).showGlobalScores(BucketBall.GameMode.MODE_BEGINER);
	}

	/**
	 * Text of the first label starting with Now:, or null when the shown stage has none.
	 */
	private String nowLabel() {
		for (Actor actor : stage().getActors())
			if (actor instanceof Label && ((Label) actor).getText().toString().startsWith("Now:"))
				return ((Label) actor).getText().toString();
		return null;
	}

	@Test
	public void showScoresOpensTheLeaderboardOfTheCurrentMode() {
		tap(240, SCORES);
		verify(gameController).showGlobalScores(BucketBall.GameMode.MODE_NORMAL);
		assertTrue(game.getScreen() instanceof MenuScreen);
	}

	@Test
	public void withoutGooglePlayShowScoresShowsTheLocalBestsAndAnAdEveryThirdLeaving() {
		set("highscore_beginer", 4);
		set("highscore", 9);
		// Switching the release flag and re-running create rebuilds the menu with its other
		// layout, where show scores sits at y 400; restoreFlags puts the flag back after the test.
		GameInfo.GOOGLE_PLAY = GameInfo.CHINA_APPTUTTI;
		game.create();
		for (int i = 1; i <= 3; i++) {
			tap(240, 400); // show scores
			assertTrue(game.getScreen() instanceof ShowScoresScreen);
			assertEquals(1, count(Label.class, "Beginer Score    4"));
			assertEquals(1, count(Label.class, "Normal Score    9"));
			assertEquals(1, count(Label.class, "Expert Score    0"));
			tap(240, 240); // back to menu
			assertTrue(game.getScreen() instanceof MenuScreen);
			// Integer division gives 0, 0, 1 for i = 1, 2, 3, so only the third return to the menu
			// shows an interstitial.
			verify(adsController, times(i / 3)).showInterstitialAd();
		}
		verify(gameController, never()).showGlobalScores(BucketBall.GameMode.MODE_NORMAL);
	}

	/**
	 * Counts labels on the shown stage whose text equals the given one exactly.
	 */
	private static int count(Class<Label> type, String text) {
		int n = 0;
		for (Actor actor : stage().getActors())
			if (type.isInstance(actor) && ((Label) actor).getText().toString().equals(text))
				n++;
		return n;
	}

	@Test
	public void rateFromTheMenuMarksTheGameRatedAndOpensTheStore() {
		tap(240, RATE);
		assertEquals(1, stored("already_rated"));
		verify(gameController).rateApp();
	}

	@Test
	public void rateScreenButtons() {
		set("game_start_count", 5);
		startFromMenu();
		tap(240, 360); // rate
		assertEquals(1, stored("already_rated"));
		verify(gameController).rateApp();
		// Rating opens the store but leaves the rate screen shown, unlike no thanks.
		assertTrue(game.getScreen() instanceof RateScreen);

		set("already_rated", 0);
		set("game_start_count", 5);
		startFromMenu();
		tap(240, 120); // no thanks
		assertEquals(1, stored("already_rated"));
		assertTrue(game.getScreen() instanceof GameScreen);
	}

	@Test
	public void moreGamesFromTheMenuAndFromTheScreenOfferedOnTheFirstExit() {
		tap(240, MORE);
		verify(gameController).showMoreGames();

		tap(240, EXIT); // a fresh install's first exit
		assertTrue(game.getScreen() instanceof ShowMoreGamesScreen);
		verify(gameController, never()).showAppBrainOnExitAdd();
		tap(240, 360);
		verify(gameController, times(2)).showMoreGames();
		tap(240, 240); // a real exit
		verify(gameController).showAppBrainOnExitAdd();
	}

	@Test
	public void theNextExitShowsTheExitAdThenTheAppCloses() {
		tap(240, EXIT);
		game.showMenu();
		tap(240, EXIT);
		assertTrue(game.getScreen() instanceof MenuScreen);
		assertEquals(1, stored("exit_count"));
		// The controller here does nothing on this call, so exitGame waits for the resume below.
		verify(gameController).showAppBrainOnExitAdd();
		verify(gameController, never()).exitGame();
		game.resume(); // back from the ad
		verify(gameController).exitGame();
	}
}
