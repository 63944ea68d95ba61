/*
 * Integer helpers for a grid stored as a flat array, mapping between flat indices and row/column
 * positions.
 */
package com.do_.do_;

public class MathUtils {
    public static int divide(int index, int width) {
        return index / width;
    }

    public static int remainder(int index, int width) {
        return index % width;
    }

    public static int previousIndex(int index, int width) {
        // Steps back one with wrap-around: index 0, width 4 gives 3.
        return ((index + width) - 1) % width;
    }

    public static int toIndex(int x, int y, int width) {
        return (x * width) + y;
    }
}
