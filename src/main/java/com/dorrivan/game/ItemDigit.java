/*
 * Mutable x, y and index holder; init zeroes coordinates but leaves index.
 */
package com.dorrivan.game;

class ItemDigit {
	public int x;
	public int y;
	public int index;
	
	public ItemDigit() {
		x=0;
		y=0;
		index=0;
	}
	public ItemDigit(int x, int y) {
		this.x = x;
		this.y = y;
	}
	
	public void init() {
		x=0;
		y=0;
	}
}
