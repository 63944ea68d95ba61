/*
 * Six sector sprites pivot around one shared corner, starting at 30 to 330 degrees in steps of 60;
 * the plus button turns every sector by +180 and the minus button by −120. Each sector's angle is
 * kept as a decimal string in its name field, and the stored value is moved back into range after
 * its RotationModifier is created. Whenever a sector's stored angle becomes 330, its visibleFlags
 * entry is set to the opposite of the sector's visibility at tap time. Every modifier carries a
 * listener given the scene and the sector, and checkComplete fades out the door and calls fadeIn
 * on the arrow once all six flags are false.
 */
package app.stage;

import java.util.Iterator;

import org.anddev.andengine.entity.modifier.RotationModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

import app.game.GameScene;
import app.game.LevelScene;
import app.sound.SoundBank;
import app.text.CenteredSprite;
import app.text.DraggableSprite;
import app.util.ItemList;

public class SectorRotateScene extends LevelScene {
	public int[] angles;
	public ItemList sectors;
	public boolean[] visibleFlags;
	public DraggableSprite plusButton;
	public DraggableSprite minusButton;
	public DraggableSprite arrow;
	/**
	 * Button taps are handled only while this is false.
	 */
	public boolean locked = false;

	/**
	 * Returns at the first sector whose flag is still true; only when all six are false and the
	 * level is not yet finished does it end the level.
	 */
	public static void checkComplete(SectorRotateScene sectorRotateScene) {
		for (int i = 0; i < 6; i++) {
			if (sectorRotateScene.visibleFlags[i]) {
				return;
			}
		}
		if (!sectorRotateScene.finished) {
			sectorRotateScene.fadeOutDoor();
			sectorRotateScene.arrow.fadeIn();
		}
	}
	@Override
	public final void loadScene() {
		levelName = "127";
		createDoor(81, 114, 512, 512, false);
		visibleFlags = new boolean[6];
		for (int i = 0; i < 6; i++) {
			visibleFlags[i] = true;
		}
		TextureRegion region = loadRegion(128, 128, "stage" + levelName + "/sector.png");
		sectors = new ItemList();
		sectors.add(new CenteredSprite(240, 194, 65, 76, region, nextZIndex()));
		sectors.add(new CenteredSprite(240, 194, 65, 76, region.deepCopy(), nextZIndex()));
		sectors.add(new CenteredSprite(240, 194, 65, 76, region.deepCopy(), nextZIndex()));
		sectors.add(new CenteredSprite(240, 194, 65, 76, region.deepCopy(), nextZIndex()));
		sectors.add(new CenteredSprite(240, 194, 65, 76, region.deepCopy(), nextZIndex()));
		sectors.add(new CenteredSprite(240, 194, 65, 76, region.deepCopy(), nextZIndex()));
		angles = new int[]{30, 90, 150, 210, 270, 330};
		arrow = new DraggableSprite(219, 186, 46, 57,
				loadRegion(64, 64, "stage" + levelName + "/arrow.png"), nextZIndex());

		region = loadRegion(128, 128, "stage" + levelName + "/plus_three_button.png");
		plusButton = new DraggableSprite(396, 258, 79, 67, region, nextZIndex());

		region = loadRegion(128, 128, "stage" + levelName + "/minus_two_button.png");
		minusButton = new DraggableSprite(17, 258, 79, 67, region, nextZIndex());

		addSprite(plusButton);
		addSprite(minusButton);
		attachEntity(arrow);
		for (Iterator i = sectors.iterator(); i.hasNext();) {
			DraggableSprite sector  = (DraggableSprite)i.next();
			// Rotating about the bottom-left corner, with every sector at the same position, makes
			// the six sectors fan out around one common pivot.
			sector.setRotationCenter(0, sector.getHeight());
			sector.setRotation(angles[sectors.indexOf(sector)]);
			attachEntity(sector);
            // The stored angle is parsed back from this string on every button press.
            sector.name = Integer.toString(angles[sectors.indexOf(sector)]);
		}
		super.loadScene();
	}

	public SectorRotateScene(GameScene gameScene) {
		super(gameScene);
		game.setVisible(true);
		game.setIgnoreUpdate(false);
	}

	@Override
	public final void onSolved() {
		for (Iterator i = sectors.iterator(); i.hasNext();) {
			CenteredSprite sector  = (CenteredSprite)i.next();
			sector.fadeIn();
		}
		arrow.fadeIn();
		fadeOutDoor();
	}

	@Override
	public final boolean onAreaTouched(TouchEvent event, final Scene.ITouchArea touchArea, float x, float y) {
		try {
			if (game.paused) {
				return false;
			}
			if (super.onAreaTouched(event, touchArea, x, y)) {
				return true;
			}
			if (event.isActionDown() && !locked) {
				if (plusButton.equals(touchArea)) {
					SoundBank.playSound(SoundBank.clickSound);
					for (int i = 0; i < sectors.size(); i++) {
						int angle = Integer.parseInt(((CenteredSprite)sectors.get(i)).name);
						// The animation runs to the unadjusted value; a sector at 210 turns from
						// 210 to 390 but is stored as 30, the same direction after a full turn.
						int angle2 = angle + 180;
						DraggableSprite sector  = (DraggableSprite)sectors.get(i);
						((CenteredSprite)sectors.get(i)).registerEntityModifier(
								new RotationModifier(0.5f, angle, angle2,
										new VisibilityToggleListener2(this, sector)));
						// keep the stored angle within 0..360
						if (angle2 > 360) {
							angle2 = angle - 180;
						}
						// A sector at 150 lands on 330; if it is visible now its flag becomes
						// false, otherwise true.
						if (angle2 == 330)
                            if(((CenteredSprite)sectors.get(i)).isVisible())
                                visibleFlags[i] = false;
                            else visibleFlags[i] = true;
                        ((CenteredSprite)sectors.get(i)).name = Integer.toString(angle2);
					}
					return true;
				}
				if (minusButton.equals(touchArea)) {
					SoundBank.playSound(SoundBank.clickSound);
					for (int i = 0; i < sectors.size(); i++) {
						int angle = Integer.parseInt(((CenteredSprite)sectors.get(i)).name);
						// A sector at 30 turns to −90 and is stored as 30 + 240 = 270, the same
						// direction.
						int angle2 = angle - 120;
						DraggableSprite sector  = (DraggableSprite)sectors.get(i);
						((CenteredSprite)sectors.get(i)).registerEntityModifier(
								new RotationModifier(0.5f, angle, angle2,
										new ToggleVisibilityListener(this, sector)));
						// keep the stored angle within 0..360
						if (angle2 < 0) {
							angle2 = angle + 240;
						}
						// The same 330 rule as for the plus button, using visibility read before
						// the rotation finishes.
						if (angle2 == 330)
                            if(((CenteredSprite)sectors.get(i)).isVisible())
                                visibleFlags[i] = false;
                            else visibleFlags[i] = true;
                        ((CenteredSprite)sectors.get(i)).name = Integer.toString(angle2);
					}
					return true;
				}
			}
		} catch (Exception e) {
		}
		return false;
	}

	@Override
	public final boolean onSceneTouchEvent(Scene scene, TouchEvent event) {
		try {
			event.isActionMove();
			event.isActionUp();
		} catch (Exception e) {
		}
		// Scene touches add nothing here and go straight to the base class.
		return super.onSceneTouchEvent(scene, event);
	}
}
