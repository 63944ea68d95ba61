/*
 * A puzzle level in which a ghost sprite loops through fading in and out while a bouncing move
 * timer drives it. Each tap on one of four door rectangles appends that door's list index to the
 * input string. When the input contains either fixed digit pattern, the door fades out and the
 * ghost is made to stay visible. Whenever onIdle runs while the ghost is not fully opaque, the
 * recorded taps are thrown away. createLevel must run before any touch handling, because the doors
 * list and the ghost are built there.
 */
package app.stage;

import java.util.ArrayList;
import java.util.Iterator;

import javax.microedition.khronos.opengles.GL10;

import app.game.GameScene;
import app.game.LevelScene;
import app.sound.SoundBank;
import app.text.DraggableSprite;
import app.text.TouchRect;
import app.touch.EaseMoveModifier;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.entity.modifier.AlphaModifier;
import org.anddev.andengine.entity.modifier.DelayModifier;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.LoopEntityModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.util.modifier.ease.EaseSineInOut;

public class GhostScene extends LevelScene {

	public DraggableSprite ghost;
	public boolean fading;

	public ArrayList doors;
	/**
	 * Both patterns are sequences of door indices 0 to 3, and they are matched with contains, so
	 * earlier stray taps don't matter: "2031203120312" still contains patternA.
	 */
	public final String patternA = "031203120312";
	public final String patternB = "032103210321";
	public String input = "";

	public GhostScene(GameScene gameScene) {
		super(gameScene);
		game.setVisible(true);
		game.setIgnoreUpdate(false);
	}

	@Override
	public final void onSolved() {
		fadeOutDoor();
		// Clearing the modifiers stops the alpha loop and the move modifier, so the loop can't
		// fade the ghost out again after fadeIn.
		ghost.clearEntityModifiers();
		ghost.fadeIn();
	}

	@Override
	public final void onIdle() {
		// Any alpha below full opacity, including mid-fade, wipes the sequence, so the taps only
		// count while onIdle sees a fully shown ghost.
		if (ghost.getAlpha() != 1)
			input = "";
	}

	@Override
	public final boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			Scene.ITouchArea pTouchArea, float pTouchAreaLocalX,
			float pTouchAreaLocalY) {
		try {
			if (game.paused)
				return false;

			if (super.onAreaTouched(pSceneTouchEvent, pTouchArea,
					pTouchAreaLocalX, pTouchAreaLocalY))
				return true;

			if (pSceneTouchEvent.isActionDown()) {
				for (Iterator i = doors.iterator(); i.hasNext();) {
					TouchRect door = (TouchRect) i.next();
					if (door.equals(pTouchArea)) {
						SoundBank.tapSound.play();
						// The door's position in the list (0 to 3, in the order added in
						// createLevel) becomes one digit of the input.
						input = input + doors.indexOf(door);
						if (input.contains(patternA)
								|| input.contains(patternB))
							onSolved();
						// A door tap is consumed whether or not it completes a pattern.
						return true;
					}
				}
			}
		} catch (Exception e) {
		}
		return false;
	}

	@Override
	public final void createLevel() {
		levelName = "183";
		createDoor(173, 130, 256, 512, true);

		TextureRegion ghostTexture = loadRegion(256, 256, "stage" + levelName
				+ "/ghost.png");
		ghost = new DraggableSprite(162, 105, 164, 249, ghostTexture,
				nextZIndex());
		attachEntity(ghost);

		fading = true;
		// Start and end are both the ghost's current position; the BouncingMoveTimer below gets
		// this modifier and is fired every 0.01 s.
		EaseMoveModifier simpleMove = new EaseMoveModifier(
				ghost.getX(), ghost.getX(), ghost
						.getY(), ghost.getY(), EaseSineInOut
						.getInstance());
		ghost.registerEntityModifier(simpleMove);
		BouncingMoveTimer slowTimer = new BouncingMoveTimer(this, simpleMove);
		game.registerUpdateHandler(new TimerHandler(0.01f,
				slowTimer));
		DelayModifier dm1 = new DelayModifier(3);
		DelayModifier dm2 = new DelayModifier(5);
		// Each cycle stays hidden for 3 s, fades in over 1 s, holds for 5 s, then fades out over 1
		// s, which makes a 10 s loop.
		IEntityModifier[] sequence = { dm1,
				new AlphaModifier(1, 0, 1), dm2, new AlphaModifier(1, 1, 0) };
		// Standard alpha blending is needed for the alpha modifiers to show as transparency.
		ghost.setBlendFunction(GL10.GL_SRC_ALPHA,
				GL10.GL_ONE_MINUS_SRC_ALPHA);
		// Starting at alpha 0 matches the first AlphaModifier's start value, so the first 3 s
		// delay keeps the ghost hidden.
		ghost.setAlpha(0);
		ghost.registerEntityModifier(new LoopEntityModifier(
				new SequenceEntityModifier(sequence)));


		// The order of adds fixes the indices the patterns refer to: top 0, left 1, right 2,
		// bottom 3.
		doors = new ArrayList();
		doors.add(new TouchRect(199, 10, 80, 80, nextZIndex()));
		doors.add(new TouchRect(25, 150, 80, 80, nextZIndex()));
		doors.add(new TouchRect(375, 150, 80, 80, nextZIndex()));
		doors.add(new TouchRect(199, 509, 80, 80, nextZIndex()));
		for (Iterator i = doors.iterator(); i.hasNext();)
			addShape((TouchRect) i.next());

		super.createLevel();
	}
}
