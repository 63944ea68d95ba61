/*
 * Records each tap as a letter in tiles. A tap on the lights sprite adds "C" and also advances its
 * tile; a tap on the red tile adds "S" and also swaps the two sprites' positions. After every tap,
 * checkSolved deletes runs of six C from the history and passes the level once the history
 * contains target. The history is not otherwise cleared, so earlier taps stay part of the string.
 */
package com.velnenix.escapeaction.scenes.stages;

import com.velnenix.escapeaction.objects.StageObject;
import com.velnenix.escapeaction.objects.StageSprite;
import com.velnenix.escapeaction.scenes.GameScene;
import com.velnenix.escapeaction.scenes.TopRoom;
import com.velnenix.escapeaction.vo.enums.SoundsEnum;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;

public class Stage206 extends TopRoom {
	public String tiles, target;
	public StageObject lightsSprite;
	public StageSprite redTile;

	public Stage206(GameScene game) {
		super(game);
		this.mainScene.setVisible(true); this.mainScene.setIgnoreUpdate(false);
	}

	@Override public final void passLevel() {
		openDoors();
		SoundsEnum.SUCCESS.play();
	}

	@Override protected final void initRoom() {
		stageName = "206";
		initSides(177, 158, 512, 512, true);

		attachAndRegisterTouch(redTile = new StageSprite(45, 283, getSkin("stage" + stageName + "/red.png"),
				getDepth()));
		attachAndRegisterTouch(lightsSprite = new StageObject(345, 283, getTiledSkin("stage" + stageName + "/lights.png", 512, 256, 3, 2),
				0, getDepth()));

		tiles = "";
		target = "SSSCSSSSSSSCSSSSSSSSSSSCCCSSSSSSSSSSSSSSSCCCCCSSSSSSSSSSSSSSSSSSSCCCCCSSSSSSSSSSSSSSSSSSSSSSS";

		super.initRoom();
	}

	public final void checkSolved() {
		// Removal works left to right on non-overlapping runs, so seven C in a row leave one C,
		// and runs of five, like those in target, stay untouched. For example, "SCCCCCCCS" becomes
		// "SCS".
		tiles = tiles.replace("CCCCCC", "");
		if(tiles.contains(target)) {
			passLevel();
		}
	}

	@Override public final boolean onAreaTouched(TouchEvent touch, Scene.ITouchArea area, float xIn, float yIn) {
		try {
			// Ignore touches when paused
			if(mainScene.isDialogShowed())
				return false;

			// Call superclass functions
			if(super.onAreaTouched(touch, area, xIn, yIn)) {
				return true;
			}

			// Ignore lifting.
			if (!touch.isActionDown())
				return false;

			if(lightsSprite.equals(area)) {
				SoundsEnum.CLICK.play();
				lightsSprite.nextTile();
				tiles = tiles + "C";
				checkSolved();
				return true;
			}
			if(redTile.equals(area)) {
				SoundsEnum.CLICK.play();
				// The red tile's position is read before either sprite moves, so the two sprites
				// exchange places.
				float tx = redTile.getX(), ty = redTile.getY();
				redTile.setPosition(lightsSprite.getX(), lightsSprite.getY());
				lightsSprite.setPosition(tx, ty);
				tiles = tiles + "S";
				checkSolved();

				return true;
			}
		} catch(Exception e) {}
		return false;
	}
}
