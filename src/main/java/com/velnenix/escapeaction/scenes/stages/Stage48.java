/*
 * A knight-move board puzzle shown on a sliding desk overlay. The hidden button in the room slides
 * the desk into view. On the desk, tapping the digit tile cycles a target square from 0 to 19, and
 * tapping the move button sends the knight there only if that square is one knight's move away.
 * Room touches reach Desk.onAreaTouched after the base room has had its turn. Reaching square 10
 * slides the desk away and opens the doors; passLevel does the same.
 */
package com.velnenix.escapeaction.scenes.stages;

import android.graphics.Point;
import android.graphics.PointF;

import com.velnenix.escapeaction.objects.StageObject;
import com.velnenix.escapeaction.objects.StageSprite;
import com.velnenix.escapeaction.objects.UnseenButton;
import com.velnenix.escapeaction.scenes.GameScene;
import com.velnenix.escapeaction.scenes.TopRoom;
import com.velnenix.escapeaction.utils.EntityModifierListenerAdapter;
import com.velnenix.escapeaction.utils.StagePosition;
import com.velnenix.escapeaction.vo.enums.SoundsEnum;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.MoveXModifier;
import org.anddev.andengine.entity.modifier.MoveYModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.entity.modifier.SingleValueSpanEntityModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.util.modifier.IModifier;
import org.anddev.andengine.util.modifier.ease.EaseBackIn;
import org.anddev.andengine.util.modifier.ease.EaseBackOut;

public class Stage48 extends TopRoom {
	private Desk desk;
	private UnseenButton showDeskBtn;

	public Stage48(GameScene mainScene) {
		super(mainScene);
		mainScene.setVisible(true);
		mainScene.setIgnoreUpdate(false);
	}

	@Override
	protected void initRoom() {
		stageName = "48";
		initSides(160, 128, 256, 512);

		// Invisible touch region that opens the desk. It does nothing while the desk is already
		// visible.
		showDeskBtn = new UnseenButton(184, 69, 123, 67, getDepth());
		attachAndRegisterTouch(showDeskBtn);

		desk = new Desk();
		attachChild(desk);

		super.initRoom();
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, Scene.ITouchArea pTouchArea, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		try {
			if (mainScene.isDialogShowed()) {
				return false;
			}
			// action from base room
			if (super.onAreaTouched(pSceneTouchEvent, pTouchArea, pTouchAreaLocalX, pTouchAreaLocalY))
				return true;

			// The desk's digit and move buttons are checked before the room's own button.
			if (desk.onAreaTouched(pSceneTouchEvent, pTouchArea, pTouchAreaLocalX, pTouchAreaLocalY))
				return true;

			if (pSceneTouchEvent.isActionDown()) {
				if (showDeskBtn.equals(pTouchArea)) {
					if (!desk.isVisible()) {
						SoundsEnum.CLICK.play();
						desk.show();
						return true;
					}
				}
			}
		} catch (Exception ex) {
		}

		return false;
	}

	@Override
	public void passLevel() {
		super.passLevel();
		// Slides the desk out. The finish listener in hide also calls openDoors.
		desk.hide();
	}

	/**
	 * Board overlay attached as a child of the room. Its onAreaTouched is called from the room's
	 * handler.
	 */
	private class Desk extends Entity implements Scene.IOnAreaTouchListener {
		/**
		 * Size of one board square in px, before StagePosition scaling.
		 */
		final int tileSize = 84;
		/**
		 * Bottom-left corner of square 0. Rows stack upward from here by tileSize.
		 */
		final Point origin = new Point(98, 458);
		final Point knightOffset = new Point(5, -10);

		StageSprite background;
		StageSprite knight;
		StageObject numbers;
		UnseenButton moveBtn;

		/**
		 * True while the knight is moving; further move taps are ignored until the animation
		 * finishes.
		 */
		boolean isAnimating;

		Desk() {
			super();
			// Starts positioned low and hidden until show is called.
			setPosition(0f, StagePosition.applyV(600));
			setZIndex(getDepth());
			setVisible(false);

			background = new StageSprite(0, 0, 480, 490, getSkin("stage" + stageName + "/desk.png", 512, 512), getDepth());
			attachChild(background);

			knight = new StageSprite(0, 0, 76, 102, getSkin("stage" + stageName + "/horse.png", 128, 128), getDepth());
			attachChild(knight);

			numbers = new StageObject(25, 114, 52, 52, getTiledSkin("stage" + stageName + "/digits.png", 512, 256, 5, 4), 0, getDepth());
			attachChild(numbers);
			registerTouchArea(numbers);

			moveBtn = new UnseenButton(21, 302, 60, 90, getDepth());
			attachChild(moveBtn);
			registerTouchArea(moveBtn);

			// Places the knight on square 0 with no animation.
			setKnight(0, true);
		}

		/**
		 * Draws each child in list order. An exception from any child silently ends the pass.
		 */
		@Override
		public void onManagedDrawChildren(GL10 pGL, Camera pCamera) {
			try {
				for (IEntity child : mChildren) {
					child.onDraw(pGL, pCamera);
				}
			} catch (Exception ex) {
			}
		}

		/**
		 * Squares are numbered row by row, four per row, with the bottom row first. For example,
		 * square 6 is column 2, row 1, giving x = 2*84+98+5 = 271 and y = (-1-1)*84+458-10 = 280
		 * before scaling.
		 */
		void setKnight(final int position, boolean instantly) {
			final PointF point = new PointF();
			point.x = StagePosition.applyH((position % 4) * tileSize + origin.x + knightOffset.x);
			point.y = StagePosition.applyV((-(position / 4) - 1) * tileSize + origin.y + knightOffset.y);

			// Distance to the target in tiles. A knight's move is about 2 by 1 tiles, and half a
			// tile of slack is accepted either way.
			float diffX = Math.abs(point.x - knight.getX()) / StagePosition.applyH(84);
			float diffY = Math.abs(point.y - knight.getY()) / StagePosition.applyV(84);
			if (instantly) {
				knight.setPosition(point.x, point.y);
			} else if ((1.5 < diffX && diffX < 2.5 && 0.5 < diffY && diffY < 1.5) || (1.5 < diffY && diffY < 2.5 && 0.5 < diffX && diffX < 1.5)) {
				SingleValueSpanEntityModifier knightModifier1 = null;
				SingleValueSpanEntityModifier knightModifier2 = null;
				// The longer leg moves first in 0.6 s, then the short leg in 0.3 s, which gives an
				// L-shaped path.
				if (diffX > diffY) {
					knightModifier1 = new MoveXModifier(0.6f, knight.getX(), point.x);
					knightModifier2 = new MoveYModifier(0.3f, knight.getY(), point.y);
				} else {
					knightModifier1 = new MoveYModifier(0.6f, knight.getY(), point.y);
					knightModifier2 = new MoveXModifier(0.3f, knight.getX(), point.x);
				}
				isAnimating = true;
				knight.registerEntityModifier(new SequenceEntityModifier(new EntityModifierListenerAdapter() {
					@Override
					public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
						isAnimating = false;
						// Square 10 is the goal; arriving there closes the desk.
						if (position == 10)
							hide();
					}
				}, knightModifier1, knightModifier2));
			}
		}

		@Override
		public boolean onAreaTouched(TouchEvent pSceneTouchEvent, Scene.ITouchArea pTouchArea, float pTouchAreaLocalX, float pTouchAreaLocalY) {
			if (pSceneTouchEvent.isActionDown()) {
				if (moveBtn.equals(pTouchArea)) {
					if (!isAnimating) {
						SoundsEnum.CLICK.play();
						// The digit tile's current tile index is used directly as the target
						// square number.
						setKnight(numbers.getCurrentTileIndex(), false);
						return true;
					}
				} else if (numbers.equals(pTouchArea)) {
					SoundsEnum.CLICK.play();
					// Wraps from tile 19 back to 0, covering the twenty tiles of the 5 by 4 tiled
					// skin.
					numbers.setCurrentTileIndex((numbers.getCurrentTileIndex() + 1) % 20);
				}
			}
			return false;
		}

		void show() {
			setVisible(true);;
			setScaleCenter(background.getWidth() /2f, background.getHeight() /2f);
			// Drops from -550 to 60 over 1.25 s with an overshooting ease.
			registerEntityModifier(new MoveYModifier(1.25f, StagePosition.applyV(-550), StagePosition.applyV(60), EaseBackOut.getInstance()));
		}

		void hide() {
			// The reverse of show. The desk is hidden and the doors are opened only after the
			// slide finishes.
			registerEntityModifier(new MoveYModifier(1.25f, StagePosition.applyV(60), StagePosition.applyV(-550), new EntityModifierListenerAdapter() {
				@Override
				public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
					setVisible(false);
					openDoors();
				}
			}, EaseBackIn.getInstance()));
		};
	}
}
