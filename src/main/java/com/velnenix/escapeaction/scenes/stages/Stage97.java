/*
 * Runs a room where the player picks up scissors and a handle, cuts the hanging rope into a coil,
 * mounts the handle on the winch and ties the coil between winch and block, then turns the handle
 * to drag the block, which carries the key, to the left; the key then opens the door.
 * onAreaTouched handles taps and records progress in the sprites' value fields, and checkRope
 * joins the two tying steps, which may come in either order. onSceneTouchEvent turns finger drags
 * into handle and wheel rotation, but only after a down-tap on the mounted handle has set
 * isHandleTouched.
 */
package com.velnenix.escapeaction.scenes.stages;

import android.graphics.PointF;

import com.velnenix.escapeaction.objects.StageCircle;
import com.velnenix.escapeaction.objects.StageSprite;
import com.velnenix.escapeaction.objects.UnseenButton;
import com.velnenix.escapeaction.scenes.GameScene;
import com.velnenix.escapeaction.scenes.TopRoom;
import com.velnenix.escapeaction.utils.StagePosition;
import com.velnenix.escapeaction.vo.enums.SoundsEnum;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.util.MathUtils;

public class Stage97 extends TopRoom {
	
	private StageSprite block;
	private StageSprite hangingRope;
	private UnseenButton ropesButton;
	private StageSprite scissors;
	private StageCircle wheel;
	private StageSprite winch;
	/**
	 * Unscaled spot where the handle is placed once it is fitted to the winch, converted through
	 * StagePosition when used.
	 */
	private PointF handleWinchPosition = new PointF(97f, 400f);
	/**
	 * Unscaled spot the rope is moved to once it is tied to both winch and block.
	 */
	private PointF ropeWinchPosition = new PointF(115f, 493f);
	private StageSprite handle;
	/**
	 * Set by a down-tap on the mounted handle and cleared on any action-up, so rotation only
	 * follows a drag that began on the handle.
	 */
	private boolean isHandleTouched = false;
	/**
	 * Last angle that moved the block, in the (0, 360] range produced in onSceneTouchEvent.
	 */
	private float previousAngle = 0f;
	private StageSprite coilingRope;
	private StageSprite key;

	/**
	 * constRopeWidth is the rope's width at its base scale; newRopeWidth shrinks or grows by one
	 * scaled unit per block step, and their ratio sets the rope's horizontal scale.
	 */
	private float newRopeWidth, constRopeWidth;
	private float scaleFactor = 0.654f;
	/**
	 * Unscaled x the block must stay right of for the handle to keep pulling it.
	 */
	private float blockBorder = 231f;
	
	
	
	public Stage97(GameScene mainScene) {
		super(mainScene);
	}

	@Override
	protected void initRoom() {
		stageName = "97";
		initSides(161, 119, 256, 512);
		
		block = new StageSprite(319+100f, 535-112, 272, 154, getSkin("stage" + stageName + "/block.png", 512, 256), getDepth());
		attachAndRegisterTouch(block);
		
		hangingRope = new StageSprite(0f, 47f, 480f, 12f, getSkin("stage" + stageName + "/rope.png", 512, 16), getDepth());
		// Scaling from the left edge keeps the rope's start fixed while its horizontal scale
		// changes during pulling.
		hangingRope.setScaleCenter(0, 0);
		// Value 0 means the rope is not yet tied between winch and block; checkRope sets it to 1,
		// which enables pulling.
		hangingRope.setValue(0);
		scaleFactor = 0.654f;
		newRopeWidth = constRopeWidth = hangingRope.getWidth() * scaleFactor;
		attachChild(hangingRope);
		
		ropesButton = new UnseenButton(100f, 21f, 281f, 64f, getDepth());
		attachAndRegisterTouch(ropesButton);
		
		scissors = new StageSprite(73f, 238f, 48f, 84f, getSkin("stage" + stageName + "/scissors.png", 64, 128), getDepth());
		attachAndRegisterTouch(scissors);
		
		wheel = new StageCircle(59f, 435f, 98f, 98f, getSkin("stage" + stageName + "/rotate.png", 128, 128), getDepth());
		attachChild(wheel);
		
		winch = new StageSprite(51f, 414f, 220f, 148f, getSkin("stage" + stageName + "/lebedka.png", 256, 256), getDepth());
		attachAndRegisterTouch(winch);
		
		handle = new StageSprite(401, 229, 18, 92, getSkin("stage" + stageName + "/handle.png", 32, 128), getDepth());
		// Value 0 means the handle is still collectable, and 1 means it is fitted to the winch and
		// can be turned.
		handle.setValue(0);
		handle.setRotationCenter(StagePosition.applyH(11), StagePosition.applyV(83));
		attachAndRegisterTouch(handle);
		
		coilingRope = new StageSprite(0, 0, 70, 70, getSkin("stage" + stageName + "/coiling_rope.png", 128, 128), getDepth());
		coilingRope.setVisible(false);
		attachAndRegisterTouch(coilingRope);
		
		key = new StageSprite(177, 51, 55, 61, getSkin("stage" + stageName + "/key.png", 64, 64), getDepth());
		// Attached to the block so it moves with the block while it is pulled, but still
		// registered on the room so it can be tapped.
		block.attachChild(key);
		registerTouchArea(key);
		
		super.initRoom();
	}

	@Override
	public boolean onAreaTouched(final TouchEvent sceneTouchEvent, final Scene.ITouchArea touchArea, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		try {
			if (mainScene.isDialogShowed()) {
				return false;
			}
			if (super.onAreaTouched(sceneTouchEvent, touchArea, pTouchAreaLocalX, pTouchAreaLocalY)) {
				return true;
			}

			if (sceneTouchEvent.isActionDown()) {
				//Inventory
				if (scissors.equals(touchArea)) {
					addItem(scissors);
					return true;
				}
				// There is no return here, so a tap on the handle still runs the checks below.
				if (handle.equals(touchArea)) {
					if (handle.getValue() == 0) {
						addItem(handle);
					}

					// Checked after the branch above, so the same tap that mounts nothing but
					// collects the handle at value 0 does not reach this.
					if (handle.getValue() == 1) {
						SoundsEnum.CLICK.play();
						isHandleTouched = true;
					}
				}

				// Cutting with the scissors swaps the hanging rope for a collectable coil.
				if (ropesButton.equals(touchArea) && isSelectedItem(scissors)) {
					removeSelectedItem();
					addItem(coilingRope);
					coilingRope.setVisible(true);
					hangingRope.setVisible(false);
					return true;
				}
				// The winch accepts the handle first; if the handle is not selected, the coil is
				// tried instead.
				if (winch.equals(touchArea)) {
					if (isSelectedItem(handle)) {
						SoundsEnum.SUCCESS.play();
						hideSelectedItem();
						handle.setScale(1.0f, 1.0f);
						handle.setPosition(StagePosition.applyH(handleWinchPosition.x), StagePosition.applyV(handleWinchPosition.y));
						handle.setVisible(true);
						handle.setValue(1);
						return true;
					} else {
						if (isSelectedItem(coilingRope)) {
							SoundsEnum.CLICK.play();
							winch.setValue(1);
							checkRope();
							return true;
						}
					}
				}

				// Tying to the block and tying to the winch each set a flag, and checkRope acts
				// only once both are set.
				if (block.equals(touchArea) && isSelectedItem(coilingRope)) {
					SoundsEnum.CLICK.play();
					block.setValue(1);
					checkRope();
					return true;
				}

				// Moved from the block to the room before being added, so it no longer follows the
				// block's position.
				if (key.equals(touchArea)) {
					block.detachChild(key);
					attachChild(key);
					addItem(key);
					return true;
				}

				if (door.equals(touchArea)) {
					if (isSelectedItem(key)) {
						removeSelectedItem();
						openDoors();
						return true;
					}
				}
			}


		} catch (final Exception e) {
		}
		return false;
	}

	@Override
	public void onEnterFrame() {
	}

	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent ev) {
		// Pulling needs a drag that started on the mounted handle and a tied rope, and it stops
		// once the block reaches blockBorder.
		if (ev.isActionMove() && isHandleTouched && hangingRope.getValue() == 1 && block.getX() > StagePosition.applyH(blockBorder)) {
			float x = ev.getX();
			float y = ev.getY();
			x -= handle.getX() + handle.getRotationCenterX();//What's the distance between pivot & touch?
			y -= handle.getY() + handle.getRotationCenterY();
			// atan2 gives the angle of the touch around the pivot in (-180°, 180°], with y growing
			// downward.
			float angleRad = (float) Math.atan2(y,x);//Calculate angle in radians
			float angle;
			// Adding 90 makes straight up read 0; non-positive results get 360 added, so the range
			// becomes (0, 360]. For example, a touch straight up gives -90+90 = 0, which becomes
			// 360; a touch to the right gives 90, and one to the left gives 180+90 = 270.
			if((MathUtils.radToDeg(angleRad) +90 ) <= 0){
				angle = MathUtils.radToDeg(angleRad) +90 +360;//Convert to degrees
			}
			else{
				angle = MathUtils.radToDeg(angleRad) +90;
			}

			handle.setRotation(angle);//Set rotation
			wheel.setRotation(angle);

			// A rising angle pulls the block left, and a drop from above 180 to below 180 pushes
			// it right. Any other fall leaves previousAngle unchanged, so the block stays put.
			// Each accepted move changes position by one scaled unit, however far the finger
			// turned.
			if (angle > previousAngle || (previousAngle > 180 && angle < 180)) {
				if (angle > previousAngle) {
					block.setPosition(block.getX() - StagePosition.applyH(1), block.getY());
					newRopeWidth -= StagePosition.applyH(1);
				}
				else{
					block.setPosition(block.getX() + StagePosition.applyH(1), block.getY());
					newRopeWidth += StagePosition.applyH(1);
				}
				// Shrinking newRopeWidth by 1% of constRopeWidth gives a scale of 0.99 × 0.654,
				// keeping the rope's visible end at the moving block.
				hangingRope.setScaleX(newRopeWidth/constRopeWidth*scaleFactor);
				previousAngle = angle;
			}
		}

		// Any release ends the drag, even one that did not start on the handle.
		if (ev.isActionUp()) {
			isHandleTouched = false;
		}

		return super.onSceneTouchEvent(pScene, ev);
	}

	/**
	 * Called from both tying taps; it takes effect only when both the winch and the block values
	 * are 1, whichever came first.
	 */
	private void checkRope() {
		if (winch.getValue() == 1 && block.getValue() == 1) {
			SoundsEnum.SUCCESS.play();
			// Removes the coil item selected for the tying tap that completed the pair.
			removeSelectedItem();
			hangingRope.setScale(scaleFactor);
			hangingRope.setPosition(StagePosition.applyH(ropeWinchPosition.x), StagePosition.applyV(ropeWinchPosition.y));
			hangingRope.setVisible(true);
			hangingRope.setValue(1);
		}
	}

	@Override
	public void passLevel() {
		super.passLevel();
	}
}
