/*
 * Mutable integer x/y pair with an inUse flag; init clears only the coordinates.
 */
package com.dorrivan.game;

class ItemCoor {
	public int x;
	public int y;
	public boolean inUse;
	
	public ItemCoor() {
		x=0;
		y=0;
		inUse = false;
	}
	public ItemCoor(int plx, int ply) {
		x=plx;
		y=ply;
		inUse = false;
	}
	
	public void init() {
		x=0;
		y=0;
	}
}
