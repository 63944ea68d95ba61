/*
 * A wheel puzzle with six hidden lamps. The spin button turns the wheel three full turns plus a
 * random one of eight sectors and hands the sector number to StateChangeListener. The current
 * phase then decides which gesture lights the next lamp: a swipe direction in phases 0, 1, 3 and
 * 5, three taps in phase 2, or idling in phase 4. Each success goes through advanceLight, which
 * does nothing while done is true, and the sixth lamp completes the level. Touches in phase 7
 * remove the delay modifier from the wheel, and a spin outside phase 6 clears the lamp row unless
 * done is already set.
 */
package app.stage;

import android.graphics.PointF;

import java.util.ArrayList;
import java.util.Random;

import app.core.ScreenScale;
import app.game.GameScene;
import app.game.LevelScene;
import app.sound.SoundBank;
import app.text.CenteredSprite;
import app.text.DraggableSprite;
import app.text.TouchRect;
import app.util.Strings;

import org.anddev.andengine.entity.modifier.DelayModifier;
import org.anddev.andengine.entity.modifier.RotationModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.util.modifier.ease.EaseBackOut;

public class WheelScene extends LevelScene {
	public CenteredSprite wheel;
	public DelayModifier delayModifier;
	public DraggableSprite arrow;
	public WheelScene(GameScene gameScene) {
		super(gameScene);

		game.setVisible(true);
		game.setIgnoreUpdate(false);
	}

	public ArrayList<DraggableSprite> lights;
	@Override
	public final void loadScene() {
		levelName = "173";
		createDoor(183, 187, 512, 512, true);

		// A single 10-second delay that ends in a ResetListener; a touch in phase 7 unregisters it
		// from the wheel.
		delayModifier = new DelayModifier(10, new ResetListener(this));

		TextureRegion t = loadRegion(64, 64, Strings.pathOf(new StringBuilder("stage"), levelName, "/light.png"));
		lights = new ArrayList<DraggableSprite>();
		lights.add(new DraggableSprite(89, 91, 63, 62, t, nextZIndex()));
		// Every lamp after the first gets its own deep copy of the light region rather than
		// sharing t.
		lights.add(new DraggableSprite(134, 91, 63, 62, t.deepCopy(), nextZIndex()));
		lights.add(new DraggableSprite(182, 91, 63, 62, t.deepCopy(), nextZIndex()));
		lights.add(new DraggableSprite(229, 91, 63, 62, t.deepCopy(), nextZIndex()));
		lights.add(new DraggableSprite(276, 91, 63, 62, t.deepCopy(), nextZIndex()));
		lights.add(new DraggableSprite(323, 91, 63, 62, t.deepCopy(), nextZIndex()));

		for (DraggableSprite light : lights) {
			attachEntity(light);
			light.setVisible(false);
		}
		wheel = new CenteredSprite(76, 173, 318, 318,
				loadRegion(512, 512, Strings.pathOf(new StringBuilder("stage"), levelName, "/circle.png")), nextZIndex());
		attachEntity(wheel);

		arrow = new DraggableSprite(213, 163, 46, 44,
				loadRegion(64, 64, Strings.pathOf(new StringBuilder("stage"), levelName, "/arrow.png")), nextZIndex());
		attachEntity(arrow);

		spinButton = new TouchRect(12, 186, 60, 82, nextZIndex());
		addShape(spinButton);

		random = new Random();

		super.loadScene();
	}

	public TouchRect spinButton;

	public boolean spinEnabled = true;
	/**
	 * Stays -1 until something sets a phase, so before then no gesture lights a lamp.
	 */
	public int phase = -1;
	public int lightIndex = 0;

	public Random random;
	@Override
	public final boolean onAreaTouched(TouchEvent pSceneTouchEvent, final Scene.ITouchArea pTouchArea, float pX, float pY) {
		try {
			if (game.locked) return false;

			if (super.onAreaTouched(pSceneTouchEvent, pTouchArea, pX, pY)) {
				return true;
			}

			if (pSceneTouchEvent.isActionDown()) {

				if (spinButton.equals(pTouchArea) && spinEnabled) {
					// A spin made in phase 6 sets done, so the lamp row below is kept instead of
					// reset.
					if (phase == 6) {
						done = true;
					}

					if (!done) {
						lightIndex = 0;
						for(DraggableSprite light : lights) {
							light.clearEntityModifiers();
							light.setVisible(false);
						}
					}

					SoundBank.clickSound.play();

					int n = random.nextInt(8);

					// three full turns, then stop in the middle of one of the eight sectors
					float newRotation = 3 * fullTurn + n * 45 + 22.5f;
					// If the target equals the stored rotation, one more full turn keeps the wheel
					// moving. For example, after a previous n=3 left 1237.5, drawing 3 again gives
					// 1597.5.
					if (newRotation - wheel.getRotation() == 0) {
						newRotation += fullTurn;
					}

					// The spin starts from the current angle reduced into one turn; for example,
					// 1237.5 % 360 = 157.5. It lasts 5 seconds with a back-out ease, and the
					// chosen sector n goes to StateChangeListener.
					wheel.registerEntityModifier(new RotationModifier(5, wheel.getRotation() % fullTurn, newRotation, new StateChangeListener(this, n), EaseBackOut.getInstance()));
					// The target is stored at once, so the next spin's equality check compares
					// against it.
					wheel.setRotation(newRotation);
				}
			}
		} catch (Exception e) {
		}
		return false;
	}

	public int tapCount = 0;

	public boolean finished5 = false;

	@Override
	public final void complete() {
		// Spinning is switched off, fadeIn is called on the arrow and the wheel, and the door
		// fades out.
		finished5 = true;
		spinEnabled = false;
		arrow.fadeIn();
		wheel.fadeIn();
		fadeOutDoor();
	}

	public boolean done = false;
	public final float fullTurn = 360;

	@Override
	public final void onIdle() {
		// Phase 4 counts as met when onIdle runs while ScreenScale.enabled is true.
		if (phase == 4 && ScreenScale.enabled) {
			advanceLight();
		}
	}

	public final PointF touchStart = new PointF();

	public final float swipeThreshold = 200;
	public final void advanceLight() {
		// The done flag limits this to one lamp until something clears it again.
		if (!done) {
			done = true;
			SoundBank.successSound.play();

			DraggableSprite light = lights.get(lightIndex);
			light.fadeOut();

			lightIndex++;

			// Lamps are used from index 0 to 5, so the sixth successful gesture completes the
			// level.
			if (lightIndex == 6) {
				complete();
			}
		}
	}


	// each phase expects its own gesture (taps or a swipe direction) to light the next lamp
	@Override
	public final boolean onSceneTouchEvent(final Scene pScene, final TouchEvent pSceneTouchEvent) {
		try {
			if (pSceneTouchEvent.isActionDown()) {
				// The down position is saved so that the next up event can measure the swipe.
				touchStart.x = pSceneTouchEvent.getX();
				touchStart.y = pSceneTouchEvent.getY();

				if (phase == 2) {
					tapCount++;

					// Only the third down touch counted in phase 2 lights a lamp, because tapCount
					// is not reset here.
					if (tapCount == 3) {
						advanceLight();
					}

				} else if (phase == 7) {
					// This branch returns without calling super, so a phase 7 down touch never
					// reaches the base scene.
					wheel.unregisterEntityModifier(delayModifier);

					if (!done) {
						lightIndex = 0;
						for(DraggableSprite light : lights) {
							light.clearEntityModifiers();
							light.setVisible(false);
						}
					}

					return true;
				}
			}

			if (pSceneTouchEvent.isActionUp()) {
				if (phase == 0) {
					// Phase 0 needs an up-left swipe, with both x and y falling by more than 200
					// times scaleY. For example, with scaleY 1.5 that means more than 300 pixels
					// on each axis.
					if (touchStart.x - pSceneTouchEvent.getX() > swipeThreshold * ScreenScale.scaleY && touchStart.y
							- pSceneTouchEvent.getY() > swipeThreshold * ScreenScale.scaleY) {

						advanceLight();

					}
				}

				if (phase == 1) {
					// Phase 1 needs a leftward swipe longer than the threshold, and phase 3 below
					// needs an up-right one.
					if (touchStart.x - pSceneTouchEvent.getX() > swipeThreshold * ScreenScale.scaleY) {
						advanceLight();
					}

				} else if (phase == 3) {
					if (pSceneTouchEvent.getX() - touchStart.x > swipeThreshold * ScreenScale.scaleY && touchStart.y
							- pSceneTouchEvent.getY() > swipeThreshold * ScreenScale.scaleY) {

						advanceLight();
					}

				} else if (phase == 5) {
					// Phase 5 needs a rightward swipe longer than the threshold.
					if (pSceneTouchEvent.getX() - touchStart.x > swipeThreshold * ScreenScale.scaleY) {
						advanceLight();
					}

				}
			}

		}
		catch (Exception e) {
		}
		return super.onSceneTouchEvent(pScene, pSceneTouchEvent);
	}
}
