/*
 * Runs a puzzle with six moving targets placed on two ropes. Tapping a visible target hides it and
 * checks the tile it currently shows against colorSequence. Five correct taps in a row advance
 * stageIndex and change which of the three color tiles is shown, and a wrong tap drops all
 * progress back to the first stage. After the third stage, onSolved stops the targets and fades
 * them and the color tiles.
 */
package app.stage;

import java.util.ArrayList;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

import app.game.GameScene;
import app.game.LevelScene;
import app.sound.SoundBank;
import app.text.DraggableSprite;
import app.text.RotatedNumberSprite;

public class RopeTargetsScene extends LevelScene {
	public ArrayList ropeSprites, targetSprites, colorTiles;
	public DraggableSprite standSprite;
	/**
	 * Set by onSolved; once true, target touches are ignored.
	 */
	public boolean finished13 = false;
	/**
	 * Current stage: it picks the required tile from colorSequence and the one color tile that is
	 * shown.
	 */
	public int stageIndex = 0;
	/**
	 * Compared exactly with the int hitStreak, so the fifth consecutive correct tap completes a
	 * stage.
	 */
	public final float hitThreshold = 5;
	public int hitStreak = 0;
	/**
	 * Required target tile index for each stage, one entry per color tile.
	 */
	public final int[] colorSequence = new int[] { 3, 0, 1 };

	public RopeTargetsScene(GameScene game) {
		super(game);
		game.setVisible(true);
		game.setIgnoreUpdate(false);
	}

	@Override
	public final void loadLevel() {
		levelName = "189";
		createDoor(176, 151, 256, 512, true);

		colorTiles = new ArrayList();
		// All three color tiles share one position; only the one at stageIndex, 0 at load, stays
		// visible.
		colorTiles.add(new RotatedNumberSprite(12, 235, 88, 88, loadTiledRegion("stage" + levelName
				+ "/red.png", 256, 256, 2, 2), nextZIndex()));
		colorTiles.add(new RotatedNumberSprite(12, 235, 88, 88, loadTiledRegion("stage" + levelName
				+ "/blue.png", 256, 256, 2, 2), nextZIndex()));
		colorTiles.add(new RotatedNumberSprite(12, 235, 88, 88, loadTiledRegion("stage" + levelName
				+ "/green.png", 256, 256, 2, 2), nextZIndex()));

		// Every tile is animated, the hidden ones too, so a newly shown tile is already cycling.
		for (int i = 0; i < colorTiles.size(); i++) {
			attachEntity((IEntity) colorTiles.get(i));

			if (i != stageIndex) {
				((RotatedNumberSprite) colorTiles.get(i)).setVisible(false);
			}

			((RotatedNumberSprite) colorTiles.get(i)).animate(100);
		}

		TextureRegion ropeRegion = loadRegion(512, 16, "stage" + levelName + "/rope.png");

		ropeSprites = new ArrayList();
		ropeSprites.add(new DraggableSprite(0, 90, 480, 10, ropeRegion, nextZIndex()));
		ropeSprites.add(new DraggableSprite(0, 90 + 259, 480, 10, ropeRegion.deepCopy(),
				nextZIndex()));

		for (Object sprite : ropeSprites)
			attachEntity((IEntity) sprite);

		TextureRegion hookRegion = loadRegion(64, 64, "stage" + levelName + "/hook.png");
		// Tiled region of 3 columns by 2 rows, so a target's tile index is 0 to 5.
		TiledTextureRegion tileRegion = loadTiledRegion("stage" + levelName + "/targets.png", 256,
				256, 3, 2);

		targetSprites = new ArrayList();
		targetSprites.add(new SlidingSprite(this, 86, hookRegion, tileRegion, nextZIndex(), true));
		// Each target gets its own copy of the tiled region, because a TiledTextureRegion carries
		// the current tile index. Targets alternate between two values 259 apart, the same gap as
		// between the two ropes.
		targetSprites.add(new SlidingSprite(this, 86 + 259, hookRegion.deepCopy(), tileRegion
				.deepCopy(), nextZIndex(), true));

		targetSprites.add(new SlidingSprite(this, 86, hookRegion.deepCopy(), tileRegion.deepCopy(),
				nextZIndex(), false));
		targetSprites.add(new SlidingSprite(this, 86 + 259, hookRegion.deepCopy(), tileRegion
				.deepCopy(), nextZIndex(), false));

		targetSprites.add(new SlidingSprite(this, 86, hookRegion.deepCopy(), tileRegion.deepCopy(),
				nextZIndex(), true));
		targetSprites.add(new SlidingSprite(this, 86 + 259, hookRegion.deepCopy(), tileRegion
				.deepCopy(), nextZIndex(), false));

		// Targets are attached first, then started, each in turn.
		for (Object sprite : targetSprites) {
			attachEntity((IEntity) sprite);
			((SlidingSprite) sprite).startMove();
		}

		attachEntity(standSprite = new DraggableSprite(25, 253, 56, 81, loadRegion(64, 128,
				"stage" + levelName + "/stand.png"), nextZIndex()));

		super.loadLevel();
	}

	@Override
	public final void onSolved() {
		fadeOutDoor();
		finished13 = true;

		for (Object sprite : targetSprites) {
			SlidingSprite slidingSprite = (SlidingSprite) sprite;
			slidingSprite.stop();

			// Pending modifiers on each target are cleared before the fade-out is applied.
			RotatedNumberSprite rotatedSprite = slidingSprite.childSprite;
			rotatedSprite.clearEntityModifiers();
			rotatedSprite.applyFadeOut();
		}

		for (Object sprite : colorTiles) {
			RotatedNumberSprite rotatedSprite = (RotatedNumberSprite) sprite;
			rotatedSprite.applyFadeOut();
		}

		for (Object sprite : ropeSprites) {
			DraggableSprite dropSprite = (DraggableSprite) sprite;
			dropSprite.fadeIn();
		}
	}

	public final void onTargetTouched(SlidingSprite targetSprite) {

		// Reads the tile the target shows at the moment it is tapped.
		int tileIndex = targetSprite.childSprite.getCurrentTileIndex();

		if (tileIndex == colorSequence[stageIndex])
			hitStreak++;
		else
			resetSequence();

		// Example: at stageIndex 1, which needs tile 0, five taps on tile 0 bring hitStreak to 5.
		// The streak resets, stageIndex becomes 2, and color tile 1 is hidden while tile 2 is
		// shown. The fifth hit at stage 2 makes stageIndex 3, which solves the puzzle.
		if (hitStreak == hitThreshold) {
			hitStreak = 0;
			stageIndex++;

			SoundBank.soundD.play();

			// stageIndex was just incremented, so stageIndex - 1 is at least 0.
			if (stageIndex < 3) {
				((RotatedNumberSprite) colorTiles.get(stageIndex - 1)).setVisible(false);
				((RotatedNumberSprite) colorTiles.get(stageIndex)).setVisible(true);
			} else {
				onSolved();
			}
		}
	}

	/**
	 * Drops all progress, not only the current stage's streak, and shows only the first color
	 * tile.
	 */
	public final void resetSequence() {
		stageIndex = 0;
		hitStreak = 0;

		for (int i = 0; i < colorTiles.size(); i++) {
			if (i == stageIndex)
				((RotatedNumberSprite) colorTiles.get(i)).setVisible(true);
			else
				((RotatedNumberSprite) colorTiles.get(i)).setVisible(false);
		}
	}

	@Override
	public final boolean onAreaTouched(TouchEvent touchEvent, Scene.ITouchArea touchedArea, float arg2,
			float arg3) {
		try {
			if (game.paused)
				return false;

			if (super.onAreaTouched(touchEvent, touchedArea, arg2, arg3))
				return true;

			// Only target children react; the first one that equals the touched area and is
			// visible handles the touch.
			if (touchEvent.isActionDown() && !finished13)
				for (Object sprite : targetSprites) {
					Entity target = ((SlidingSprite) sprite).childSprite;
					if (target.equals(touchedArea) && target.isVisible()) {
						SoundBank.soundL.play();
						// The target is hidden before scoring, so a second tap on it cannot count
						// twice.
						target.setVisible(false);
						onTargetTouched((SlidingSprite) sprite);
						return true;
					}
				}
		} catch (Exception e) {
		}

		return false;
	}

}
