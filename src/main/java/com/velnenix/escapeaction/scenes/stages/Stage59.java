/*
 * A tilt sequence puzzle. Each frame, a tilt moves both balls sideways together and rolls them.
 * When a ball reaches its inner stop a letter is appended to input: l for the left ball and r for
 * the right. input is cleared whenever it stops being a prefix of code, and the full code opens
 * the doors once.
 */
package com.velnenix.escapeaction.scenes.stages;

import com.velnenix.escapeaction.objects.StageCircle;
import com.velnenix.escapeaction.scenes.GameScene;
import com.velnenix.escapeaction.scenes.TopRoom;
import com.velnenix.escapeaction.utils.StagePosition;
import com.velnenix.escapeaction.vo.Constants;
import com.velnenix.escapeaction.vo.enums.SoundsEnum;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class Stage59 extends TopRoom {

	/**
	 * Scaled track limits. The max values are right edges, so a ball's x is clamped to max minus
	 * its width.
	 */
	private final float leftBallMaxX = StagePosition.applyH(181), leftBallMinX = 0;
	private final float rightBallMaxX = StagePosition.applyH(480), rightBallMinX = StagePosition.applyH(480 - 176);
	private final float tiltPositionStep = StagePosition.applyH(2);

	/**
	 * Allows one letter per arrival at a stop; lastPosition remembers the last stop reached.
	 */
	private boolean inputEnabled = true;

	private String lastPosition, input = "";

	private final String code = "lrrllrlrr";
	//assets
	private StageCircle leftBall, rightBall;

	private boolean isGameOver = false;

	public Stage59(GameScene mScene) {
		super(mScene);
		mainScene.setVisible(true);
		mainScene.setIgnoreUpdate(false);
	}

	@Override
	protected void initRoom() {
		stageName = "59";

		initSides(134, 144, 256, 256);

		TextureRegion ball = getSkin("stage" + stageName + "/ball.png", 128, 128);
		leftBall = new StageCircle(0, 514, 71, 71, ball, getDepth());
		attachChild(leftBall);

		rightBall = new StageCircle(409, 514, 71, 71, ball.deepCopy(), getDepth());
		attachChild(rightBall);




		super.initRoom();
	}

	@Override
	public void onEnterFrame() {

		super.onEnterFrame();

		try {
			float newLeftX = leftBall.getX(), newRightX = rightBall.getX();
			float leftCircleAngle = leftBall.getRotation(), rightCircleAngle = rightBall.getRotation();


				if (Constants.isTiltRight()) {

					// Holding the tilt at the left ball's stop records l only once. To enter a
					// second l, tilt left briefly without reaching the right ball's stop, which
					// re-arms input, then tilt right again.
					if (lastPosition == null || "r".equals(lastPosition)) {
						inputEnabled = true;
					}

					newRightX += tiltPositionStep;
					if (newRightX > rightBallMaxX - rightBall.getWidth()) {
						newRightX = rightBallMaxX - rightBall.getWidth();
					}

					newLeftX += tiltPositionStep;
					if (newLeftX > leftBallMaxX - leftBall.getWidth()) {
						newLeftX = leftBallMaxX - leftBall.getWidth();
						if (inputEnabled) {
							SoundsEnum.CLICK.play();
							input += "l";
							inputEnabled = false;
						}
						lastPosition = "l";
					}


				} else if (Constants.isTiltLeft()) {

					if (lastPosition == null || "l".equals(lastPosition)) {
						inputEnabled = true;
					}

					newLeftX -= tiltPositionStep;
					if (newLeftX < leftBallMinX) {
						newLeftX = leftBallMinX;
					}

					newRightX -= tiltPositionStep;
					if (newRightX <= rightBallMinX) {
						newRightX = rightBallMinX;
						if (inputEnabled) {
							SoundsEnum.CLICK.play();
							input += "r";
							inputEnabled = false;
						}
						lastPosition = "r";
					}
				}


			// The balls roll without slipping, so the angle changes by the distance moved times
			// 360 over width times π; a 2-pixel move of a 71-pixel ball turns it about 3.2
			// degrees. getX still returns the old position here, so this must come before
			// setPosition.
			float newLeftCircleAngle = (float) (leftCircleAngle - (leftBall.getX() - newLeftX) * 360 / (leftBall.getWidth()*Math.PI));
			float newRightCircleAngle = (float) (rightCircleAngle - (rightBall.getX() - newRightX) * 360 / (rightBall.getWidth()*Math.PI));

			leftBall.setPosition(newLeftX, leftBall.getY());
			leftBall.setRotation(newLeftCircleAngle);

			rightBall.setPosition(newRightX, rightBall.getY());
			rightBall.setRotation(newRightCircleAngle);



			// For example, lrrl is kept, but a following r gives lrrlr, which is not a prefix
			// because code's fifth letter is l. input is cleared and that r is lost.
			if (!code.startsWith(input))
				input = "";
			else if (code.equals(input)) {
				// input stays equal to code on later frames, so this flag keeps openDoors from
				// running every frame.
				if (!isGameOver) {

					openDoors();

					isGameOver = true;
				}
			}

		} catch (Exception e) {

		}
	}

	public void passLevel() {
		openDoors();
		// Setting the flag stops the frame check from opening the doors a second time.
		isGameOver = true;
	}

	private String getLastChar(String s) {
		if (s == null || s.length() <= 0)
			return null;
		return String.valueOf(s.charAt(s.length()-1));
	}

	@Override
	public boolean onAreaTouched(TouchEvent pEvent, Scene.ITouchArea pTouchArea, float pTouchAreaLocalX, float pTouchAreaLocalY) {

		try {

			if (mainScene.isDialogShowed())
				return false;

			if (super.onAreaTouched(pEvent, pTouchArea, pTouchAreaLocalX, pTouchAreaLocalY)) {
				return true;
			}

		} catch (Exception e) {

		}

		return false;
	}

}
