/*
 * Runs a barrel-pouring puzzle in which each barrel's tile frame index is the amount it holds and
 * its frame count minus one is its capacity. buildScene creates the three barrels together with a
 * parallel list of highlight overlays, which start hidden. The first touch selects a barrel and
 * shows its overlay. Touching a different barrel next pours into it, and touching the same barrel
 * again deselects it. The door fades out once the first two barrels each reach frame 4.
 */
package app.stage;

import app.game.GameScene;
import app.game.LevelScene;
import app.sound.SoundBank;
import app.text.DraggableSprite;
import app.text.NumberSprite;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;

/** Stage 143: pour between the barrels of 8, 5 and 3 until the first two each hold 4. */
public class BarrelStageScene extends LevelScene {
	/**
	 * The two lists run in parallel: index i in barrelSprites is the highlight overlay for barrel
	 * i, found through barrels.indexOf.
	 */
	public SpriteList barrels, barrelSprites;
	public NumberSprite selectedBarrel;

	public BarrelStageScene(final GameScene parentRef) {
		super(parentRef);
		parent.setVisible(true);
		parent.setIgnoreUpdate(false);
	}

	@Override
	public final void buildScene() {
		levelName = "143";
		createDoor(151, 59, 256, 512, false);

		// Clears any selection left from an earlier build.
		selectedBarrel = null;
		final SpriteList temp8 = new SpriteList();
		// Frame counts set the capacities: 3x3 gives 9 frames (0 to 8) here, 3x2 gives 6 frames
		// for the second barrel and 2x2 gives 4 frames for the third.
		temp8.add(new NumberSprite(303, 327, 178, 254, loadTiledRegion(
				"stage" + levelName + "/barrel_8.png", 1024, 1024, 3, 3), 8, nextZIndex()));
		temp8.add(new NumberSprite(0, 309, 167, 220, loadTiledRegion(
				"stage" + levelName + "/barrel_5.png", 512, 512, 3, 2), 0, nextZIndex()));
		temp8.add(new NumberSprite(121, 425, 205, 175, loadTiledRegion(
				"stage" + levelName + "/barrel_3.png", 512, 512, 2, 2), 0, nextZIndex()));
		barrels = temp8;

		final SpriteList barrelsHighlight8 = new SpriteList();
		barrelsHighlight8.add(new DraggableSprite(303, 327, 178, 254,
				loadRegion(256, 256, "stage" + levelName + "/barrel_8_sel.png"), nextZIndex()));
		barrelsHighlight8.add(new DraggableSprite(0, 309, 167, 220,
				loadRegion(256, 256, "stage" + levelName + "/barrel_5_sel.png"), nextZIndex()));
		barrelsHighlight8.add(new DraggableSprite(121, 425, 205, 175,
				loadRegion(256, 256, "stage" + levelName + "/barrel_3_sel.png"), nextZIndex()));
		barrelSprites = barrelsHighlight8;

		for (final NumberSprite sprite : (Iterable<NumberSprite>) barrels) {
			addSprite(sprite);
		}
		for (final DraggableSprite sprite : (Iterable<DraggableSprite>) barrelSprites) {
			sprite.setVisible(false);
			attachEntity(sprite);
		}
		super.buildScene();
	}

	@Override
	public final boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			Scene.ITouchArea area, float touchX, float touchY) {
		try {
			if (parent.paused) return false;
			if (super.onAreaTouched(pSceneTouchEvent, area, touchX, touchY)) return true;
			// Once finished is set, barrel touches are ignored.
			if (pSceneTouchEvent.isActionDown() && !finished) {
				for (final NumberSprite barrel : (Iterable<NumberSprite>) barrels) {
					if (barrel.equals(area)) {
						if (selectedBarrel != null) {
							// Touching the selected barrel again only deselects it.
							if (!selectedBarrel.equals(barrel)) {
								// Pour from the selected barrel into this one until it is full or the selected one is empty.
								if (selectedBarrel.getCurrentTileIndex() > 0
										&& barrel.getCurrentTileIndex() < barrel.getTextureRegion().getTileCount() - 1) {
									// Space is the capacity minus the current amount. The loop
									// moves one unit per step until that space is used or the
									// source is empty. Example: pouring 8 into an empty 5-barrel
									// gives space 5, which leaves 3 and 5; pouring 2 into an empty
									// 3-barrel runs 3 steps but moves only 2.
									final int space = barrel.getTextureRegion().getTileCount() - 1 - barrel.getCurrentTileIndex();
									for (int i = 0; i < space; i++) {
										if (selectedBarrel.getCurrentTileIndex() > 0) {
											barrel.setCurrentTileIndex(barrel.getCurrentTileIndex() + 1);
											selectedBarrel.setCurrentTileIndex(selectedBarrel.getCurrentTileIndex() - 1);
										}
									}
									// The win is checked only after a real pour, and the overlay
									// is hidden before returning; this path returns without the
									// click sound.
									if (((NumberSprite) barrels.get(0)).getCurrentTileIndex() == 4
											&& ((NumberSprite) barrels.get(1)).getCurrentTileIndex() == 4) {
										fadeOutDoor();
										((DraggableSprite) barrelSprites.get(barrels.indexOf(selectedBarrel))).setVisible(false);
										LevelScene.playTrack();
										return true;
									}
								}
								((DraggableSprite) barrelSprites.get(barrels.indexOf(selectedBarrel))).setVisible(false);
								selectedBarrel = null;
							} else {
								((DraggableSprite) barrelSprites.get(barrels.indexOf(selectedBarrel))).setVisible(false);
								selectedBarrel = null;
							}
						} else {
							// The first touch stores the barrel and shows its overlay; the next
							// touch on any barrel decides whether to pour or deselect.
							selectedBarrel = barrel;
							((DraggableSprite) barrelSprites.get(barrels.indexOf(barrel))).setVisible(true);
						}
						SoundBank.playSound(SoundBank.clickSound);
						return true;
					}
				}
			}
		} catch (final Exception ignored) { }
		return false;
	}

	@Override
	public final boolean onSceneTouchEvent(final Scene pScene,
			final TouchEvent pSceneTouchEvent) {
		try {
			pSceneTouchEvent.isActionMove();
			pSceneTouchEvent.isActionUp();
		} catch (final Exception ignored) { }
		return super.onSceneTouchEvent(pScene, pSceneTouchEvent);
	}

	@Override
	public final void onSolved() {
		fadeOutDoor();
	}

}
