/*
 * Holds the lead-the-ball puzzle data: a fixed list of levels, each a square grid of wall codes
 * with a start cell and one or more goal cells, and getLevel picks one by its 1-based number.
 * Every Levels instance rebuilds the whole list when it is created. Each Level converts its rows
 * of four-character binary strings into integers once, in its constructor, and logs the resulting
 * grid.
 */
package com.velnenix.escapeaction.minigames.leadtheball;

import android.graphics.Point;
import android.util.Log;

import java.util.ArrayList;

class Levels {

	/**
	 * Double-brace initialisation: an anonymous ArrayList subclass whose instance initializer adds
	 * eight levels in order, so list index 0 is level 1. Grid sizes run 6, 6, 7, 7, 8, 9, 9 and 5
	 * cells per side.
	 */
	private final ArrayList<Level> levels = new ArrayList<Level>() {{
		add(new Level(new Point(3, 0), new Point(2, 5), new String[][] {
				{"0000", "0000", "0110", "0001", "0000", "0010"},
				{"0010", "0000", "1010", "0000", "0000", "1000"},
				{"1000", "0000", "1000", "0000", "0000", "0011"},
				{"0000", "0000", "0100", "0011", "0000", "1000"},
				{"0110", "0001", "0000", "1000", "0000", "0000"},
				{"1000", "0100", "0001", "0100", "0101", "0001"}
		}));
		add(new Level(new Point(2, 2), new Point(3, 3), new String[][] {
				{"0100", "0001", "0010", "0000", "0100", "0001"},
				{"0000", "0000", "1000", "0000", "0010", "0000"},
				{"0100", "0101", "0111", "0001", "1000", "0010"},
				{"0010", "0000", "1100", "1101", "0001", "1000"},
				{"1000", "0000", "0000", "0000", "0000", "0010"},
				{"0000", "0100", "0101", "0001", "0000", "1000"}
		}));
		add(new Level(new Point(1, 4), new Point(5, 2), new String[][] {
				{"0100", "0001", "0010", "0100", "0001", "0000", "0010"},
				{"0000", "0000", "1000", "0000", "0000", "0000", "1000"},
				{"0000", "0010", "0100", "0001", "0000", "0100", "0001"},
				{"0000", "1000", "0000", "0110", "0101", "0001", "0010"},
				{"0010", "0000", "0000", "1000", "0010", "0000", "1000"},
				{"1000", "0100", "0111", "0001", "1000", "0000", "0000"},
				{"0000", "0000", "1000", "0100", "0001", "0000", "0001"}
		}));
		add(new Level(new Point(2, 0), new Point(4, 6), new String[][] {
				{"0000", "0000", "0000", "0010", "0100", "0001", "0000"},
				{"0010", "0100", "0001", "1000", "0010", "0000", "0010"},
				{"1010", "0000", "0100", "0001", "1000", "0000", "1000"},
				{"1000", "0000", "0000", "0000", "0110", "0001", "0010"},
				{"0000", "0010", "0100", "0001", "1000", "0000", "1010"},
				{"0010", "1100", "0001", "0000", "0000", "0010", "1000"},
				{"1000", "0000", "0100", "0001", "0100", "1001", "0000"}
		}));
		add(new Level(new Point(4, 4), new Point(1, 6), new String[][] {
				{"0000", "0010", "0100", "0001", "0000", "0000", "0110", "0001"},
				{"0000", "1000", "0000", "0000", "0100", "0001", "1000", "0000"},
				{"0000", "0000", "0010", "0000", "0000", "0000", "0110", "0001"},
				{"0110", "0101", "1001", "0000", "0000", "0000", "1000", "0010"},
				{"1000", "0000", "0000", "0110", "0001", "0100", "0001", "1000"},
				{"0000", "0000", "0000", "1000", "0010", "0000", "0000", "0010"},
				{"0000", "0000", "0010", "0000", "1010", "0000", "0000", "1000"},
				{"0100", "0001", "1000", "0000", "1000", "0100", "0001", "0000"}
		}));
		add(new Level(new Point(3, 5), new Point(5, 3), new String[][] {
				{"0010", "0000", "0100", "0001", "0000", "0010", "0100", "0001", "0010"},
				{"1000", "0110", "0001", "0000", "0010", "1000", "0000", "0100", "1001"},
				{"0000", "1000", "0000", "0000", "1000", "0100", "0101", "0001", "0000"},
				{"0010", "0100", "0001", "0010", "0100", "0011", "0000", "0000", "0010"},
				{"1000", "0000", "0000", "1010", "0000", "1010", "0100", "0001", "1000"},
				{"0000", "0010", "0000", "1100", "0101", "1001", "0010", "0000", "0010"},
				{"0100", "1001", "0010", "0000", "0010", "0000", "1000", "0000", "1000"},
				{"0010", "0000", "1000", "0010", "1100", "0001", "0000", "0010", "0000"},
				{"1000", "0000", "0000", "1100", "0001", "0000", "0000", "1100", "0001"}
		}));
		add(new Level(new Point(5, 3), new Point(3, 5), new String[][] {
				{"0000", "0010", "0000", "0100", "0001", "0010", "0000", "0100", "0001"},
				{"0100", "1001", "0000", "0010", "0100", "1001", "0010", "0000", "0000"},
				{"0010", "0000", "0010", "1000", "0000", "0000", "1000", "0010", "0000"},
				{"1000", "0010", "1000", "0110", "0101", "0011", "0000", "1000", "0000"},
				{"0010", "1100", "0001", "1010", "0000", "1010", "0000", "0000", "0010"},
				{"1000", "0000", "0000", "1100", "0001", "1000", "0100", "0001", "1000"},
				{"0000", "0100", "0101", "0001", "0010", "0000", "0000", "0010", "0000"},
				{"0110", "0001", "0000", "0010", "1000", "0000", "0100", "1001", "0010"},
				{"1000", "0100", "0001", "1000", "0000", "0100", "0001", "0000", "1000"}
		}));
		// The only level built with the array constructor: one start point and eight goal points
		// on a 5 by 5 grid. Every other level passes a single goal, which the first constructor
		// wraps into a one-element array.
		add(new Level(new Point(2, 2), new Point[] {
				new Point(0, 0), new Point(0, 3), new Point(1, 0), new Point(0, 4),
				new Point(4, 0), new Point(4, 4), new Point(3, 0), new Point(3, 4)
		}, new String[][] {
				{"0010", "0000", "0010", "0100", "0001"},
				{"1000", "0000", "1100", "0001", "0000"},
				{"0100", "0001", "0010", "0000", "0010"},
				{"0010", "0100", "1001", "0010", "1010"},
				{"1000", "0000", "0000", "1000", "1000"}
		}));
	}};
	
	/**
	 * Clamps the 1-based number into range before indexing, so no request throws. Level 1 gives
	 * index 0, level 0 or -3 also gives index 0, and level 12 gives index 7, the last of the
	 * eight.
	 */
	Level getLevel(int level) {
		return levels.get(Math.max(0, Math.min(level - 1, levels.size() - 1)));
	}
	
	/**
	 * Inner, non-static class, so each Level keeps a reference to the Levels instance that built
	 * it. goalPositions stores the caller's array itself, while walls is a fresh array.
	 */
	class Level {
		
		final int[][] walls;
		final Point startPosition;
		final Point[] goalPositions;
		
		Level(Point start, Point goal, String[][] walls) {
			this(start, new Point[] {goal}, walls);
		}
		
		Level(Point start, Point[] goal, String[][] walls) {
			this.startPosition = start;
			this.goalPositions = goal;
			// The grid is taken as square: walls.length sets both dimensions. Extra strings in a
			// row are ignored, and a row shorter than the row count makes the loop throw
			// ArrayIndexOutOfBoundsException.
			int length = walls.length;
			this.walls = new int[length][length];
			String msg = "";
			for (int i = 0; i < length; i++) {
				for (int j = 0; j < length; j++) {
					// Each string is read as base 2, so "0110" becomes 6 and "1010" becomes 10.
					// Four digits give values 0 to 15, and a string with any character other than
					// 0 or 1 makes parseInt throw NumberFormatException.
					this.walls[i][j] = Integer.parseInt(walls[i][j], 2);
					msg += this.walls[i][j] + "\t";
				}
				msg += "\n";
			}
			// One log entry per Level, tagged LeadTheBall, with values tab-separated and one grid
			// row per line.
			Log.i("LeadTheBall", msg);
		}
	}
}
