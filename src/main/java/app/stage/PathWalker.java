/*
 * Shows a 6×6 grid of invisible touch cells over a screen image, with a cursor the player walks
 * along a fixed 28-cell path from (5,0) to (0,0). The cells are registered as touch areas on the
 * owning stage. moveTo finds the touched cell's position on the path and compares it with the
 * previous one, then either advances the cursor or returns it to the start. Reaching the last cell
 * shrinks the entity away and reports the owner solved. The entity starts hidden and ignores
 * touches until made visible.
 */
package app.stage;

import android.graphics.Point;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.modifier.ScaleModifier;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.util.modifier.ease.EaseBackIn;

import app.game.ModifierActionListener2;
import app.screen.ScreenScale;
import app.sound.SoundBank;
import app.text.DraggableSprite;

public final class PathWalker extends Entity implements Scene.IOnAreaTouchListener {
	public final Rectangle[][] cells;
	public final DraggableSprite screenSprite, cursorSprite;
	public final SpriteList path;
	public final Point startPoint, targetPoint;
	public final GlowPopupStage owner;
	public int currentIndex, previousIndex;

	public PathWalker(GlowPopupStage owner) {
		super();
		this.owner = owner;
		setVisible(false);
		screenSprite = new DraggableSprite(0, 0, 376, 376, owner.loadRegion(512, 512, "stage" + owner.levelName + "/screen.png"), 0);
		attachChild(screenSprite);
		cursorSprite = new DraggableSprite(0, 0, 50, 50, owner.loadRegion(64, 64, "stage" + owner.levelName + "/button.png"), 1);
		attachChild(cursorSprite);
		startPoint = new Point(5, 0);
		targetPoint = new Point(0, 0);
		final float sx = 7 * ScreenScale.scaleX;
		final float sy = 4 * ScreenScale.scaleY;
		// The grid is inset by a scaled margin of 7 horizontally and 4 vertically on each side,
		// and the remaining area is split into six equal columns and rows.
		final float cw = (screenSprite.getWidth() - sx * 2) / 6;
		final float ch = (screenSprite.getHeight() - sy * 2) / 6;
		cells = new Rectangle[6][6];
		for (int y = 0; y < 6; ++y)
			for (int x = 0; x < 6; ++x) {
				cells[y][x] = new Rectangle(sx + cw * x, sy + ch * y, cw, ch);
				cells[y][x].setVisible(false);
				attachChild(cells[y][x]);
				owner.registerArea(cells[y][x]);
			}
		path = new SpriteList();
		path.add(new Point(5, 0));
		path.add(new Point(5, 1));
		path.add(new Point(5, 2));
		path.add(new Point(4, 2));
		path.add(new Point(3, 2));
		path.add(new Point(2, 2));
		path.add(new Point(2, 1));
		path.add(new Point(2, 0));
		path.add(new Point(1, 0));
		path.add(new Point(1, 1));
		path.add(new Point(1, 2));
		path.add(new Point(1, 3));
		path.add(new Point(1, 4));
		path.add(new Point(2, 4));
		path.add(new Point(3, 4));
		path.add(new Point(4, 4));
		path.add(new Point(5, 4));
		path.add(new Point(5, 5));
		path.add(new Point(4, 5));
		path.add(new Point(3, 5));
		path.add(new Point(2, 5));
		path.add(new Point(1, 5));
		path.add(new Point(0, 5));
		path.add(new Point(0, 4));
		path.add(new Point(0, 3));
		path.add(new Point(0, 2));
		path.add(new Point(0, 1));
		path.add(new Point(0, 0));
		// Places the cursor on the start cell; forced keeps this first move silent.
		moveTo(startPoint.x, startPoint.y, true);
	}
	
	// Moves the cursor to a cell; a step that does not follow the path sends it back to the start
	public final void moveTo(int x, int y, boolean forced) {
		currentIndex = -1;
		for (int i = 0; i < path.size(); ++i)
			if (path.get(i).x == x && path.get(i).y == y) {
				currentIndex = i;
				break;
			}
		// Staying on the same cell or stepping one place back or forward along the path is
		// allowed. From index 2 at (5,2), touching (4,2) at index 3 moves on, but touching (2,2)
		// at index 5 resets to index 0.
		if (currentIndex == -1 || Math.abs(currentIndex - previousIndex) > 1) {
			x = startPoint.x;
			y = startPoint.y;
			currentIndex = 0;
		} else {
			if (!forced) SoundBank.soundL.play();
			if (targetPoint.x == x && targetPoint.y == y) {
				registerEntityModifier(new ScaleModifier(1, 1, 0, new ModifierActionListener2(this, 18), EaseBackIn.getInstance()));
				owner.onSolved();
			}
		}
		Rectangle rect = cells[x][y];
		// Centers the cursor in the cell: a 60-wide cell and the 50-wide cursor give a 5-unit
		// offset.
		final float cx = rect.getX() + (rect.getWidth() - cursorSprite.getWidth()) / 2;
		final float cy = rect.getY() + (rect.getHeight() - cursorSprite.getHeight()) / 2;
		cursorSprite.setPosition(cx, cy);
		// Kept for the next move's adjacency check, including after a reset.
		previousIndex = currentIndex;
	}

	@Override
	public final boolean onAreaTouched(TouchEvent e, Scene.ITouchArea area, float x, float y) {
		if (!e.isActionDown() || !isVisible()) return false;
		for (int x2 = 0; x2 < cells.length; ++x2)
			for (int y2 = 0; y2 < cells[0].length; ++y2)
				if (cells[x2][y2].equals(area)) {
					moveTo(x2, y2, false);
					return true;
				}
		return false;
	}
}
