/*
 * Shows a flickering screen glow that, when tapped, opens a desk overlay holding a hidden 6 by 6
 * grid of tiles and a movable point. Each tap on a tile asks the desk to move the point there; it
 * only moves one step forward or back along a fixed path, and any other tap snaps it back to the
 * start. Reaching the path's last cell hides the desk and passes the level. Touches go first to
 * the base room, then to the desk, then to the glow, so the desk sees taps only after the base
 * room declines them.
 */
package com.velnenix.escapeaction.scenes.stages;

import android.graphics.Point;

import com.velnenix.escapeaction.objects.StageSprite;
import com.velnenix.escapeaction.scenes.GameScene;
import com.velnenix.escapeaction.scenes.TopRoom;
import com.velnenix.escapeaction.utils.EntityModifierListenerAdapter;
import com.velnenix.escapeaction.utils.StagePosition;
import com.velnenix.escapeaction.vo.enums.SoundsEnum;

import java.util.ArrayList;
import java.util.Comparator;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.DelayModifier;
import org.anddev.andengine.entity.modifier.LoopEntityModifier;
import org.anddev.andengine.entity.modifier.ScaleModifier;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.util.modifier.IModifier;
import org.anddev.andengine.util.modifier.ease.EaseBackIn;
import org.anddev.andengine.util.modifier.ease.EaseBackOut;

public class Stage63 extends TopRoom {

	private Desk desk;
    private StageSprite screenGlow;

	public Stage63(GameScene gameScene) {
		super(gameScene);
		mainScene.setVisible(true);
		mainScene.setIgnoreUpdate(false);
	}
	
	@Override
	protected void initRoom() {
		stageName = "63";
		initSides(166, 190, 256, 256);

        // The glow is also the tap target that opens the desk; its alpha stays at 0.3 while the
        // loop below only toggles its visibility.
        screenGlow = new StageSprite(356, 193, 70, 66, getSkin("stage" + stageName + "/glow.png", 128, 128), getDepth());
        screenGlow.setAlpha(0.3f);
        // The 0.1 s delay restarts forever, and on each start the glow is shown or hidden with
        // even odds, which gives a flicker.
        screenGlow.registerEntityModifier(new LoopEntityModifier(new DelayModifier(0.1f, new EntityModifierListenerAdapter() {
            @Override
            public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
                screenGlow.setVisible(Math.random() > 0.5);
            }
        })));
        attachAndRegisterTouch(screenGlow);

		// The desk begins invisible (set in its constructor) and its tiles are registered as touch
		// areas there, so attaching it here is enough to wire it up.
		desk = new Desk();
		desk.setPosition(StagePosition.applyH(52), StagePosition.applyV(80));
		attachChild(desk);
		
		super.initRoom();
	}

	@Override
	public void onEnterFrame() {
		super.onEnterFrame();
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, Scene.ITouchArea pTouchArea, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		try {
			// While a dialog is open every touch is ignored; any exception during handling is
			// swallowed and reported as unhandled.
			if (mainScene.isDialogShowed()) {
				return false;
			}
			
			if (super.onAreaTouched(pSceneTouchEvent, pTouchArea, pTouchAreaLocalX, pTouchAreaLocalY)) {
				return true;
			}
			
			if (desk.onAreaTouched(pSceneTouchEvent, pTouchArea, pTouchAreaLocalX, pTouchAreaLocalY)) {
				return true;
			}
			
			if (pSceneTouchEvent.isActionDown()) {
				// The desk opens only from a down event on the glow while the desk is hidden and
				// the door is still closed, so repeated taps don't restart the grow animation.
				if (screenGlow.equals(pTouchArea) && !desk.isVisible() && !door.isOpen()) {
					SoundsEnum.CLICK.play();
					desk.show();
				}
			}

			return false;

		} catch (Exception e) {
			return false;
		}
	}
	
	@Override
	public void passLevel() {
		super.passLevel();
		// Leaving the desk up after the level is passed would keep its tiles reacting to taps, so
		// it is shrunk away here.
		if (desk.isVisible()) {
			desk.hide();
		}
	}

	/**
	 * Overlay entity that owns the grid and the point and decides whether a tapped tile is a legal
	 * move.
	 */
	private class Desk extends Entity implements Scene.IOnAreaTouchListener {
		StageSprite back;
		StageSprite point;
		/**
		 * Indexed [row][column]; the rectangles are invisible and serve only as hit areas.
		 */
		Rectangle[][] tiles;
		Point pointStartPosition;
		Point pointFinishPosition;
		/**
		 * Each Point stores the row in x and the column in y; the 28 cells run from (5,0) at index
		 * 0 to (0,0) at index 27.
		 */
		ArrayList<Point> validPath;
		Comparator<Point> positionComparator;
		/**
		 * Index in validPath of the cell the point sits on; starts at 0, the start cell.
		 */
		int currPositionIndex;
		int nextPositionIndex;
		
		Desk() {
			super();
			setVisible(false);
			// The back has depth 0 and the point depth 1, so the point is drawn over the screen
			// image.
			attachChild(back = new StageSprite(0, 0, 376, 376, getSkin("stage" + stageName + "/screen.png", 512, 512), 0));
			attachChild(point = new StageSprite(0, 0, 50, 50, getSkin("stage" + stageName + "/button.png", 64, 64), 1));
			// Both are (row, column), matching the first and last entries of validPath.
			pointStartPosition = new Point(5, 0);
			pointFinishPosition = new Point(0, 0);
			
			// With a 376-wide back and an inset of 7, each column is (376 - 14) / 6 ≈ 60.3 wide.
			float startY = StagePosition.applyV(4);
			float startX = StagePosition.applyH(7);
			float width = (back.getWidth() - 2 * startX) / 6f;
			float height = (back.getHeight() - 2 * startY) / 6f;
			tiles = new Rectangle[6][6];
			for (int i = 0; i < 6; i++) {
				for (int j = 0; j < 6; j++) {
					// Column j sets the x offset and row i the y offset, so tiles[5][0] is the
					// bottom-left cell.
					tiles[i][j] = new Rectangle(j * width + startX, i * height + startY, width, height);
					tiles[i][j].setVisible(false);
					attachChild(tiles[i][j]);
					registerTouchArea(tiles[i][j]);
				}
			}
			
			// Cells (row, column) in the order the point has to walk through them
			validPath = new ArrayList<Point>() {{
				add(new Point(5, 0));
				add(new Point(5, 1));
				add(new Point(5, 2));
				add(new Point(4, 2));
				add(new Point(3, 2));
				add(new Point(2, 2));
				add(new Point(2, 1));
				add(new Point(2, 0));
				add(new Point(1, 0));
				add(new Point(1, 1));
				add(new Point(1, 2));
				add(new Point(1, 3));
				add(new Point(1, 4));
				add(new Point(2, 4));
				add(new Point(3, 4));
				add(new Point(4, 4));
				add(new Point(5, 4));
				add(new Point(5, 5));
				add(new Point(4, 5));
				add(new Point(3, 5));
				add(new Point(2, 5));
				add(new Point(1, 5));
				add(new Point(0, 5));
				add(new Point(0, 4));
				add(new Point(0, 3));
				add(new Point(0, 2));
				add(new Point(0, 1));
				add(new Point(0, 0));
				
			}};
			
			positionComparator = new Comparator<Point>() {
				@Override
				public int compare(Point first, Point second) {
					return first.equals(second.x, second.y) ? 1 : 0;
				}
			};
			
			// Places the point on the start cell without a click sound; currPositionIndex is still
			// 0, so the step check passes.
			setUpPoint(pointStartPosition.x, pointStartPosition.y, true);
		}
		
		@Override
		public boolean onAreaTouched(TouchEvent pSceneTouchEvent, Scene.ITouchArea pTouchArea, float pTouchAreaLocalX, float pTouchAreaLocalY) {
			// Taps are ignored while the desk is hidden; the tapped tile's row and column go to
			// setUpPoint.
			if (pSceneTouchEvent.isActionDown() && isVisible()) {
				for (int i = 0; i < tiles.length; i++) {
					for (int j = 0; j < tiles[0].length; j++) {
						if (tiles[i][j].equals(pTouchArea)) {
							setUpPoint(i, j, false);
							return true;
						}
					}
				}
			}
			return false;
		}
		
		/**
		 * Looks up the tapped cell's path index and accepts it only if it differs from the current
		 * index by at most one, so stepping back or tapping the same cell is allowed. Example: at
		 * index 0 on (5,0), tapping (5,1) gives index 1 and is accepted; tapping (5,2) gives index
		 * 2, a jump of 2, so the point returns to (5,0) with index 0. The return value is always
		 * true.
		 */
		private boolean setUpPoint(int y, int x, boolean silent) {
			nextPositionIndex = validatePosition(y, x);
			
			// Anything but a neighbouring step on the path sends the point back to the start
			if ((nextPositionIndex == -1) || (Math.abs(nextPositionIndex - currPositionIndex) > 1) ) {
				y = pointStartPosition.x;
				x = pointStartPosition.y;
				nextPositionIndex = 0;
			} else {
				if (!silent) {
					SoundsEnum.CLICK.play();
				}
				// The finish is the last path cell, so it can only be reached by stepping from
				// index 26.
				if (pointFinishPosition.x == y && pointFinishPosition.y == x) {
					hide();
					passLevel();
				}
			}
			
			Rectangle tile = tiles[y][x];
			// Centres the 50-unit point inside the tile by offsetting half the size difference on
			// each axis.
			point.setPosition(tile.getX() + (tile.getWidth() - point.getWidth()) / 2f, tile.getY() + (tile.getHeight() - point.getHeight()) / 2f);
			
			// Stored even after a reset, so the next legal move is measured from the start cell.
			currPositionIndex = nextPositionIndex;
			
			return true;
		}
		
		/**
		 * Linear search returning the first index whose row and column match, or -1 for a cell not
		 * on the path.
		 */
		private int validatePosition(int i, int j) {
			for (int index = 0; index < validPath.size(); index ++) {
				if (validPath.get(index).x == i && validPath.get(index).y == j) {
					return index;
				}
			}
			
			return -1;
		}
		
		void show() {
			// Scales from the centre of the back image, growing from 0 to full size over one
			// second with an overshoot ease.
			setScaleCenter(back.getWidth() / 2, back.getHeight() / 2);
			setScale(0);
			setVisible(true);
			this.registerEntityModifier(new ScaleModifier(1, 0, 1, EaseBackOut.getInstance()));
		}
		
		void hide() {
			// Shrinks to 0 over one second and only then turns invisible, so tiles still respond
			// to taps during the shrink.
			this.registerEntityModifier(new ScaleModifier(1, 1, 0, new EntityModifierListenerAdapter() {
				@Override
				public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
					setVisible(false);
				}
			}, EaseBackIn.getInstance()));
		}
		
	}

}
