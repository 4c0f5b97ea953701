/*
 * Plays whole games through taps and drags on the 480x800 stage: each test sets the mode, rebuilds
 * the game and presses Start, then checks items, popups, life icons, the score and stored button
 * states. Timed effects are waited out with waitTimers, and the expert bar advances by rendering
 * frames by hand.
 */
package com.dorrivan.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.clearInvocations;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import java.util.HashSet;
import java.util.Set;
import org.junit.Test;

/** A game from the menu's start: levels, drops, lives, the expert bar and the game's buttons. */
public class PlayTest extends GameTest {

	/**
	 * Stores the mode (0 beginner, 1 normal, 2 expert) and re-creates the game so it is read, then
	 * taps Start in the middle of the game screen.
	 */
	private void startGame(int mode) {
		set("game_mode", mode);
		game.create();
		game.showGame();
		tap(240, 400); // Start
	}

	/**
	 * Leaves the game by its exit button and returns the score screen's label text.
	 */
	private String score() {
		tap(50, 763); // the game's exit button
		assertTrue(game.getScreen() instanceof ScoreScreen);
		return ((ScoreScreen) game.getScreen()).lblCurScore.getText().toString();
	}

	@Test
	public void levelsPlaceTheirItemsAndGoodDropsLeaveAndCount() {
		startGame(1);
		assertFalse(game.gameScreen.btnStartGame.isVisible());
		assertEquals(1, visibleItems().size());

		BallActor item = dropItem(true);
		assertFalse(item.isVisible());
		assertTrue(game.gameScreen.actGood.isVisible());
		// The good popup is gone once its timer has run, within half a second plus the margin
		// waitTimers adds.
		waitTimers(0.5f);
		assertFalse(game.gameScreen.actGood.isVisible());
		assertEquals(2, visibleItems().size());

		dropItem(true);
		waitTimers(0.5f);
		assertEquals(1, visibleItems().size());
		dropItem(true);
		waitTimers(0.5f);
		// Level two had two items, and the third good drop opens level three with three; three
		// good drops in normal score 4.
		assertEquals(3, visibleItems().size());
		assertEquals("Your Score 4", score());
	}

	@Test
	public void eachLevelPlacesItsItemsOnCellsOfTheirOwn() {
		GameInfo info = GameInfo.getInstance();
		for (int level = 0; level < 50; level++) {
			info.refreshCoordinatesArray(); // as GenerateNextLevel does
			Set<String> cells = new HashSet<>();
			for (int i = 0; i < GameInfo.MAX_ITEMS_SUPPORTED; i++)
				assertTrue(cells.add(info.rndCoorArr[i].x + ":" + info.rndCoorArr[i].y));
		}
	}

	@Test
	public void anItemOnAWrongBucketShowsTheBadPopupAndGoesBackAsOneDroppedElsewhere() {
		startGame(1);
		BallActor item = visibleItems().get(0);
		float homeX = item.getX(), homeY = item.getY();

		// Released short of any bucket, the item raises no bad popup and is back home after a
		// second of actions.
		drag(homeX + 48, homeY + 48, 240, 400); // between the grid and the buckets
		assertFalse(game.gameScreen.actBad.isVisible());
		stage().act(1f);
		assertEquals(homeX, item.getX(), 0.01f);
		assertEquals(homeY, item.getY(), 0.01f);

		dropItem(false);
		assertTrue(game.gameScreen.actBad.isVisible());
		// A wrong bucket keeps the item in play; the bad popup fades within two seconds and the
		// item returns home.
		assertTrue(item.isVisible());
		waitTimers(2f);
		assertFalse(game.gameScreen.actBad.isVisible());
		stage().act(1f);
		assertEquals(homeX, item.getX(), 0.01f);
		assertEquals(homeY, item.getY(), 0.01f);
	}

	@Test
	public void beginnerHasNoLivesAndAMissOnlySendsTheItemBack() {
		startGame(0);
		assertEquals(0, count(LifeActor.class));
		for (int i = 0; i < 5; i++)
			dropItem(false);
		waitTimers(2f);
		assertTrue(game.getScreen() instanceof GameScreen);
		assertEquals(0, count(LifeActor.class));
		assertEquals(1, visibleItems().size());
	}

	@Test
	public void normalShowsLivesAndAMissPastTheLastEndsTheGame() {
		startGame(1);
		assertEquals(3, count(LifeActor.class));
		// Three misses take all three icons but the game goes on; the fourth miss is marked last
		// and ends it.
		for (int i = 0; i < 3; i++)
			dropItem(false);
		assertEquals(0, count(LifeActor.class));
		waitTimers(2f);
		assertTrue(game.getScreen() instanceof GameScreen);

		dropItem(false);
		assertTrue(game.gameScreen.actBad.getIsLast());
		waitTimers(2f);
		assertTrue(game.getScreen() instanceof ScoreScreen);
	}

	@Test
	public void lifeIconsOfAGameLeftEarlyAreGoneFromTheNext() {
		startGame(1);
		score();
		tap(240, 440); // play again
		// Three icons, not three added to the earlier game's, and a miss in the new game removes
		// one.
		assertEquals(3, count(LifeActor.class));
		tap(240, 400);
		dropItem(false);
		assertEquals(2, count(LifeActor.class));
	}

	/** Renders frames until the expert bar has run out once, at most five seconds. */
	private void runBarOut() {
		// Stops on a lost life, a screen change or the five-second cap, rendering a frame about
		// every 101 ms.
		int lifes = game.gameScreen.getLifesCnt();
		long end = System.currentTimeMillis() + 5000;
		while (game.gameScreen.getLifesCnt() == lifes && game.getScreen() instanceof GameScreen
				&& System.currentTimeMillis() < end) {
			game.render();
			sleep(101);
		}
	}

	private static void sleep(long millis) {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
			throw new RuntimeException(e);
		}
	}

	@Test
	public void expertBarRunsDownCostsALifeAndEndsTheGameWithNoneLeft() {
		startGame(2);
		assertEquals(3, count(LifeActor.class));
		runBarOut();
		assertEquals(2, game.gameScreen.getLifesCnt());
		assertEquals(2, count(LifeActor.class));
		assertFalse(game.gameScreen.freezePrBar);

		game.gameScreen.decreaseLifes();
		game.gameScreen.decreaseLifes();
		// Set to false so the bar runs again whatever decreaseLifes left in it; with no lives left
		// its next run-out ends the game.
		game.gameScreen.freezePrBar = false;
		runBarOut();
		assertTrue(game.getScreen() instanceof ScoreScreen);
	}

	@Test
	public void goodDropsRefillTheExpertBar() throws Exception {
		startGame(2);
		for (int i = 0; i < 10; i++) {
			game.render();
			sleep(101);
		}
		// About a second of frames has lowered the private bar value, read by reflection.
		long low = bar();
		dropItem(true);
		waitTimers(0.5f);
		assertTrue(bar() > low);
	}

	private long bar() throws Exception {
		java.lang.reflect.Field field = GameScreen.class.getDeclaredField("prBarVal");
		field.setAccessible(true);
		return field.getLong(game.gameScreen);
	}

	@Test
	public void expertDoesNotScoreTheFirstItem() {
		startGame(1);
		dropItem(true);
		waitTimers(0.5f);
		String normal = score();
		startGame(2);
		dropItem(true);
		waitTimers(0.5f);
		// One good drop scores 2 in normal but 1 in expert.
		assertEquals("Your Score 2", normal);
		assertEquals("Your Score 1", score());
	}

	@Test
	public void exitButtonLeavesTheGameForTheScoreScreen() {
		startGame(1);
		tap(50, 763);
		assertTrue(game.getScreen() instanceof ScoreScreen);
		assertEquals(0, visibleItems().size());
	}

	@Test
	public void soundButtonTogglesAndTheGameSoundsFollowIt() {
		game.showGame();
		Assets.bgMusic = mock(Music.class);
		Assets.clickSound = mock(Sound.class);
		tap(443, 763); // sound off
		assertEquals(1, stored("sound_state"));
		assertEquals("volOff.png", drawnFile(game.gameScreen.btnSound));
		verify(Assets.bgMusic).stop();

		tap(50, 763);
		tap(240, 280); // back to the menu
		tap(240, 720); // the next game, with its click
		assertTrue(game.getScreen() instanceof GameScreen);
		// With sound off, the start click and the background music stay silent.
		verify(Assets.clickSound, never()).play(1);
		verify(Assets.bgMusic, never()).play();

		tap(443, 763); // sound on
		assertEquals(0, stored("sound_state"));
		assertEquals("volOn.png", drawnFile(game.gameScreen.btnSound));
		verify(Assets.bgMusic).play();
	}

	@Test
	public void vibrationButtonTogglesAndTheGameVibrationFollowsIt() {
		game.showGame();
		tap(363, 763); // vibration off
		assertEquals(1, stored("vibro_state"));
		assertEquals("VibrationOff.png", drawnFile(game.gameScreen.btnVibro));
		// Clears earlier vibrate calls so only those after the next tap are counted.
		clearInvocations(input);
		tap(240, 400); // Start
		verify(input, never()).vibrate(100);

		tap(363, 763); // vibration on
		assertEquals(0, stored("vibro_state"));
		assertEquals("VibrationOn.png", drawnFile(game.gameScreen.btnVibro));
		clearInvocations(input);
		dropItem(true);
		// A good drop with vibration on vibrates twice for 100 ms.
		verify(input, times(2)).vibrate(100);
	}

	@Test
	public void landingRule() {
		BucketBall.ItemState ok = BucketBall.ItemState.OK, fail = BucketBall.ItemState.FAIL;
		// Buckets are 160 wide from x 0 and lie under y 240: type 0 lands at x 159, y 239 and
		// fails at x 160, while x 80 at y 240 is above the buckets, so the item goes back.
		assertEquals(ok, game.VerifyLandedItem(0, 0, 159, 239));
		assertEquals(fail, game.VerifyLandedItem(0, 0, 160, 100));
		assertEquals(ok, game.VerifyLandedItem(1, 5, 160, 100));
		assertEquals(ok, game.VerifyLandedItem(1, 5, 319, 100));
		assertEquals(fail, game.VerifyLandedItem(1, 5, 320, 100));
		assertEquals(ok, game.VerifyLandedItem(2, 10, 320, 0));
		assertEquals(fail, game.VerifyLandedItem(2, 10, 100, 0));
		assertEquals(BucketBall.ItemState.RETURN_BACK, game.VerifyLandedItem(0, 0, 80, 240));
	}
}
