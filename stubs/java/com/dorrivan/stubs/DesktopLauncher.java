package com.dorrivan.stubs;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.dorrivan.bucketfruit2.android.AndroidLauncher;
import com.dorrivan.game.AdsController;
import com.dorrivan.game.BucketBall;
import com.dorrivan.game.GameController;

/**
 * Stand-in for the phone: runs the game in a 480x800 window on libGDX's LWJGL3 backend, the way
 * the phone runs AndroidLauncher, and does the phone's part and no more. There is no call, the
 * store addresses that the phone would open are printed, and ads and leaderboards go through the
 * stand-ins beside it. Only AndroidLauncher's address constants are used, which javac copies in.
 */
public class DesktopLauncher implements GameController, AdsController {
	private final AdNetwork adNetwork = new AdNetwork();
	private final Leaderboards leaderboards = new Leaderboards();

	public static void main(String[] args) {
		DesktopLauncher phone = new DesktopLauncher();
		BucketBall game = BucketBall.getInstance();
		game.setGameController(phone);
		game.setAdsController(phone);
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setTitle("BucketFruit2");
		config.setWindowedMode(480, 800);
		new Lwjgl3Application(game, config);
	}

	@Override
	public void checkPhoneState() {
	}

	@Override
	public void rateApp() {
		System.out.println("Store: " + AndroidLauncher.STORE_PAGE);
	}

	@Override
	public void showMoreGames() {
		System.out.println("Store: " + AndroidLauncher.PUBLISHER_GAMES);
	}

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

	@Override
	public void exitGame() {
		Gdx.app.exit();
	}

	@Override
	public void showInterstitialAd() {
		adNetwork.show("interstitial");
	}
}
