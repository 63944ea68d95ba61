/*
 * A touch rectangle at a given x that stacks blocks inside its bounds. Each pushed block is
 * centred horizontally and rests on the ones already held, which are kept in a stack in push
 * order.
 */
package app.stage;

import android.graphics.PointF;

import java.util.Iterator;
import java.util.Stack;

import app.screen.ScreenScale;
import app.text.TouchRect;

public final class StackedBlockPile extends TouchRect {
	public final float gravityOffset;
	public final Stack blocks;

	public StackedBlockPile(final float x, final int zIndex) {
		super(x, 367.0f, 144.0f, 200.0f, zIndex);
		// The offset is negative, so each layer rises by less than the height of the block below
		// and neighbouring blocks overlap by 45 units times scaleY.
		this.gravityOffset = -45.0f;
		this.blocks = new Stack();
	}

	// Centres the block horizontally and places it on top of the blocks already stacked here.
	public final void stackBlock(final Block block) {
		final PointF pointF = new PointF();
		pointF.x = this.getX() + (this.getWidth() - block.getWidth()) / 2.0f;
		// Example: if getHeight returns 200 and the block is 100 high, a first block goes to y
		// 467. A second, with scaleY 1, goes to 467 - (100 - 45) = 412.
		pointF.y = this.getY() + this.getHeight() - block.getHeight();
		final Iterator<Block> iterator = this.blocks.iterator();
		while (iterator.hasNext()) {
			pointF.y -= iterator.next().getHeight() + this.gravityOffset * ScreenScale.scaleY;
		}
		block.setPosition(pointF.x, pointF.y);
		// The push comes after positioning so that the block does not count itself when its height
		// is subtracted.
		this.blocks.push(block);
	}
}
