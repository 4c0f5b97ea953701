package com.dorrivan.stubs;

/**
 * Stand-in for the ad network that the phone shows its interstitial and exit ads through. It has
 * no ad to show: it says so for each request and answers that none was shown.
 */
public class AdNetwork {

	/** Asks for an ad of the given kind; true only if one is shown, which never happens here. */
	public boolean show(String kind) {
		System.out.println("Ad network stand-in: no " + kind + " ad to show");
		return false;
	}
}
