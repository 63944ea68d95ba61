/*
 * Describes one level: a start cell, goal cells and a square grid of wall masks parsed from
 * four-character binary strings. Points are (row, column).
 */
package game.leadtheball;

import android.graphics.Point;
import android.util.Log;

import util.Strings;

public final class LevelLayout {
    
    public final int[][] wallBits;
    public final Point start;
    public final Point[] goals;

    public LevelLayout(
            Point start,
            Point goal,
            String[][] wallArrays
    ) {
        // A single goal is wrapped in a one-element array.
        this(start, new Point[]{goal}, wallArrays);
    }

    public LevelLayout(
            Point start,
            Point[] goals,
            String[][] wallArray
    ) {
        this.start = start;
        this.goals = goals;

        // The row count sets both dimensions, so a row shorter than that throws and extra columns
        // are ignored.
        int len = wallArray.length;
        wallBits = new int[len][len];
        String debug = "";
        for (int i = 0; i < len; i++) {
            for (int j = 0; j < len; j++) {
                // Radix 2: "1010" becomes 10, which LevelScene's sideMap reads as top (8) plus
                // down (2); any character other than 0 or 1 throws NumberFormatException.
                wallBits[i][j] = Integer.parseInt(wallArray[i][j], 2);
                debug = Strings.concatInt(androidx.compose.ui.graphics.a_2.w(debug), "\t", wallBits[i][j]);
            }
            debug = androidx.compose.ui.graphics.a_2.q(debug, "\n");
        }
        // The text built from all parsed masks is logged once, after the whole grid is read.
        Log.i("LeadTheBall", debug);
    }
}
