package com.dorrivan.bucketfruit2.android;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.telephony.TelephonyManager;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.dorrivan.game.AdsController;
import com.dorrivan.game.BucketBall;
import com.dorrivan.game.GameController;
import com.dorrivan.stubs.AdNetwork;
import com.dorrivan.stubs.Leaderboards;

/**
 * The activity that Android starts: it runs the game and does the phone's part for it, as its
 * GameController and AdsController. Ads and leaderboards go through the stand-ins in stubs/.
 */
public class AndroidLauncher extends AndroidApplication implements GameController, AdsController {
	public static final String STORE_PAGE = "market://details?id=" + BuildConfig.APPLICATION_ID;
	public static final String PUBLISHER_GAMES = "market://search?q=pub:Dorrivan";

	private final AdNetwork adNetwork = new AdNetwork();
	private final Leaderboards leaderboards = new Leaderboards();
	private boolean inCall = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		BucketBall game = BucketBall.getInstance();
		game.setGameController(this);
		game.setAdsController(this);
		Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
		game.setVibroExists(vibrator != null && vibrator.hasVibrator());
		initialize(game, new AndroidApplicationConfiguration());
	}

	private void openStore(String address) {
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(address)));
	}

	@Override
	public void rateApp() {
		openStore(STORE_PAGE);
	}

	@Override
	public void showMoreGames() {
		openStore(PUBLISHER_GAMES);
	}

	@Override
	public void exitGame() {
		finish();
	}

	/**
	 * Called before every sound: the game's sounds are suspended once when a call starts and
	 * resumed once when it has ended.
	 */
	@Override
	public void checkPhoneState() {
		TelephonyManager phone = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		boolean calling = phone.getCallState() != TelephonyManager.CALL_STATE_IDLE;
		if (calling == inCall)
			return;
		inCall = calling;
		if (calling)
			BucketBall.getInstance().suspendGame();
		else
			BucketBall.getInstance().resumeGame();
	}

	@Override
	public void showInterstitialAd() {
		adNetwork.show("interstitial");
	}

	/**
	 * Where no exit ad is shown the game exits at once; where one is, MenuScreen.resume() exits on
	 * return to the menu (ShowMoreGamesScreen.resume() does not).
	 */
	@Override
	public void showAppBrainOnExitAdd() {
		if (!adNetwork.show("exit"))
			exitGame();
	}

	@Override
	public void showGlobalScores(BucketBall.GameMode gameMode) {
		leaderboards.show(gameMode.name());
	}

	@Override
	public void setGlobalScore(BucketBall.GameMode gameMode, Integer score) {
		leaderboards.submit(gameMode.name(), score);
	}
}
