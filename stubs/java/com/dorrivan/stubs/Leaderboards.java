package com.dorrivan.stubs;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the leaderboard service: it keeps the best score sent to each board, and shows a
 * board by printing that score.
 */
public class Leaderboards {
	private final Map<String, Integer> best = new HashMap<>();

	public void submit(String board, int score) {
		best.merge(board, score, Math::max);
	}

	public void show(String board) {
		System.out.println("Leaderboard " + board + ": best score " + best.getOrDefault(board, 0));
	}
}
