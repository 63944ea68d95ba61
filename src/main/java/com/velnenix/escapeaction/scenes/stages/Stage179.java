/*
 * Runs a rope-and-bell puzzle, plus a board that can be knocked down. Each turn of the wheel moves
 * a strip of 20 knots up one step inside a clipping window. Knots that leave the top are recycled
 * below the last one, with a random gap. Ringing the bell appends the number of knots fully inside
 * the window to an input string, and the level passes once that string contains the code. Tapping
 * the board tilts it, and onEnterFrame then drops it once while the shake flag is set.
 */
package com.velnenix.escapeaction.scenes.stages;

import android.util.Log;

import com.velnenix.escapeaction.objects.ClippingEntity;
import com.velnenix.escapeaction.objects.StageSprite;
import com.velnenix.escapeaction.scenes.GameScene;
import com.velnenix.escapeaction.scenes.TopRoom;
import com.velnenix.escapeaction.utils.EntityModifierListenerAdapter;
import com.velnenix.escapeaction.utils.StagePosition;
import com.velnenix.escapeaction.vo.Constants;
import com.velnenix.escapeaction.vo.enums.SoundsEnum;

import java.util.ArrayList;
import java.util.Random;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.AlphaModifier;
import org.anddev.andengine.entity.modifier.MoveYModifier;
import org.anddev.andengine.entity.modifier.RotationModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.util.modifier.IModifier;
import org.anddev.andengine.util.modifier.ease.EaseBackInOut;
import org.anddev.andengine.util.modifier.ease.EaseCubicIn;
import org.anddev.andengine.util.modifier.ease.EaseElasticOut;

public class Stage179 extends TopRoom {

	private ArrayList<StageSprite> knots;
	private ClippingEntity ropeContainer;
	private Entity rope;
	private StageSprite lastKnot;
	private Random random;
	/**
	 * One scaled vertical step, used for both the rope and the knot movement on each wheel turn.
	 */
	private float ropeMoveStep;
	
	/**
	 * Gaps between knots are random within [25, 100).
	 */
	private final float knotsMinStep = 25;
	private final float knotsMaxStep = 100;
	
	private StageSprite bell;
	private StageSprite wheel;
	private StageSprite board;
	private boolean boardDropped;
	
	private final String code = "6975";
	/**
	 * Never cleared, so any earlier digits stay in front of later ones.
	 */
	private String input = "";
	private boolean isGameOver;
	
	public Stage179(GameScene scene) {
		super(scene);
		mainScene.setVisible(true);
		mainScene.setIgnoreUpdate(false);
	}

	@Override
	protected void initRoom() {
		
		stageName = "179";
		
		initSides(164, 136, 256, 512, true);
		
		bell = new StageSprite(18, 78, getSkin("stage" + stageName + "/bell.png"), getDepth());
		attachAndRegisterTouch(bell);
		
		wheel = new StageSprite(-68, 278, getSkin("stage" + stageName + "/wheel.png"), getDepth());
		attachAndRegisterTouch(wheel);
		
		board = new StageSprite(136, 9, getSkin("stage" + stageName + "/wood.png"), getDepth());
		attachAndRegisterTouch(board);
		
		// A window 67 wide and 445 tall, in scaled units. Only knots fully inside it count as
		// visible.
		ropeContainer = new ClippingEntity(StagePosition.applyH(351), 0, (int) StagePosition.applyH(67), (int) StagePosition.applyV(445), 0, 0);
		attachChild(ropeContainer);
		
		ropeMoveStep = StagePosition.applyV(45);
		
		initRope();
		
		super.initRoom();
	}
	
	@Override
	public void onEnterFrame() {
		// The boardDropped flag keeps the drop to one time. A non-zero rotation means the board
		// has already been tapped.
		if (Constants.IS_SHAKE && board.getRotation() != 0 && !boardDropped) {
			boardDropped = true;
			board.registerEntityModifier(new SequenceEntityModifier(
					new RotationModifier(1.2f, board.getRotation(), 90, EaseElasticOut.getInstance()),
					new MoveYModifier(0.6f, board.getY(), board.getY() + StagePosition.applyV(270), new EntityModifierListenerAdapter() {
						
						@Override
						public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
							SoundsEnum.MEDIUM_ITEM_FALL.play();
						}

					}, EaseCubicIn.getInstance())));
		}
	}
	
	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			Scene.ITouchArea pTouchArea, float pTouchAreaLocalX,
			float pTouchAreaLocalY) {
		try {
		if (mainScene.isDialogShowed()) {
			return false;
		}
		
		if (super.onAreaTouched(pSceneTouchEvent, pTouchArea, pTouchAreaLocalX, pTouchAreaLocalY)) {
			return true;
		}
		
		if (!isGameOver && pSceneTouchEvent.isActionDown()) {
			// The board reacts only while it is upright. The tap tilts it to 72 degrees around a
			// point near its top.
			if (board.equals(pTouchArea) && board.getRotation() == 0) {
				SoundsEnum.CLICK.play();
				board.setRotationCenter(StagePosition.applyH(53), StagePosition.applyV(10));
				board.registerEntityModifier(new RotationModifier(1, 0, 72, EaseElasticOut.getInstance()));
				return true;
			} else if (wheel.equals(pTouchArea) && wheel.getRotation() % 45 == 0) {
				SoundsEnum.CLICK.play();
				wheel.registerEntityModifier(new RotationModifier(0.5f, wheel.getRotation(), wheel.getRotation() + 45));
				moveRope();
				return true;
			} else if (bell.equals(pTouchArea)) {
				SoundsEnum.CLICK.play();
				bell.setRotationCenterY(StagePosition.applyV(2));
				bell.registerEntityModifier(new SequenceEntityModifier(
						new RotationModifier(0.2f, 0, -7),
						new RotationModifier(0.5f, -7, 0, EaseBackInOut.getInstance())));
				// Appends one digit per ring, so counts of 10 or more add two characters.
				input += Integer.toString(getVisibleKnotsNumber());
				Log.i(getClass().getSimpleName(), "Input: " + input);
				// Matches anywhere in the string. For example, input "36975" passes.
				if (input.contains(code)) {
					SoundsEnum.SUCCESS.play();
					passLevel();
				}
				return true;
			}
		}
		
		} catch (Exception e) {}
		return false;
	}

	private void initRope() {
		
		TextureRegion tr = getSkin("stage" + stageName + "/rope.png");
		// The rope starts one step above the window, which lets moveRope push it down one step and
		// slide it back.
		rope = new StageSprite(28, -ropeMoveStep, tr, getDepth());
		ropeContainer.attachChild(rope);
		
		knots = new ArrayList<StageSprite>(20);
		
		random = new Random();
		float knotY = 0;
		
		for (int i = 0; i < 20; i++) {
			// Each knot sits one random gap below the previous one, so the y values keep
			// increasing down the list.
			knotY += knotsMinStep + random.nextFloat() * (knotsMaxStep - knotsMinStep);
			knots.add(new StageSprite(23, knotY, getSkin("stage" + stageName + "/node.png"), getDepth()));
			ropeContainer.attachChild(knots.get(i));
			knots.get(i).setAlpha(isKnotVisible(knots.get(i)) ? 1 : 0);
		}
		
		// The lowest knot, which recycled knots are placed below.
		lastKnot = knots.get(knots.size() - 1);
	}
	
	private void moveRope() {
		
		// The rope jumps down one step and then animates back up to where it was. Every turn
		// leaves it in the same place.
		rope.setPosition(rope.getX(), rope.getY() + ropeMoveStep);
		rope.registerEntityModifier(new MoveYModifier(0.5f, rope.getY(), rope.getY() - ropeMoveStep));
		
		for (final StageSprite knot: knots) {
			// knots that left the top are moved below the last one
			if (knot.getY() + knot.getHeight() < 0) {
				knot.setPosition(knot.getX(), lastKnot.getY() + StagePosition.applyV(knotsMinStep + random.nextFloat() * (knotsMaxStep - knotsMinStep)));
				lastKnot = knot;
			}
			
			// Fades in knots that will enter across the bottom edge during this step. Example:
			// with a height of 445 and a step of 45, a bottom edge at 470 qualifies because 470 >
			// 445 and 425 < 445.
			if ((knot.getY() + knot.getHeight()) > ropeContainer.getHeight() && (knot.getY() + knot.getHeight()) - ropeMoveStep < ropeContainer.getHeight()) {
				knot.registerEntityModifier(new AlphaModifier(0.1f, knot.getAlpha(), 1));
			}
			
			knot.registerEntityModifier(new MoveYModifier(0.5f, knot.getY(), knot.getY() - ropeMoveStep,
					new EntityModifierListenerAdapter() {
				
				@Override
				public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
					// The visibility check runs after the move, so knots that went past the top
					// fade out.
					if (!isKnotVisible(knot)) {
						knot.registerEntityModifier(new AlphaModifier(0.1f, knot.getAlpha(), 0));
					}
				}
			}));
		}
		
	}
	
	private boolean isKnotVisible(StageSprite sprite) {
		// Returns true only when the knot lies fully between the window's top and bottom edges.
		if ((sprite.getY() + sprite.getHeight()) > ropeContainer.getHeight()) {
			return false;
		}
		if (sprite.getY() < 0) {
			return false;
		}
		return true;
	}
	
	private int getVisibleKnotsNumber() {
		int count = 0;
		
		for (StageSprite knot: knots) {
			if (isKnotVisible(knot)) {
				count++;
			}
		}
		
		return count;
	}
	
	@Override
	public void passLevel() {
		isGameOver = true;
		super.passLevel();
	}
}
