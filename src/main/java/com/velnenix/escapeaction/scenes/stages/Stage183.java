/*
 * Runs a room where a ghost sprite drifts randomly around its start point and fades in and out on
 * a ten-second loop. Four invisible buttons append their index to a tap string, and the level
 * passes once that string contains either code sequence. Every frame in which the ghost is not
 * fully opaque empties the string, so a sequence only counts if it is tapped while the ghost is
 * fully shown. The drift uses one reusable move modifier that a repeating timer restarts with a
 * new random offset whenever the last move ends.
 */
package com.velnenix.escapeaction.scenes.stages;

import com.velnenix.escapeaction.objects.StageSprite;
import com.velnenix.escapeaction.objects.UnseenButton;
import com.velnenix.escapeaction.scenes.GameScene;
import com.velnenix.escapeaction.scenes.TopRoom;
import com.velnenix.escapeaction.utils.ReusableMoveModifier;
import com.velnenix.escapeaction.utils.StagePosition;
import com.velnenix.escapeaction.vo.enums.SoundsEnum;

import java.util.ArrayList;
import java.util.Random;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.entity.modifier.AlphaModifier;
import org.anddev.andengine.entity.modifier.DelayModifier;
import org.anddev.andengine.entity.modifier.LoopEntityModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.util.modifier.ease.EaseSineInOut;

public class Stage183 extends TopRoom {
	
	/**
	 * Sequences of button indices; checkWin looks for them anywhere in stack, so stray taps before
	 * a sequence do no harm.
	 */
	private String code1 = "031203120312";
	private String code2 = "032103210321";
	/**
	 * Grows by one digit per tap and is emptied in onEnterFrame.
	 */
	private String stack = "";
	
	private ArrayList<UnseenButton> buttons;
	
	public Stage183(GameScene mainScene) {
		super(mainScene);
		this.mainScene.setVisible(true);
		this.mainScene.setIgnoreUpdate(false);
	}

	@Override
	protected void initRoom() {
		stageName = "183";
		
		initSides(173, 130, 256, 512, true);
		
		ghost = new StageSprite(162, 105, 164, 249, getSkin("stage" + stageName + "/ghost.png", 256, 256), getDepth());	
		attachChild(ghost);
		startGhostFloatingMovement();
		startGhostShowingAndHiding();
		
	    buttons = new ArrayList<UnseenButton>();
		// By position the buttons are top (0), left (1), right (2) and bottom (3), so code1 reads
		// top, bottom, left, right three times.
		buttons.add(new UnseenButton(199, 10, 80, 80, getDepth()));
		buttons.add(new UnseenButton(25, 150, 80, 80, getDepth()));
		buttons.add(new UnseenButton(375, 150, 80, 80, getDepth()));
		buttons.add(new UnseenButton(199, 509, 80, 80, getDepth()));               
		
		for (UnseenButton button : buttons) {
			attachAndRegisterTouch(button);
		}
		
		super.initRoom();
	}
	
	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, Scene.ITouchArea pTouchArea, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		try {
			
			if (mainScene.isDialogShowed()){
				return false;
			}
			
			if (super.onAreaTouched(pSceneTouchEvent, pTouchArea, pTouchAreaLocalX, pTouchAreaLocalY)) return true;
					
			if (pSceneTouchEvent.isActionDown()) {
				for (final UnseenButton button : buttons) {
					if (button.equals(pTouchArea)) {
						SoundsEnum.CLICK.play();
						// Appending the list index turns each tap into one digit of stack.
						stack += buttons.indexOf(button);
						checkWin();
						return true;
					}
				}
			}
		} catch (Exception ignored) {}
		return false;
	}
	
	private void checkWin() {
		if (stack.contains(code1) || stack.contains(code2)) {
			passLevel();
		}
	}
	
	private StageSprite ghost;


	@Override
	public void onEnterFrame() {
		super.onEnterFrame();
		// The alpha loop holds the ghost at exactly 1 for five seconds, so all twelve taps of a
		// code must land in that window.
		if (ghost.getAlpha() != 1){
			stack = "";
		}
		
	}

	@Override
	public void passLevel() {
		super.passLevel();
		// Clearing modifiers stops both the fade loop and the drift move once the level is passed.
		ghost.clearEntityModifiers();
		ghost.hide();
	}

	private boolean isGhostFloatingMovementEnabled;
	private void startGhostFloatingMovement() {
		isGhostFloatingMovementEnabled = true;		
		// Starts with a zero-length move so it is finished after one second and the timer then
		// picks the first real offset; restart reuses it instead of registering a new modifier per
		// move.
		final ReusableMoveModifier moveModifier = new ReusableMoveModifier(1, ghost.getX(), ghost.getX(), ghost.getY(), ghost.getY(), EaseSineInOut.getInstance());
		ghost.registerEntityModifier(moveModifier);
		mainScene.registerUpdateHandler(new TimerHandler(0.01f, new ITimerCallback() {
			
			final StageSprite floatingGhost = ghost;
			final Random random = new Random();
			
			final float initialX = ghost.getX();
			final float initialY = ghost.getY();
			
			final float maxDeltaX = StagePosition.applyH(12);
			final float maxDeltaY = StagePosition.applyV(15);
			
			float directionX = Math.random() > 0.5 ? 1 : -1;
			float directionY = Math.random() > 0.5 ? 1 : -1;
			
			boolean outOfBounds;
			float speed = StagePosition.applyH(5);
			float distance;
			float dx;
			float dy;

			@Override
			public void onTimePassed(final TimerHandler pTimerHandler) {
				if (isGhostFloatingMovementEnabled) {
					if (moveModifier.isFinished()) {
						outOfBounds = false;
						// Flipping both directions each time makes the ghost swing back and forth
						// rather than wander off.
						directionX = -directionX;
						directionY = -directionY;
						
						// Offsets fall in [0.1, 1.1) times a scaled 7 horizontally and [0.5, 1.5)
						// times a scaled 8 vertically.
						dx = (random.nextFloat() + 0.1f) * StagePosition.applyH(7) * directionX;
						dy = (random.nextFloat() + 0.5f) * StagePosition.applyV(8) * directionY;
						
						if (ghost.getX() + dx > initialX + maxDeltaX || ghost.getX() + dx < initialX - maxDeltaX) {
							// Shortens the step to reach exactly the edge of the allowed box:
							// unscaled, a ghost 10 right of initialX with maxDeltaX 12 and dx +5
							// gets dx = (12 - 10) * 1 = 2.
							dx = (maxDeltaX - Math.abs(floatingGhost.getX() - initialX)) * Math.signum(dx);
						}
						
						if (ghost.getY() + dy > initialY + maxDeltaY || ghost.getY() + dy < initialY - maxDeltaY) {
							dy = (maxDeltaY - Math.abs(floatingGhost.getY() - initialY)) * Math.signum(dy);
						}
						
						distance = (float) Math.sqrt(dx * dx + dy * dy);
						// Duration is distance over speed, so the ghost moves at a constant rate
						// whatever the offset length.
						moveModifier.restart(distance / speed, ghost.getX(), ghost.getX() + dx, ghost.getY(), ghost.getY() + dy);
					}
				}
				// Resetting re-arms the timer, so this check runs about every 0.01 seconds for the
				// life of the room.
				pTimerHandler.reset();
			}
		}));
	}
	
	private void startGhostShowingAndHiding() {
		ghost.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		ghost.setAlpha(0);
		
		// One cycle: 3 s hidden, 1 s fade in, 5 s fully visible, 1 s fade out, then it repeats.
		ghost.registerEntityModifier(new LoopEntityModifier(
				new SequenceEntityModifier(
						new DelayModifier(3),
						new AlphaModifier(1, 0, 1),
						new DelayModifier(5),
						new AlphaModifier(1, 1, 0)))); 
	}
}
