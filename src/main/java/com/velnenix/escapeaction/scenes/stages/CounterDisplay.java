/*
 * Shows a counter on a row of digit tiles and clamps the stored value between zero and maxValue.
 */
package com.velnenix.escapeaction.scenes.stages;

import com.velnenix.escapeaction.objects.StageObject;

import java.util.ArrayList;

import org.anddev.andengine.entity.Entity;

public final class CounterDisplay extends Entity {

	public int value;
	/**
	 * maxValue starts at 0, so until it is set every call to setValue takes the clamp-to-maximum
	 * branch.
	 */
	public int maxValue;
	public ArrayList digitTiles;

	public CounterDisplay(float x, float y) { super(x, y); }

	public final void setValue (final int rValue) {

		int newValue = rValue;

		// Too big value
		if (newValue >= maxValue) {
			// Every tile shows 9, whatever maxValue's own digits are.
			StageObject current;
			for (int i = digitTiles.size()-1; i >= 0; i--) {
				current = (StageObject) digitTiles.get(i);
				current.setCurrentTileIndex(9);
			}
			value = maxValue;
			return;
		}


		// Zero or negative value
		if (newValue <= 0) {
			// Every tile is set to 0 and value is stored as 0.
			StageObject current;
			for (int i = digitTiles.size()-1; i >= 0; i--) {
				current = (StageObject) digitTiles.get(i);
				current.setCurrentTileIndex(0);
			}
			value = 0;
			return;
		}

		value = newValue;
		StageObject current;
		int modulo;
		// Fills tiles from the rightmost, one decimal digit each, so 407 on four tiles shows 0, 4,
		// 0, 7; digits beyond the tile count are dropped.
		for (int i = digitTiles.size()-1; i >= 0; i--) {
			
			modulo = newValue % 10;
			
			current = (StageObject) digitTiles.get(i);
			current.setCurrentTileIndex(modulo);

			newValue /= 10;
		}

	}
}
