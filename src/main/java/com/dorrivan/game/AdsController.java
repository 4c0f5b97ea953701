/*
 * Lets the game ask the platform running it for an interstitial ad.
 */
package com.dorrivan.game;

public interface AdsController {
	void showInterstitialAd();
}
