/*
 * Runs a chained puzzle. The player takes the hammer and taps the tile three times with it
 * selected, which swaps the tile for its crashed image. The stick can then be taken, and using it
 * on the knob shows the handler and slides the lid to y 0. The player turns the handler around a
 * pivot. On each release the net number of turns is compared with the next entry of
 * rotationSequence: a match lights one clock, and a miss resets the sequence. onAreaTouched
 * handles the item steps and onSceneTouchEvent the handler drag; both stop once onSolved sets
 * finished12.
 */
package app.stage;

import android.graphics.PointF;
import android.util.Log;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.modifier.AlphaModifier;
import org.anddev.andengine.entity.modifier.MoveYModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.util.MathUtils;

import app.display.ScreenScale;
import app.game.GameScene;
import app.game.LevelScene;
import app.sound.SoundBank;
import app.text.DraggableSprite;
import app.text.TouchRect;

public class HandlerPuzzleScene extends LevelScene {
	public DraggableSprite hammerSprite, stickSprite, tileOnSprite, tileCrashedSprite, handlerSprite;
	public TouchRect knobSprite;
	public DraggableSprite[] clockSprites;
	/**
	 * Centre the handler turns around: design point 239, 264 scaled by ScreenScale.
	 */
	public PointF pivot;
	public int hitCount = 0;
	public boolean dragging;
	/**
	 * Angle from the previous move, kept across drags. A value of 0 means no angle yet, which the
	 * computed range (0, 360] never produces.
	 */
	public float lastAngle = 0;
	public float turnCount = 0; /* count the total number of rotations */
	public boolean finished12 = false;
	public final int targetCount = 3;
	/**
	 * Targets for the cumulative turnCount, which a match does not reset. After matching 2, the
	 * next step needs 5 more clockwise turns to reach 7, and then 7 anticlockwise turns to reach
	 * 0.
	 */
	public final int[] rotationSequence = new int[] { 2, 7, 0, 4, 10 };
	/**
	 * Index into both rotationSequence and clockSprites; reaching 5 calls onSolved, which stops
	 * all further handling.
	 */
	public int sequenceStep = 0;
	public DraggableSprite lidSprite;

	public HandlerPuzzleScene(GameScene game) {
		super(game);
		game.setVisible(true);
		game.setIgnoreUpdate(false);
	}

	@Override
	public final void loadLevel() {
		levelName = "177";
		createDoor(154, 109, 256, 512, true);

		addSprite(hammerSprite = new DraggableSprite(0, 508, 130, 118, loadRegion(256, 128,
				"stage" + levelName + "/hammer.png"), nextZIndex()));

		addSprite(stickSprite = new DraggableSprite(55, 239, 79, 90, loadRegion(128, 128, "stage"
				+ levelName + "/z_stick.png"), nextZIndex()));

		handlerSprite = new DraggableSprite(225, 168, 27, 102,
				loadRegion(32, 128, "stage" + levelName + "/handler.png"), nextZIndex());
		// Rotation centre is the horizontal middle, 6 scaled units above the bottom edge.
		handlerSprite.setRotationCenter(handlerSprite.getWidth() / 2, handlerSprite.getHeight()
				- (6 * ScreenScale.scaleY));
		handlerSprite.setVisible(false);

		addSprite(handlerSprite);

		addSprite(tileOnSprite = new DraggableSprite(0, 224, 143, 105, loadRegion(256, 128, "stage"
				+ levelName + "/tile_on.jpg"), nextZIndex()));

		tileCrashedSprite = new DraggableSprite(0, 424, 192, 96, loadRegion(256, 128,
				"stage" + levelName + "/tile_crashed.jpg"), nextZIndex());
		tileCrashedSprite.setVisible(false);
		addSprite(tileCrashedSprite);

		// The lid starts at y -200; the knob slides it to 0, and onSolved slides it back to its
		// initial Y.
		attachEntity(lidSprite = new DraggableSprite(3, -200, 475, 164, loadRegion(512, 256,
				"stage" + levelName + "/clocks.png"), nextZIndex()));

		clockSprites = new DraggableSprite[5];
		// Five overlays, 95 units apart from x 3, one per sequence step.
		for (int i = 0; i < clockSprites.length; i++) {
			clockSprites[i] = new DraggableSprite(3 + i * 95, 70, 94, 94, loadRegion(128, 128,
					"stage" + levelName + "/gradient.png"), nextZIndex());
			clockSprites[i].setVisible(false);
			// Standard alpha blending lets the AlphaModifier fade show.
			clockSprites[i].setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
			attachEntity(clockSprites[i]);
		}

		addShape(knobSprite = new TouchRect(194, 217, 90, 90, nextZIndex()));

		pivot = new PointF(239 * ScreenScale.scaleX, 264 * ScreenScale.scaleY);

		super.loadLevel();
	}

	@Override
	public final void onSolved() {
		finished12 = true;
		handlerSprite.fadeIn();

		// Running fades are cleared before hiding, so a late fade cannot make a clock visible
		// again.
		for (Entity sprite : clockSprites) {
			sprite.clearEntityModifiers();
			sprite.setVisible(false);
		}

		lidSprite.registerEntityModifier(new MoveYModifier(0.5f, lidSprite.getY(), lidSprite
				.getInitialY()));

		fadeOutDoor();
	}

	@Override
	public final boolean onAreaTouched(TouchEvent touchEvent, Scene.ITouchArea touchedArea, float arg2,
			float arg3) {

		// Touches are refused while paused, and exceptions are swallowed, so the touch is reported
		// as unhandled.
		try {
			if (game.paused)
				return false;

			if (super.onAreaTouched(touchEvent, touchedArea, arg2, arg3))
				return true;

			if (!finished12 && touchEvent.isActionDown()) {

				if (hammerSprite.equals(touchedArea) && !isInBoard(hammerSprite)) {
					showSprite(hammerSprite);
					return true;
				}

				// Each tap with the hammer selected counts. On the third, set by targetCount, the
				// tile is swapped, and its hidden state stops further counting.
				if (tileOnSprite.equals(touchedArea) && tileOnSprite.isVisible()
						&& isSelected(hammerSprite)) {
					SoundBank.soundL.play();
					hitCount++;

					if (hitCount == targetCount) {
						tileOnSprite.setVisible(false);
						tileCrashedSprite.setVisible(true);
					}

					return true;
				}

				// The stick becomes takeable only after the intact tile is hidden.
				if (stickSprite.equals(touchedArea) && !isInBoard(stickSprite)
						&& !tileOnSprite.isVisible()) {
					showSprite(stickSprite);
					return true;
				}

				if (knobSprite.equals(touchedArea) && isSelected(stickSprite)) {
					SoundBank.soundL.play();
					refreshPanels();
					handlerSprite.setVisible(true);
					lidSprite.registerEntityModifier(new MoveYModifier(0.5f, lidSprite.getY(), 0));
					return true;
				}
			}

		} catch (Exception e) {
		}

		return false;
	}

	@Override
	public final boolean onSceneTouchEvent(Scene pScene, TouchEvent touchEvent) {

		if (super.onSceneTouchEvent(pScene, touchEvent))
			return true;

		if (!finished12) {

			if (touchEvent.isActionDown()) {
				if (handlerSprite.isVisible() && handlerSprite.contains(touchEvent.getX(), touchEvent.getY())) {
					SoundBank.soundL.play();
					dragging = true;
					return true;
				}
			} else {
				if (touchEvent.isActionUp() && dragging) {
					dragging = false;

					// Compares the net turn count at release with the entry for the current step.
					if (turnCount == rotationSequence[sequenceStep]) {
						SoundBank.soundD.play();
						clockSprites[sequenceStep].clearEntityModifiers();
						clockSprites[sequenceStep].setVisible(true);
						// Fades the matched clock from alpha 0 to 1 over one second.
						clockSprites[sequenceStep].registerEntityModifier(new AlphaModifier(1f, 0, 1,
								new FadeEndListener()));

						sequenceStep++;

						if (sequenceStep == rotationSequence.length) {
							onSolved();
						}
					} else {
						// A miss restarts from the first entry with no turns counted.
						sequenceStep = 0;
						turnCount = 0;

						for (DraggableSprite sprite : clockSprites)
							if (sprite.getAlpha() > 0)
								sprite.fadeIn();
					}

				} else if (touchEvent.isActionMove() && dragging) {
					// Adding 90 to the atan2 angle puts 0 at the top, and values at or below 0 get
					// 360 added. This gives the range (0, 360], rising clockwise on screen:
					// straight up gives -90 + 90 = 0, which becomes 360, and straight right gives
					// 90.
					float currentRotationRad = (float) Math.atan2(touchEvent.getY() - pivot.y,
							touchEvent.getX() - pivot.x);
					float currentRotation = MathUtils.radToDeg(currentRotationRad) + 90;
					float currentRotationP = MathUtils.radToDeg(currentRotationRad) + 90;
					if (currentRotation <= 0)
						currentRotationP += 360;

					// a jump of more than half a turn means the handler crossed the top
					if (lastAngle != 0 && Math.abs(lastAngle - currentRotationP) > 180) {

						// Example: going clockwise past the top, the angle moves from 350 to 10.
						// lastAngle is larger, so turnCount rises; crossing the other way lowers
						// it.
						if (lastAngle < currentRotationP)
							turnCount--;
						else
							turnCount++;
					}

					Log.i(this.getClass().getName(), "numberOfRotations = " + turnCount);

					handlerSprite.setRotation(currentRotationP);
					lastAngle = currentRotationP;
				}
			}
		}

		return false;
	}
}
