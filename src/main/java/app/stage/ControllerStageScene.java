/*
 * Runs a level with four controllers that step along a horizontal track, plus a hidden 3x3 keypad
 * panel. The toggle button opens the panel. While it is open, touches inside it append the pressed
 * digit to typed, and a touch outside closes it. Once typed contains code, the panel closes and
 * onSolved fades the door and the controllers. While the panel is closed, touching a controller
 * slides it by its own step, turning back at either end of the track.
 */
package app.stage;

import java.util.ArrayList;

import app.game.GameScene;
import app.game.LevelScene;
import app.sound.SoundBank;
import app.text.DraggableSprite;
import app.text.TouchRect;
import app.screen.ScreenScale;
import org.anddev.andengine.entity.modifier.AlphaModifier;
import org.anddev.andengine.entity.modifier.MoveXModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;

/** Stage 198: slide the controllers and enter the code on the keypad panel. */
public class ControllerStageScene extends LevelScene {
	/**
	 * controllers and speeds are parallel arrays: speeds[i] is the current signed step for
	 * controllers[i], and its sign changes when that controller turns at an end.
	 */
	public DraggableSprite[] controllers;
	public float speeds[];
	public float minX, maxX;
	public ListedSprite panel;
	public String typed = "";
	public final String code = "145";
	public TouchRect toggleButton;

	public ControllerStageScene(final GameScene parentRef) {
		super(parentRef);
		parent.setVisible(true);
		parent.setIgnoreUpdate(false);
	}

	@Override
	public final void buildScene() {
		levelName = "198";
		createDoor(135, 99, 512, 512, true);
		// Track ends in scaled pixels; the controllers start at minX.
		minX = 115 * ScreenScale.scaleX;
		maxX = 349 * ScreenScale.scaleX;
		controllers = new DraggableSprite[4];
		for (int i = 0; i < controllers.length; i++) {
			controllers[i] = new DraggableSprite(115, 52 + i * 63,
					loadAssetRegion("stage" + levelName + "/controller.png"), nextZIndex());
			// A controller moves only while its user data equals FALSE; the listener passed to
			// each move is given the sprite.
			controllers[i].setUserData(Boolean.FALSE);
			addSprite(controllers[i]);
		}
		final float maxDimension = maxX - minX;
		// The steps are fractions of the track width. At scale 1 the width is 234, which gives
		// steps of 39, 29.25, 23.4 and 46.8.
		this.speeds = new float[] {maxDimension / 6f, maxDimension / 8f, maxDimension / 10f, maxDimension / 5f};
		panel = new ListedSprite(113, 110, 261, 359,
				loadRegion(512, 512, "stage" + levelName + "/tab.png"), nextZIndex());
		final ArrayList temp = new ArrayList();
		final ArrayList items = temp;
		panel.items = temp;
		// The cells run row by row, and list index plus one is the digit, so the cell at (98, 139)
		// types 5.
		items.add(new TouchRect(30, 49, 60, 82, nextZIndex()));
		items.add(new TouchRect(98, 49, 60, 82, nextZIndex()));
		items.add(new TouchRect(165, 49, 60, 82, nextZIndex()));
		items.add(new TouchRect(30, 139, 60, 82, nextZIndex()));
		items.add(new TouchRect(98, 139, 60, 82, nextZIndex()));
		items.add(new TouchRect(165, 139, 60, 82, nextZIndex()));
		items.add(new TouchRect(30, 227, 60, 82, nextZIndex()));
		items.add(new TouchRect(98, 227, 60, 82, nextZIndex()));
		items.add(new TouchRect(165, 227, 60, 82, nextZIndex()));
		for (final TouchRect cell : (ArrayList<TouchRect>) items) {
			panel.attachChild(cell);
		}
		panel.setVisible(false);
		// The cells are children of the panel and are also registered as touch areas, so touches
		// on them reach onAreaTouched.
		for (final TouchRect child : (ArrayList<TouchRect>) panel.items) {
			registerArea(child);
		}
		attachEntity(panel);
		addShape(toggleButton = new TouchRect(22, 289, 64, 80, nextZIndex()));
		super.buildScene();
	}

	@Override
	public final boolean onAreaTouched(final TouchEvent sceneEvent,
			final Scene.ITouchArea area, final float touchX,
				final float touchY) {
		try {
			if (parent.paused) return false;
			if (super.onAreaTouched(sceneEvent, area, touchX, touchY)) return true;
			if (sceneEvent.isActionDown()) {
				if (toggleButton.equals(area)) {
					SoundBank.clickSound.play();
					panel.setVisible(true);
					return true;
				} else if (panel.isVisible()) {
					if (panel.contains(sceneEvent.getX(), sceneEvent.getY())) {
						for (final TouchRect cell : (ArrayList<TouchRect>) panel.items) {
							if (cell.contains(sceneEvent.getX(), sceneEvent.getY())) {
								SoundBank.clickSound.play();
								// typed grows without limit and contains matches anywhere in it,
								// so earlier wrong digits do not matter: "2145" solves.
								typed += panel.items.indexOf(cell) + 1;
								if (typed.contains(code)) {
									SoundBank.successSound.play();
									panel.setVisible(false);
									onSolved();
								}
								break;
							}
						}
						// A touch inside the panel but on no cell is still taken.
						return true;
					} else {
						panel.setVisible(false);
						return true;
					}
				} else {
					float speed;
					for (int i = 0; i < this.controllers.length; i++) {
						final DraggableSprite sprite = controllers[i];
						speed = speeds[i];
						if (sprite.equals(area) &&
								sprite.getUserData().equals(Boolean.FALSE)) {
							SoundBank.clickSound.play();
							// Reverse the direction when the move would pass the track's end.
							if (speed > 0 ? sprite.getX()
									+ speed > maxX + 10 : sprite.getX()
									+ speed < minX
									- 10) {
								speed *= -1;
								speeds[i] = speed;
							}
							// Each tap moves the controller over 0.1 seconds.
							sprite.registerEntityModifier(new MoveXModifier(0.1f,
									sprite.getX(),
									sprite.getX() + speed,
									new UserDataFlagListener(sprite)));
							return true;
						}
					}
				}
			}
		} catch (final Exception ignored) { }
		return false;
	}

	@Override
	public final void onSolved() {
		// Along with the door, every controller fades from full alpha to 0 over 0.4 seconds.
		fadeOutDoor();
		for (final DraggableSprite sprite : controllers) {
			sprite.registerEntityModifier(new AlphaModifier(0.4f,
					1f, 0f));
		}
	}
}
