package com.dorrivan.game;

/**
 * What the game asks of the platform that runs it: the store, the leaderboards, the exit ad,
 * the phone and leaving the app.
 */
public interface GameController {
	void checkPhoneState();

	void rateApp();

	void showMoreGames();

	void showAppBrainOnExitAdd();

	void showGlobalScores(BucketBall.GameMode gameMode);

	void setGlobalScore(BucketBall.GameMode gameMode, Integer score);

	void exitGame();
}
