/*
 * Plain holder for a level's maximum item count, digits to show and level number.
 */
package com.dorrivan.game;

class LevelInfo {
    public int MaxItemsNum;
    public int NumOfDigitsToShow;
    public int GameLevel;

    public LevelInfo(int maxItems, int digitsToShow, int level) {
        MaxItemsNum = maxItems;
        NumOfDigitsToShow = digitsToShow;
        GameLevel = level;
    }
}
