package com.velnenix.escapeaction.minigames.unblockme;

import java.util.ArrayList;

public abstract class UnblockLevels
{
	/**
	 * Holds one 6×6 Integer grid per level, added in the order of the calls below.
	 */
	public static final ArrayList<Integer[][]> levels;

	// 每关是6×6的格子：0为空格，相同数字属于同一个块
	static {
		ArrayList<Integer[][]> list = new ArrayList<Integer[][]>();
		list.add(new Integer[][]{
				{2, 2, 0, 0, 0, 6},
				{3, 0, 0, 5, 0, 6},
				{3, 1, 1, 5, 0, 6},
				{3, 0, 0, 5, 0, 0},
				{4, 0, 0, 0, 7, 7},
				{4, 0, 8, 8, 8, 0},
		});
		list.add(new Integer[][]{
				{2, 2, 2, 0, 0, 0},
				{0, 0, 3, 0, 0, 4},
				{1, 1, 3, 0, 0, 4},
				{5, 0, 3, 6, 6, 4},
				{5, 0, 0, 0, 7, 0},
				{8, 8, 8, 0, 7, 0},
		});
		list.add(new Integer[][]{
				{2, 3, 3, 3, 0, 4},
				{2, 5, 5, 5, 0, 4},
				{1, 1, 0, 0, 0, 4},
				{0, 6, 6, 7, 0, 0},
				{0, 0, 8, 7, 9, 9},
				{10, 10, 8, 7, 0, 0},
		});
		list.add(new Integer[][]{
				{2, 0, 3, 3, 4, 5},
				{2, 6, 6, 6, 4, 5},
				{1, 1, 7, 8, 9, 0},
				{0, 0, 7, 8, 9, 0},
				{0, 0, 0, 10, 11, 11},
				{12, 12, 12, 10, 0, 0},
		});
		list.add(new Integer[][]{
				{2, 2, 0, 3, 4, 0},
				{5, 5, 5, 3, 4, 0},
				{1, 1, 0, 3, 6, 0},
				{7, 0, 8, 8, 6, 0},
				{7, 0, 9, 10, 10, 0},
				{11, 11, 9, 0, 0, 0},
		});
		list.add(new Integer[][]{
				{2, 2, 0, 3, 0, 0},
				{4, 4, 4, 3, 5, 6},
				{7, 8, 1, 1, 5, 6},
				{7, 8, 9, 9, 5, 6},
				{0, 8, 10, 0, 0, 0},
				{11, 11, 10, 12, 12, 0},
		});
		list.add(new Integer[][]{
				{2, 3, 4, 4, 5, 5},
				{2, 3, 0, 0, 0, 6},
				{2, 3, 1, 1, 7, 6},
				{8, 8, 9, 10, 7, 6},
				{0, 0, 9, 10, 11, 11},
				{0, 12, 12, 13, 13, 0},
		});
		list.add(new Integer[][]{
				{2, 0, 3, 3, 3, 4},
				{2, 0, 5, 6, 7, 4},
				{1, 1, 5, 6, 7, 8},
				{0, 9, 9, 10, 7, 8},
				{0, 0, 0, 10, 11, 11},
				{0, 0, 12, 12, 0, 0},
		});
		list.add(new Integer[][]{
				{2, 3, 3, 4, 4, 0},
				{2, 0, 5, 6, 7, 7},
				{1, 1, 5, 6, 0, 8},
				{0, 9, 9, 10, 11, 8},
				{12, 12, 12, 10, 11, 8},
				{0, 13, 13, 13, 0, 0},
		});
		list.add(new Integer[][]{
				{2, 3, 3, 4, 4, 0},
				{2, 0, 5, 6, 6, 6},
				{1, 1, 5, 7, 8, 9},
				{10, 11, 11, 7, 8, 9},
				{10, 12, 0, 7, 0, 13},
				{0, 12, 14, 14, 14, 13},
		});
		list.add(new Integer[][]{
				{2, 2, 2, 3, 4, 5},
				{6, 7, 7, 3, 4, 5},
				{6, 0, 1, 1, 4, 5},
				{8, 8, 9, 0, 0, 0},
				{0, 10, 9, 11, 11, 0},
				{0, 10, 12, 12, 13, 13},
		});
		list.add(new Integer[][]{
				{2, 2, 2, 3, 0, 0},
				{4, 5, 5, 3, 6, 7},
				{4, 8, 1, 1, 6, 7},
				{9, 8, 10, 10, 6, 11},
				{9, 0, 12, 13, 13, 11},
				{14, 14, 12, 0, 0, 0},
		});
		list.add(new Integer[][]{
				{0, 0, 0, 2, 0, 0},
				{0, 0, 3, 2, 4, 4},
				{1, 1, 3, 5, 0, 6},
				{7, 7, 0, 5, 0, 6},
				{8, 9, 9, 9, 0, 10},
				{8, 11, 11, 11, 0, 10},
		});
		// Assigned only once the list is filled, so readers never see a partly built levels list.
		levels = list;
	}

	/**
	 * Level numbers start at 1.
	 */
	public static Integer[][] getLevel(int level) {
		return levels.get(level - 1);
	}
}
