/*
 * Runs a ball around a closed rail loop and asks the player to press a button each time the ball
 * is inside a particular cell of a 4 by 4 grid. Each correct press lights the next of five lights;
 * a press at the wrong moment turns every light off and restarts the sequence. After all five
 * steps the level is passed and the rails and ball are hidden. currentState is shared by the touch
 * handler and processBall and indexes both the code array and the lights list.
 */
package com.velnenix.escapeaction.scenes.stages;

import android.graphics.PointF;

import com.velnenix.escapeaction.objects.StageSprite;
import com.velnenix.escapeaction.scenes.GameScene;
import com.velnenix.escapeaction.scenes.TopRoom;
import com.velnenix.escapeaction.utils.StagePosition;
import com.velnenix.escapeaction.vo.enums.SoundsEnum;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.entity.modifier.AlphaModifier;
import org.anddev.andengine.entity.modifier.LoopEntityModifier;
import org.anddev.andengine.entity.modifier.MoveModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;

public class Stage64 extends TopRoom {

	/**
	 * Grid cell numbers, one per step in order; a cell number maps to column number % 4 and row
	 * number / 4.
	 */
	private int[] code = new int[] {4, 13, 14, 2, 7};
	/**
	 * Unscaled top-left corner of the grid, cell side length and cells per row; processBall scales
	 * the resulting bounds with StagePosition.
	 */
	private int startX = 37;
	private int startY = 39;
	private int cellSize = 100;
	private int dimension = 4;
	
	private StageSprite rails;
	private StageSprite ball;
	private StageSprite button;
	private ArrayList<StageSprite> lights;
	/**
	 * Number of steps solved so far, 0 to 5.
	 */
	private int currentState = 0;

	public Stage64(GameScene gameScene) {
		super(gameScene);
	}

	@Override
	protected void initRoom() {
		stageName = "64";
		initSides(156, 136, 256, 512);

		attachChild(rails = new StageSprite(34, 37, 409, 446, getSkin("stage" + stageName + "/rails.png", 512, 512), getDepth()));
		attachChild(ball = new StageSprite(156, 39, 30, 30, getSkin("stage" + stageName + "/ball.png", 32, 32), getDepth()));
		
		// 32 half-second moves, each along one axis, trace the rails and end where the first
		// begins, so the loop repeats seamlessly every 16 seconds. Positions are unscaled
		// coordinates passed through StagePosition.
		ball.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(
				new MoveModifier(0.5f, StagePosition.applyH(156), StagePosition.applyH(291), StagePosition.applyV(39), StagePosition.applyV(39)),
				new MoveModifier(0.5f, StagePosition.applyH(291), StagePosition.applyH(291), StagePosition.applyV(39), StagePosition.applyV(68)),
				new MoveModifier(0.5f, StagePosition.applyH(291), StagePosition.applyH(398), StagePosition.applyV(68), StagePosition.applyV(68)),
				new MoveModifier(0.5f, StagePosition.applyH(398), StagePosition.applyH(398), StagePosition.applyV(68), StagePosition.applyV(100)),
				new MoveModifier(0.5f, StagePosition.applyH(398), StagePosition.applyH(363), StagePosition.applyV(100), StagePosition.applyV(100)),
				new MoveModifier(0.5f, StagePosition.applyH(363), StagePosition.applyH(363), StagePosition.applyV(100), StagePosition.applyV(187)),
				new MoveModifier(0.5f, StagePosition.applyH(363), StagePosition.applyH(411), StagePosition.applyV(187), StagePosition.applyV(187)),
				new MoveModifier(0.5f, StagePosition.applyH(411), StagePosition.applyH(411), StagePosition.applyV(187), StagePosition.applyV(264)),
				new MoveModifier(0.5f, StagePosition.applyH(411), StagePosition.applyH(348), StagePosition.applyV(264), StagePosition.applyV(264)),
				new MoveModifier(0.5f, StagePosition.applyH(348), StagePosition.applyH(348), StagePosition.applyV(264), StagePosition.applyV(401)),
				new MoveModifier(0.5f, StagePosition.applyH(348), StagePosition.applyH(259), StagePosition.applyV(401), StagePosition.applyV(401)),
				new MoveModifier(0.5f, StagePosition.applyH(259), StagePosition.applyH(259), StagePosition.applyV(401), StagePosition.applyV(370)),
				new MoveModifier(0.5f, StagePosition.applyH(259), StagePosition.applyH(293), StagePosition.applyV(370), StagePosition.applyV(370)),
				new MoveModifier(0.5f, StagePosition.applyH(293), StagePosition.applyH(293), StagePosition.applyV(370), StagePosition.applyV(308)),
				new MoveModifier(0.5f, StagePosition.applyH(293), StagePosition.applyH(184), StagePosition.applyV(308), StagePosition.applyV(308)),
				new MoveModifier(0.5f, StagePosition.applyH(184), StagePosition.applyH(184), StagePosition.applyV(308), StagePosition.applyV(413)),
				new MoveModifier(0.5f, StagePosition.applyH(184), StagePosition.applyH(101), StagePosition.applyV(413), StagePosition.applyV(413)),
				new MoveModifier(0.5f, StagePosition.applyH(101), StagePosition.applyH(101), StagePosition.applyV(413), StagePosition.applyV(371)),
				new MoveModifier(0.5f, StagePosition.applyH(101), StagePosition.applyH(64), StagePosition.applyV(371), StagePosition.applyV(371)),
				new MoveModifier(0.5f, StagePosition.applyH(64), StagePosition.applyH(64), StagePosition.applyV(371), StagePosition.applyV(293)),
				new MoveModifier(0.5f, StagePosition.applyH(64), StagePosition.applyH(107), StagePosition.applyV(293), StagePosition.applyV(293)),
				new MoveModifier(0.5f, StagePosition.applyH(107), StagePosition.applyH(107), StagePosition.applyV(293), StagePosition.applyV(182)),
				new MoveModifier(0.5f, StagePosition.applyH(107), StagePosition.applyH(75), StagePosition.applyV(182), StagePosition.applyV(182)),
				new MoveModifier(0.5f, StagePosition.applyH(75), StagePosition.applyH(75), StagePosition.applyV(182), StagePosition.applyV(249)),
				new MoveModifier(0.5f, StagePosition.applyH(75), StagePosition.applyH(35), StagePosition.applyV(249), StagePosition.applyV(249)),
				new MoveModifier(0.5f, StagePosition.applyH(35), StagePosition.applyH(35), StagePosition.applyV(249), StagePosition.applyV(105)),
				new MoveModifier(0.5f, StagePosition.applyH(35), StagePosition.applyH(106), StagePosition.applyV(105), StagePosition.applyV(105)),
				new MoveModifier(0.5f, StagePosition.applyH(106), StagePosition.applyH(106), StagePosition.applyV(105), StagePosition.applyV(143)),
				new MoveModifier(0.5f, StagePosition.applyH(106), StagePosition.applyH(244), StagePosition.applyV(143), StagePosition.applyV(143)),
				new MoveModifier(0.5f, StagePosition.applyH(244), StagePosition.applyH(244), StagePosition.applyV(143), StagePosition.applyV(79)),
				new MoveModifier(0.5f, StagePosition.applyH(244), StagePosition.applyH(156), StagePosition.applyV(79), StagePosition.applyV(79)),
				new MoveModifier(0.5f, StagePosition.applyH(156), StagePosition.applyH(156), StagePosition.applyV(79), StagePosition.applyV(39))
			)));
		
		button = new StageSprite(197, 201, 85, 85, getSkin("stage" + stageName + "/button_on.png", 128, 128), getDepth());
		// The button starts fully transparent; standard alpha blending lets the fade below show it
		// briefly on each press.
		button.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		button.setAlpha(0);
		attachAndRegisterTouch(button);
		
		lights = new ArrayList<StageSprite>();
		// The five lights sit in a row below the rails, one per entry in code; they are attached
		// but not registered for touch.
		lights.add(new StageSprite(-14, 500, 141, 96, getSkin("stage" + stageName + "/1.png", 256, 128), getDepth()));
		lights.add(new StageSprite(89, 499, 108, 96, getSkin("stage" + stageName + "/2.png", 128, 128), getDepth()));
		lights.add(new StageSprite(171, 503, 94, 94, getSkin("stage" + stageName + "/3.png", 128, 128), getDepth()));
		lights.add(new StageSprite(252, 502, 131, 94, getSkin("stage" + stageName + "/4.png", 256, 128), getDepth()));
		lights.add(new StageSprite(336, 500, 154, 95, getSkin("stage" + stageName + "/5.png", 256, 128), getDepth()));
		
		for (StageSprite sprite : lights) {
			attachChild(sprite);
			sprite.setVisible(false);
		}
		
		super.initRoom();
	}

	@Override
	public void onEnterFrame() {
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, Scene.ITouchArea pTouchArea, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		try {
			if (mainScene.isDialogShowed()) {
				return false;
			}
			
			if (super.onAreaTouched(pSceneTouchEvent, pTouchArea, pTouchAreaLocalX, pTouchAreaLocalY)) {
				return true;
			}
			
			if (pSceneTouchEvent.isActionDown()) {
				if (button.equals(pTouchArea)) {
					SoundsEnum.CLICK.play();
					// Flashes the button from opaque to clear over half a second before the ball
					// is checked.
					button.registerEntityModifier(new AlphaModifier(0.5f, 1, 0));
					processBall();
					return true;
				}
			}

			return false;

		} catch (Exception e) {
			return false;
		}
	}
	
	// Checks whether the ball is inside the grid cell expected for the current step
	private void processBall() {
		// Once all five steps are done, further presses do nothing.
		if (currentState >= code.length) {
			return;
		}
		PointF startCoords = getStartCoords(code[currentState]);
		PointF lastCoords = getLastCoords(code[currentState]);
		
		// The ball's centre must lie strictly inside the scaled cell bounds; a centre exactly on a
		// cell edge counts as a miss.
		if (ball.getCenterX() > StagePosition.applyH(startCoords.x) 
				&& ball.getCenterX() < StagePosition.applyH(lastCoords.x)
				&& ball.getCenterY() > StagePosition.applyV(startCoords.y)
				&& ball.getCenterY() < StagePosition.applyV(lastCoords.y)
		) {
			SoundsEnum.SUCCESS.play();
			lights.get(currentState).setVisible(true);
			// After the fifth success currentState becomes 5, which exceeds 4 and passes the
			// level.
			if (++currentState > 4) {
				passLevel();
			}
		} else {
			// Any miss clears all lights and restarts from the first cell in code.
			for (StageSprite sprite : lights) {
				sprite.setVisible(false);
				currentState = 0;
			}
		}
	}
	
	/**
	 * Top-left corner of a cell. Example: step 13 gives column 1 and row 3, so (37 + 100, 39 +
	 * 300) = (137, 339).
	 */
	private PointF getStartCoords(int step) {
		int xPos = step % dimension;
		int yPos = step / dimension;
		return new PointF(startX + xPos * cellSize, startY + yPos * cellSize);
	}
	
	/**
	 * Bottom-right corner of the same cell, one cell size further on each axis; step 13 gives
	 * (237, 439).
	 */
	private PointF getLastCoords(int step) {
		int xPos = step % dimension + 1;
		int yPos = step / dimension + 1;
		return new PointF(startX + xPos * cellSize, startY + yPos * cellSize);
	}
	
	@Override
	public void passLevel() {
		super.passLevel();
		// Hides the rails and ball after the base class has handled passing the level.
		rails.hide();
		ball.hide();
	}

}
