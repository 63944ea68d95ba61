/*
 * A find-the-match mini-game. It takes the board size and difficulty from the level index, then
 * forwards hit tests, touches and the finished check to the FieldView it holds.
 */
package com.velnenix.escapeaction.minigames.findmatch;

import android.graphics.Point;

import com.velnenix.escapeaction.minigames.MiniGame;
import com.velnenix.escapeaction.scenes.TopRoom;

import org.anddev.andengine.input.touch.TouchEvent;

public class FindMatchGame extends MiniGame {
	/**
	 * Each entry is columns by rows, since FieldView receives y as its row count and x as its
	 * column count. Level 0 is 4 columns by 5 rows (20 cards), and level 2 has the same size.
	 */
	private Point size[] = { new Point(4, 5), new Point(5, 6), new Point(4, 5),
			new Point(6, 7), };
	private FieldView fieldView;

	public FindMatchGame(TopRoom room, int level) {
		// Only level 2 turns on the time penalty, and the level must be 0 to 3 or the array lookup
		// throws.
		boolean hard = level == 2;

		fieldView = new FieldView(room, size[level].y, size[level].x, hard);
		attachChild(fieldView);
	}

	@Override
	public boolean contains(float x, float y) {
		return fieldView.contains(x, y);
	}

	@Override
	public boolean handleTouch(TouchEvent event) {
		return fieldView.handleTouch(event);
	}

	@Override
	public boolean isFinished() {
		return fieldView.isGameFinished();
	}

}
