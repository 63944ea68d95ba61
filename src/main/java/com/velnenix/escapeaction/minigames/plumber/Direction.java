/*
 * Side indices into a tile's open-sides array, clockwise from UP, so opposite sides differ by 2.
 */
package com.velnenix.escapeaction.minigames.plumber;

public class Direction {
    public static final int RIGHT = 1;
    public static final int UP = 0;
    public static final int LEFT = 3;
    public static final int DOWN = 2;
}
