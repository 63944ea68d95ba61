package com.velnenix.escapeaction.minigames.plumber;

/**
 * model class for storing tile indexes
 */
public class TileIndex {
    /**
     * Column and row of a tile. There is no equals override, so two instances with the same
     * indexes are still not equal.
     */
    public int xIndex;
    public int yIndex;

    public TileIndex(int xIndex, int yIndex) {
        this.xIndex = xIndex;
        this.yIndex = yIndex;
    }
}
