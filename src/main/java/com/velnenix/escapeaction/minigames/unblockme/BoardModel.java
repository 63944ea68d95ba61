/*
 * Bare holder for a 6 by 6 grid of cell values, all zero when created.
 */
package com.velnenix.escapeaction.minigames.unblockme;

public class BoardModel {
	public int[][] board = new int[6][6];
	public BoardModel( ) {
	}
}
