/*
 * A level scene with a door, a lock sprite and a handle sprite. Tapping the lock or the handle
 * plays a sound and runs a shake or wiggle animation, but only while that sprite's index is
 * nonzero. LevelScene's own touch handling runs first. Touches are ignored while the game is
 * paused, and lock and handle taps are also ignored while touchEnabled is false. buildScene
 * creates the door and both sprites and sets their indices before the parent setup runs. onSolved
 * fades the door out and the two sprites in.
 */
package app.stage;

import org.anddev.andengine.entity.modifier.LoopEntityModifier;
import org.anddev.andengine.entity.modifier.RotationModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;

import app.game.GameScene;
import app.game.LevelScene;
import app.screen.ScreenScale;
import app.sound.SoundBank;
import app.text.CenteredSprite;
import app.text.DraggableSprite;

public class DoorStageScene extends LevelScene {

	public DoorStageScene(final GameScene game) {
		super(game);

	}

	@Override
	public final void onIdle() {

	}

	public CenteredSprite doorLock;
	public DraggableSprite handle;

	@Override
	public final boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
			final Scene.ITouchArea pTouchArea, final float pTouchAreaLocalX,
			final float pTouchAreaLocalY) {
		// An exception anywhere in the routing ends at the final return false, so the touch is
		// reported as not handled.
		try {

			if (game.paused) {
				return false;
			} else if (super.onAreaTouched(pSceneTouchEvent, pTouchArea,
					pTouchAreaLocalX, pTouchAreaLocalY)) {
				return true;
			} else {
				// Only the initial press counts, so dragging over or releasing on the lock or
				// handle does not restart its animation. Setting touchEnabled to false blocks both
				// taps.
				if (pSceneTouchEvent.isActionDown() && touchEnabled) {
					if (doorLock.equals(pTouchArea)) {

						shakeDoorLock();

						return true;


					}

					else if (handle.equals(pTouchArea)) {

						rotateHandle();

						return true;
					}

				}
			}
		} catch (final Exception e) {
		}

		return false;
	}

	public boolean touchEnabled = true;

	public final void rotateHandle() {




		// An index of 0 disables the wiggle. buildScene sets it to 15, so the wiggle is active
		// from the start.
		if (handle.index != 0) {

			SoundBank.soundU.play();

			// The loop runs three times: 0.1 s up to 30 degrees and 0.1 s back, 0.6 s in total. It
			// turns about the pivot set in buildScene, and SpinSequenceListener is attached to the
			// loop.
			handle.registerEntityModifier(new LoopEntityModifier(
					new SequenceEntityModifier(
							new RotationModifier(0.1f, 0f, 30f),
							new RotationModifier(0.1f, 30f, 0f)), 3,
					new SpinSequenceListener(this)));

		}
	}



	public final void shakeDoorLock() {

		if (doorLock.index != 0) {

			SoundBank.soundU.play();

			// The lock tilts to -15 degrees, swings between -15 and 15 three times, then returns
			// to 0, taking 0.1 + 0.6 + 0.1 = 0.8 s. SubSequenceToggleListener is attached to the
			// outer sequence and CountdownFinishListener to the final rotation.
			doorLock.registerEntityModifier(new SequenceEntityModifier(
					new SubSequenceToggleListener(this), new RotationModifier(
							0.1f, 0f, -15f), new LoopEntityModifier(
									new SequenceEntityModifier(new RotationModifier(0.1f, -15f, 15f),
											new RotationModifier(0.1f, 15f, -15f)), 3), new RotationModifier(0.1f, -15f, 0f,
													new CountdownFinishListener(this))));

		}
	}



	@Override
	public final void onSolved() {
		fadeOutDoor();
		handle.fadeIn();
		doorLock.fadeIn();
	}

	@Override
	public final void buildScene() {

		levelName = "93";

		boolean reverseOutDirection = false;

		createDoor(120, 105, 256, 512, reverseOutDirection);

		doorLock = new CenteredSprite(135, 295, 45, 42, loadRegion(64, 64, "stage" + levelName + "/door-lock.png"), nextZIndex());

		addSprite(doorLock);

		doorLock.index = 10;


		handle = new DraggableSprite(138, 247, 105, 43, loadRegion(128, 64, "stage" + levelName + "/doorhandle.png"), nextZIndex());

		// The pivot is in scaled screen units. At 19 of the sprite's 105 width it sits near the
		// left end, so the handle swings about that point rather than its middle.
		handle.setRotationCenter(19 * ScreenScale.scaleX, 23 * ScreenScale.scaleY);

		addSprite(handle);

		handle.index = 15;


		// Parent setup runs last, after the door and both sprites exist.
		super.buildScene();

	}

}
