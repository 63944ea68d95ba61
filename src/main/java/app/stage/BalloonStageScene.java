/*
 * Runs a level where the player picks up a hook and then grows a balloon through three sizes by
 * pressing a button. buildScene loads every sprite, hides all three balloon sizes, turns the hook
 * on its side and registers the touch zones. onAreaTouched handles the steps in order. Touching
 * the hook zone picks up the hook and resizes it. Touching the balloon spot while the hook is
 * selected shows the small balloon. Each button press after that raises popCount, and certain
 * values of popCount swap in the next balloon size.
 */
package app.stage;

import app.game.GameScene;
import app.game.LevelScene;
import app.sound.SoundBank;
import app.text.DraggableSprite;
import app.text.TouchRect;
import screen.ScreenScale;
import org.anddev.andengine.entity.modifier.MoveYModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;

/** Stage 129: the balloon grows from small to medium to big as the button is pressed. */
public class BalloonStageScene extends LevelScene {
	/**
	 * hookArea is the zone where the hook is picked up; nextButton is the press that grows the
	 * balloon.
	 */
	public TouchRect nextButton, hookArea;
	public DraggableSprite smallBalloon, mediumBalloon, bigBalloon,
			menuButton, cord, hook;
	/**
	 * Stays 0 until the small balloon is placed, so button presses are ignored until then; its
	 * value picks when each balloon size appears.
	 */
	public int popCount = 0;

	public BalloonStageScene(final GameScene parentRef) {
		super(parentRef);
		parent.setVisible(true);
		parent.setIgnoreUpdate(false);
	}

	@Override
	public final void buildScene() {
		levelName = "129";
		createDoor(162, 110, 256, 512, false);

		menuButton = new DraggableSprite(224, 5, 35, 30,
				loadRegion(64, 32, "stage" + levelName + "/button.png"), nextZIndex());
		bigBalloon = new DraggableSprite(191, 394, 77, 121,
				loadRegion(128, 128, "stage" + levelName + "/baloon_big.png"), nextZIndex());
		mediumBalloon = new DraggableSprite(199, 406, 60, 110, loadRegion(64,
				128, "stage" + levelName + "/baloon_med.png"), nextZIndex());
		smallBalloon = new DraggableSprite(205, 435, 44, 80, loadRegion(64,
				128, "stage" + levelName + "/baloon_small.png"), nextZIndex());
		cord = new DraggableSprite(24, 434, 209, 102,
				loadRegion(512, 128, "stage" + levelName + "/cord.png"), nextZIndex());
		// The hook uses a copy of the small balloon's texture region, and when grabbed it takes
		// the same 44 by 80 size as the small balloon.
		hook = new DraggableSprite(316, 433, 12, 32, smallBalloon.getTextureRegion()
				.deepCopy(), nextZIndex());
		hookArea = new TouchRect(292, 409, 60, 68, nextZIndex());
		// All three sizes start hidden; smallBalloon is still registered as a touch area below, so
		// touching its hidden spot is what reveals it.
		bigBalloon.setVisible(false);
		attachEntity(bigBalloon);
		mediumBalloon.setVisible(false);
		attachEntity(mediumBalloon);
		attachEntity(smallBalloon);
		smallBalloon.setVisible(false);
		parent.attachChild(hook);
		// Rotating -90 about the centre lays the hook on its side; grabbing it sets the rotation
		// back to 0.
		hook.setRotationCenter(hook.getWidth() / 2,
				hook.getHeight() / 2);
		hook.setRotation(-90);
		parent.attachChild(menuButton);
		parent.attachChild(cord);
		addShape(hookArea);
		registerArea(smallBalloon);
		registerArea(hook);
		addShape(nextButton = new TouchRect(43, 348, 42, 98, nextZIndex()));
		super.buildScene();
	}

	@Override
	public final boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
			final Scene.ITouchArea area, final float touchX, final float touchY) {
		try {
			// While the game is paused every touch is refused, before the base class sees it.
			if (parent.paused) return false;
			if (super.onAreaTouched(pSceneTouchEvent, area, touchX, touchY)) return true;
			if (pSceneTouchEvent.isActionDown()) {
				// Grab the hook.
				if (hookArea.equals(area) && !isInBoard(hook)) {
					// The hook zone is unregistered so it stops taking touches once the hook has
					// been taken.
					parent.unregisterTouchArea(hookArea);
					hook.setRotation(0.0f);
					hook.setSize(44f * ScreenScale.scaleX, 80f * ScreenScale.scaleY);
					showSprite(hook);
					return true;
				} else if (smallBalloon.equals(area) && isSelected(hook)) {
					refreshPanels();
					smallBalloon.setVisible(true);
					// Balloon touches and next-button presses both add to popCount. Presses count only
					// once the balloon is placed, which makes popCount 1.
					popCount++;
					SoundBank.playSound(SoundBank.successSound);
					return true;
				} else if (nextButton.equals(area) && popCount > 0) {
					// The check runs before the increment. After placement popCount is 1, so the
					// 5th press sees 5 and shows the medium balloon, and the 12th press sees 12
					// and shows the big one. Presses after that only click.
					if (popCount == 5) {
						smallBalloon.setVisible(false);
						mediumBalloon.setVisible(true);
					} else if (popCount == 12) {
						mediumBalloon.setVisible(false);
						bigBalloon.setVisible(true);
						// Over one second the big balloon moves from its current Y to 20 scaled
						// pixels; the listener is given this scene.
						bigBalloon.registerEntityModifier(new MoveYModifier(
								1, bigBalloon.getY(), 20f * ScreenScale.scaleY,
								new ResetOnFinishListener(this)));
					}
					popCount++;
					SoundBank.playSound(SoundBank.clickSound);
					return true;
				}
			}
		} catch (final Exception ignored) { }
		return false;
	}

	@Override
	public final boolean onSceneTouchEvent(final Scene pScene,
			final TouchEvent pSceneTouchEvent) {
		try {
			// The results of these calls are discarded, so every scene touch goes straight to the
			// base class.
			pSceneTouchEvent.isActionMove();
			pSceneTouchEvent.isActionUp();
		} catch (final Exception ignored) { }
		return super.onSceneTouchEvent(pScene, pSceneTouchEvent);
	}

	@Override
	public final void onSolved() {
		// Solving only fades out the door.
		fadeOutDoor();
	}

}
