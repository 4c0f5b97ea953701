/*
 * Checks the launcher's platform side under Robolectric: each store action starts a view intent
 * for the expected address, exiting finishes the activity, and call state changes suspend and
 * resume the game's sound once per change.
 */
package com.dorrivan.bucketfruit2.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.CALLS_REAL_METHODS;
import static org.mockito.Mockito.mock;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import com.dorrivan.game.Assets;
import com.dorrivan.game.BucketBall;
import com.dorrivan.game.GameScreen;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The launcher as the game's GameController. create() can't run here (libGDX's initialize needs
 * the device's EGL), so the activity is built and used without it.
 */
@RunWith(RobolectricTestRunner.class)
public class AndroidLauncherTest {
	private AndroidLauncher launcher;

	@Before
	public void buildLauncher() {
		// get() returns the activity without running its lifecycle, so onCreate and libGDX's setup
		// never run.
		launcher = Robolectric.buildActivity(AndroidLauncher.class).get();
	}

	private Intent startedActivity() {
		// Takes the next intent the activity queued with startActivity, or null if none is left.
		return shadowOf(launcher).getNextStartedActivity();
	}

	@Test
	public void rateOpensTheGamesStorePage() {
		launcher.rateApp();
		Intent intent = startedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("market://details?id=com.dorrivan.bucketfruit2.android", intent.getDataString());
	}

	@Test
	public void moreGamesOpensThePublishersGamesInTheStore() {
		launcher.showMoreGames();
		Intent intent = startedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("market://search?q=pub:Dorrivan", intent.getDataString());
	}

	@Test
	public void exitFinishesTheActivity() {
		launcher.exitGame();
		assertTrue(launcher.isFinishing());
	}

	@Test
	public void withNoExitAdToShowTheGameExitsAtOnce() {
		// The ad network reports no ad shown here, so the call falls through to exitGame.
		launcher.showAppBrainOnExitAdd();
		assertTrue(launcher.isFinishing());
	}

	@Test
	public void aCallMutesTheGamesSoundsWhileItLasts() {
		Application application = RuntimeEnvironment.getApplication();
		// getCallState needs this permission, so it is granted before the launcher asks.
		shadowOf(application).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		TelephonyManager phone = (TelephonyManager) application.getSystemService(Context.TELEPHONY_SERVICE);
		// A game screen without its stages: only its sound switch is used.
		BucketBall.getInstance().gameScreen = mock(GameScreen.class, CALLS_REAL_METHODS);
		// 0 means sound on; the asserts below trace suspendGame setting it to 1 and resumeGame
		// setting it back to 0.
		Assets.soundEnabled = 0;

		launcher.checkPhoneState();
		assertEquals(0, (int) Assets.soundEnabled);
		shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_RINGING);
		launcher.checkPhoneState();
		assertEquals(1, (int) Assets.soundEnabled);
		// Ringing to off-hook is still a call, so the state does not change, no second suspend
		// runs and soundEnabled stays 1.
		shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
		launcher.checkPhoneState();
		assertEquals(1, (int) Assets.soundEnabled);
		shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_IDLE);
		launcher.checkPhoneState();
		assertEquals(0, (int) Assets.soundEnabled);
		assertFalse(launcher.isFinishing());
	}
}
