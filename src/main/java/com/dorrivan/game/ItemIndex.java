/*
 * Pairs an index with an in-use flag that starts false.
 */
package com.dorrivan.game;

class ItemIndex {
    public int idx;
    public boolean inUse;

    public ItemIndex(int idx) {
        this.idx = idx;
        inUse = false;
    }
}
