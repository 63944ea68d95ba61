/*
 * Runs a tilt-and-drag puzzle with two corks. Tilting the device slides each cork in once from its
 * edge, then moves any active cork sideways on every idle tick, while touches drag a cork
 * vertically between bottomY and slotY. The leftActive and rightActive flags control both grabbing
 * and sliding, and a cork released outside its slot bounces back down. The door opens when a touch
 * is released with both corks at slotY and within tolerance of their slot centres. All positions
 * are design units multiplied by the ScreenScale factors.
 */
package app.stage;

import android.util.Log;

import org.anddev.andengine.entity.modifier.MoveXModifier;
import org.anddev.andengine.entity.modifier.MoveYModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.util.modifier.ease.EaseBounceOut;
import org.anddev.andengine.util.modifier.ease.EaseQuintOut;

import app.game.GameScene;
import app.game.LevelScene;
import app.screen.ScreenScale;
import app.text.DraggableSprite;
import app.text.TouchRect;

/**
 * Stage 116: both corks have to be pushed into their slots on the tubing to
 * open the door.
 */
public class CorkSlideScene extends LevelScene {
	 
	public TouchRect leftSlot;
	public TouchRect rightSlot;
	public DraggableSprite tubing;

	public DraggableSprite leftCork;
	public DraggableSprite rightCork;
	/**
	 * While true the cork can be grabbed and slid by tilt; in this class the flags are only
	 * cleared, on release while the cork is seated.
	 */
	public boolean leftActive = false;
	public boolean rightActive = false;
	/**
	 * One-shot guards so each cork's entrance slide starts only once, on the first idle tick with
	 * the matching tilt.
	 */
	public boolean rightSlid = false;
	public boolean leftSlid = false;

	/**
	 * A cork is seated when its top edge equals slotY exactly, which the drag clamp produces when
	 * the cork is pushed past the slot, and its centre is within tolerance of the slot centre. At
	 * scale 1 the left centre must lie between 204 and 210. Logs positions on every call.
	 */
	public final boolean isLeftInSlot() {
		Log.i(getClass().getName(), "center = " + leftCork.getCenterX() + " tube = " + ScreenScale.scaleX * leftSlotX);
		if (leftCork.getY() != slotY * ScreenScale.scaleY) {
			return false;
		}
		if (Math.abs(leftCork.getCenterX() - leftSlotX * ScreenScale.scaleX) <= tolerance * ScreenScale.scaleX) {
			return true;
		}
		return false;
	}

	/**
	 * Same test as isLeftInSlot against rightSlotX; at scale 1 the centre must lie between 265 and
	 * 271.
	 */
	public final boolean isRightInSlot() {
		if (rightCork.getY() != slotY * ScreenScale.scaleY) {
			return false;
		}
		if (Math.abs(rightCork.getCenterX() - rightSlotX * ScreenScale.scaleX) <= tolerance * ScreenScale.scaleX) {
			return true;
		}
		return false;
	}

	/**
	 * End positions of the two entrance slides.
	 */
	public final float leftTargetX = 16;
    public final float rightTargetX = 425;
    /**
     * Sideways distance moved per idle tick while a cork is active.
     */
    public final float slideStep = 1;

    /**
     * Right-hand bound for both corks when tilted right; the left-hand bound is 0.
     */
    public final float leftLimitX = 445;
    /**
     * slotY is the top of the vertical drag range and the seated height; bottomY is the resting
     * height and the bounce-back target.
     */
    public final float slotY = 65;
    public final float bottomY = 440;
    public final float tolerance = 3;
    public final float leftSlotX = 207;
    public final float rightSlotX = 268;

	public CorkSlideScene(GameScene game) {
		super(game);
		this.game.setVisible(true);
		this.game.setIgnoreUpdate(false);
	}

	@Override
	public final void loadScene() {
		levelName = "116";
		createDoor(143, 110, 256, 512, false);

		// Both corks start at bottomY, the left one at x -35 with width 35 and the right one at x
		// 480, and they enter through the tilt slides in onIdle.
		leftCork = new DraggableSprite(
				-35,
				440, 
				21 + 14, 
				58,
				loadRegion(64, 64, "stage" + levelName + "/cork.png"), 
				nextZIndex());
		
		rightCork = new DraggableSprite(
				480, 
				440, 
				21 + 14, 
				58, 
				loadRegion(64, 64, "stage" + levelName + "/cork.png"), 
				nextZIndex());
		
		tubing = new DraggableSprite(
				0, 
				0, 
				478, 
				116, 
				loadRegion(512, 128, "stage" + levelName + "/tubing.png"),
				nextZIndex());

		addSprite(leftCork);
		addSprite(rightCork);
		
		attachEntity(tubing);

		leftSlot = new TouchRect(200, 93, 16, 34,
				nextZIndex());
		
		rightSlot = new TouchRect(261, 93, 16, 34,
				nextZIndex());

		super.loadScene();
	}

	@Override
	public final void solveLevel() {
		fadeOutDoor();
	}

	@Override
	public final boolean onSceneTouchEvent(Scene pScene,
			TouchEvent pSceneTouchEvent) {

		if (pSceneTouchEvent.isActionMove() && !finished) {
			if (leftCork.selected) {
				// Only Y follows the finger, then it is clamped between slotY and bottomY. For
				// example, at scale 1 a drag to y 20 leaves the cork at 65, exactly the height the
				// seating checks require.
				leftCork.applyDragPosition(leftCork.getX(), pSceneTouchEvent.getY());
				leftCork.setPosition(leftCork.getX(), Math.min(Math.max(leftCork.getY(),
								slotY * ScreenScale.scaleY),
								bottomY * ScreenScale.scaleY));
			}

			if (rightCork.selected) {
				rightCork.applyDragPosition(rightCork.getX(), pSceneTouchEvent.getY());
				rightCork.setPosition(rightCork.getX(), Math.min(Math.max(rightCork.getY(), slotY
								* ScreenScale.scaleY), bottomY * ScreenScale.scaleY));
			}
		}

		// Release ends any drag on both corks before the win check.
		if (pSceneTouchEvent.isActionUp()) {
			leftCork.selected = false;
			rightCork.selected = false;
			// The door opens only when both corks are seated at the same release.
			if (isLeftInSlot() && isRightInSlot()) {
				fadeOutDoor();
			}
			// An active cork outside its slot bounces back down to bottomY over 0.5 s. A cork in its
			// slot is deactivated, so it can no longer be grabbed or slid.
			if (!isLeftInSlot() && leftActive) {
				leftCork.registerEntityModifier(new MoveYModifier(.5f,
						leftCork.getY(), bottomY * ScreenScale.scaleY,
						new BusyFlagListener2(CorkSlideScene.this),
						EaseBounceOut.getInstance()));
			} else {
				leftActive = false;
			}

			if (!isRightInSlot() && rightActive) {
				rightCork.registerEntityModifier(new MoveYModifier(.5f,
						rightCork.getY(), bottomY * ScreenScale.scaleY,
						new BusyFlagListener3(CorkSlideScene.this),
						EaseBounceOut.getInstance()));
			} else {
				rightActive = false;
			}

		}

		return super.onSceneTouchEvent(pScene, pSceneTouchEvent);
	}

	@Override
	public final boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			Scene.ITouchArea pTouchArea, float pTouchAreaLocalX,
			float pTouchAreaLocalY) {
		// Any exception is swallowed and the touch is reported as unhandled.
		try {

			if (game.paused) {
				return false;
			}

			if (super.onAreaTouched(pSceneTouchEvent, pTouchArea,
					pTouchAreaLocalX, pTouchAreaLocalY)) {
				return true;
			}

			if (pSceneTouchEvent.isActionDown() && !finished) {
				// A cork can be grabbed only while active; the touch Y is given to the sprite as
				// the reference for applyDragPosition on later moves.
				if (leftCork.equals(pTouchArea) && leftActive) {
					leftCork.selected = true;
					leftCork.setDragOffsetY(pSceneTouchEvent.getY());
					return true;
				}

				if ((rightCork.equals(pTouchArea) && rightActive)) {
					rightCork.selected = true;
					 rightCork.setDragOffsetY(pSceneTouchEvent.getY());

					return true;
				}
				
			}
		} catch (Exception e) {
		}
		return false;
	}

	@Override
	public final void onIdle() {

		try {

			// Tilting right starts the left cork's entrance, easing it to leftTargetX over 0.5 s;
			// ActivateListener is notified when the slide ends.
			if (ScreenScale.isTiltedRight()) {
				if (!leftSlid) {
					leftCork.registerEntityModifier(new MoveXModifier(.5f,
							leftCork.getX(), leftTargetX * ScreenScale.scaleX,
							new ActivateListener(CorkSlideScene.this),
							EaseQuintOut.getInstance()));
					leftSlid = true;
				}

				// Active corks creep right one slideStep per tick, capped at leftLimitX; at scale
				// 1 a cork at x 444.5 stops at 445.
				if (leftActive) {
					leftCork.setPosition(
							Math.min(
									leftCork.getX() + slideStep * ScreenScale.scaleX, leftLimitX
											* ScreenScale.scaleX), leftCork.getY());
				}

				if (rightActive) {
					rightCork.setPosition(
							Math.min(
									rightCork.getX() + slideStep * ScreenScale.scaleX, leftLimitX
											* ScreenScale.scaleX), rightCork.getY());
				}
			}
		} catch (Exception e) {
			// An exception here also skips the left-tilt handling for this tick.
			return;
		}

		try {
			// Tilting left starts the right cork's entrance to rightTargetX, notifying
			// FlagOnFinishListener at the end. It also moves active corks left one step per tick,
			// stopping at x 0.
			if (ScreenScale.isTiltedLeft()) {
				
				if (!rightSlid) {
					rightCork.registerEntityModifier(new MoveXModifier(.5f,
							rightCork.getX(), rightTargetX * ScreenScale.scaleX,
							new FlagOnFinishListener(CorkSlideScene.this),
							EaseQuintOut.getInstance()));
				
					rightSlid = true;
				}

				if (leftActive) {
					leftCork.setPosition(
						Math.max(
								leftCork.getX() - slideStep * ScreenScale.scaleX, 0
										* ScreenScale.scaleX), leftCork.getY());
				}

				if (rightActive) {
					rightCork.setPosition(
							Math.max(
									rightCork.getX() - slideStep * ScreenScale.scaleX, 0
											* ScreenScale.scaleX), rightCork.getY());
				}

			}
		}

		catch (Exception e) {
		}
	}
}
