/*
 * Runs a four-dial combination lock level. Each tap advances a dial's value from 0 to 39 and then
 * back to 0; the tens digit picks a tile of a 2x2 sheet and the ones digit sets the sprite's Y.
 * After every tap the values are compared with 35, 15, 26 and 7, and a match plays a sound and
 * fades out the door.
 */
package app.stage;

import android.graphics.PointF;

import java.util.ArrayList;
import java.util.Iterator;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

import app.game.GameScene;
import app.game.LevelScene;
import app.screen.ScreenScale;
import app.sound.SoundBank;
import app.text.NumberSprite;
import app.util.ItemList;

public class CombinationLockScene extends LevelScene {

	public ItemList dials;
	public ArrayList dialOffsets;

	public CombinationLockScene(GameScene gameScene) {
		super(gameScene);
		game.setVisible(true);
		game.setIgnoreUpdate(false);
	}

	@Override
	public final void onSolved() {
		fadeOutDoor();
	}

	public final void checkCombination() {
		if (((NumberSprite) dials.get(0)).digit == 35
				&& ((NumberSprite) dials.get(1)).digit == 15
				&& ((NumberSprite) dials.get(2)).digit == 26
				&& ((NumberSprite) dials.get(3)).digit == 7) {
			SoundBank.playSound(SoundBank.soundD);
			fadeOutDoor();
		}
	}

	@Override
	public final void loadScene() {
		levelName = "119";

		createDoor(158, 59, 256, 512, false);

		TiledTextureRegion spriteSheet = loadTiledRegion("stage" + levelName
				+ "/controller.png", 256, 256, 2, 2);

		dials = new ItemList();
		dials.add(new NumberSprite(21, 339, 39, 40, spriteSheet, 0, nextZIndex()));
		// Later dials get deep copies of the sheet so each can show its own tile.
		dials.add(new NumberSprite(81, 339, 39, 40, spriteSheet.deepCopy(), 0,
				nextZIndex()));
		dials.add(new NumberSprite(360, 339, 39, 40, spriteSheet.deepCopy(), 0,
				nextZIndex()));
		dials.add(new NumberSprite(421, 339, 39, 40, spriteSheet.deepCopy(), 0,
				nextZIndex()));

		// vertical positions of the ten digits on a dial
		dialOffsets = new ArrayList();
		// Offset 0 is 339 * scaleY and offset 9 is 47 * scaleY, with nine equal steps of (292 / 9)
		// * scaleY between them.
		float x = 339 * ScreenScale.scaleY;
		float total = x - 47 * ScreenScale.scaleY;
		float unit = total / 9f;

		for (int i = 0; i < 10; i++) {
			dialOffsets.add(new PointF(0, x - i * unit));
		}

		for (Iterator i = dials.iterator(); i.hasNext();) {
			NumberSprite sprite = (NumberSprite) i.next();
			sprite.digit = 0;
			addSprite(sprite);
		}

		super.loadScene();
	}

	@Override
	public final boolean onAreaTouched(TouchEvent touchEvent, Scene.ITouchArea scene,
			float touchX, float touchY) {
		try {
			if (game.inputLocked) {
				return false;
			}

			if (super.onAreaTouched(touchEvent, scene, touchX, touchY)) {
				return true;
			}

			if (touchEvent.isActionDown()) {
				for (Iterator i = dials.iterator(); i.hasNext();) {
					NumberSprite numberSprite = (NumberSprite) i.next();
					if (numberSprite.equals(scene)) {
						numberSprite.digit++;
						// Wrapping at 40 keeps the tens digit in 0..3, which are the four tiles of
						// the sheet.
						if (numberSprite.digit == 40) {
							numberSprite.digit = 0;
						}
						// digit / 10 is integer division, so floor changes nothing; example: 35
						// gives tile 3, and ones digit 5 gives Y = (339 - 5 * 292 / 9) * scaleY,
						// about 176.8 * scaleY.
						int index = new Double(Math
								.floor(numberSprite.digit / 10)).intValue();
						numberSprite.setCurrentTileIndex(index);

						index = numberSprite.digit - index * 10;
						numberSprite.setPosition(numberSprite.getX(), ((PointF) dialOffsets
								.get(index)).y);

						checkCombination();
						SoundBank.playSound(SoundBank.soundL);
						return true;
					}
				}
			}

		} catch (Exception ex) {
		}
		return false;
	}
}
