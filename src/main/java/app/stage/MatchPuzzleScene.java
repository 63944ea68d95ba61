/*
 * Runs a puzzle with a lighter, a strike pad, six fuses and six number tiles. loadStage builds
 * every sprite, and onAreaTouched turns each tap into one game step. Tapping the lighter selects
 * it. Tapping the pad while it is selected switches it to tile 1, the struck state. Tapping a
 * landed fuse's fire icon with the struck lighter ignites that fuse. Tapping a number tile cycles
 * it, and once all six tiles equal expectedOrder, onSolved fades the tiles, puts out the fuses and
 * opens the door.
 */
package app.stage;

import static javax.microedition.khronos.opengles.GL10.GL_ONE_MINUS_SRC_ALPHA;
import static javax.microedition.khronos.opengles.GL10.GL_SRC_ALPHA;

import java.util.ArrayList;
import java.util.Iterator;

import app.game.GameScene;
import app.game.LevelScene;
import app.sound.SoundBank;
import app.text.NumberSprite;
import app.text.TouchRect;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class MatchPuzzleScene extends LevelScene {
	public ArrayList matches;
	public int fuseCount = 6;
	public ArrayList fuses;
	public NumberSprite lighter;
	public TiledTextureRegion fireRegion;
	public TouchRect strikePad;

	// order from left to right
	public final int[] expectedOrder = { 1, 3, 2, 5, 4, 0 };

	/**
	 * Once set, all further taps fall through to false after the base class has had its turn.
	 */
	public boolean finished10 = false;

	@Override
	public final void onSolved() {
		finished10 = true;
		for (Object o : matches) {
			NumberSprite ns = (NumberSprite) o;
			ns.applyFadeOut();
		}
		for (Object o : fuses) {
			RisingSprite rs = (RisingSprite) o;
			rs.extinguish();
			rs.icon.setVisible(false);
		}
		fadeOutDoor();
	}

	@Override
	public final boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			Scene.ITouchArea pTouchArea, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		try {

			// The checks run in this order: pause, then base-class handling, then the solved
			// state, then only press-down events.
			if (game.paused)
				return false;
			if (super.onAreaTouched(pSceneTouchEvent, pTouchArea, pTouchAreaLocalX, pTouchAreaLocalY))
				return true;
			if (finished10 || !pSceneTouchEvent.isActionDown())
				return false;
			if (lighter.equals(pTouchArea)) {
				// The lighter is loaded tilted by -45 degrees and is straightened when picked up.
				lighter.setRotation(0f);
				showSprite(lighter);
				return true;
			}
			if (strikePad.equals(pTouchArea) && isSelected(lighter)) {
				SoundBank.actionSound.play();
				lighter.setCurrentTileIndex(1);
				return true;
			}
			for (Object o : fuses) {
				RisingSprite rs = (RisingSprite) o;
				if (rs.icon.equals(pTouchArea) && isSelected(lighter)
						&& lighter.getCurrentTileIndex() == 1 && rs.landed) {
					rs.ignite();
					return true;
				}
			}
			for (Iterator iterator = matches.iterator(); iterator.hasNext();) {
				NumberSprite ns = (NumberSprite) iterator.next();
				if (ns.equals(pTouchArea)) {
					SoundBank.clickSound.play();
					ns.nextTile();
					// Every tap rechecks all six tiles and returns at the first mismatch, so
					// onSolved runs only when the whole row matches.
					for (int i = 0; i < matches.size(); i++) {
						NumberSprite nsi = (NumberSprite) matches.get(i);
						if (nsi.getCurrentTileIndex() != expectedOrder[i])
							return true;
					}
					onSolved();
					return true;
				}
			}
		} catch (Exception e) {
		}
		return false;
	}

	public MatchPuzzleScene(GameScene game) {
		super(game);
		this.game.setVisible(true);
		this.game.setIgnoreUpdate(false);
	}

	@Override
	public final void loadStage() {
		levelName = "176";
		createDoor(139, 106, 512, 512, true);
		
		fuseCount = 6;
		fireRegion = loadTiledRegion("stage" + levelName + "/fires.png", 128,
				64, 2, 1);
		lighter = new NumberSprite(277, 347, 90, 129, loadTiledRegion(
				"stage" + levelName + "/matches.png", 256, 256, 2, 1), 0,
				nextZIndex());
		lighter.setRotationCenter(0, 0);
		lighter.setRotation(-45f);
		addSprite(lighter);
		strikePad = new TouchRect(0, 159, 57, 169, nextZIndex());
		addShape(strikePad);

		TextureRegion fuseRegion = loadRegion(16, 256, "stage" + levelName
				+ "/fuze.png");
		// This spaces six fuses with seven equal gaps across 480 pixels; a 16-pixel-wide region,
		// for example, gives gaps of (480 - 96) / 7 ≈ 54.9.
		float fuseX = (480 - fuseRegion.getWidth() * fuseCount)
				/ (fuseCount + 1);
		fuses = new ArrayList();
		for (int i = 0; i < fuseCount; i++) {
			// x = gap + i × (gap + width), so fuse i sits after i + 1 gaps and i fuse widths.
			RisingSprite rs = new RisingSprite(fuseX + i
					* (fuseX + fuseRegion.getWidth()), -10, 14, 189,
					fuseRegion.deepCopy(), nextZIndex());
			// Marked landed from the start so they can be ignited at once; startY records the
			// resting height.
			rs.landed = true;
			rs.startY = rs.getY();
			// The fire icon is a child placed relative to its fuse, hidden until ignition, and
			// registered so that taps on it reach the fuse loop.
			NumberSprite icon = new NumberSprite(-18f, 164f, 53f, 48f,
					fireRegion.deepCopy(), 0, nextZIndex());
			rs.icon = icon;
			rs.attachChild(icon);
			icon.animate(50);
			icon.setVisible(false);
			game.registerTouchArea(icon);
			rs.setBlendFunction(GL_SRC_ALPHA, GL_ONE_MINUS_SRC_ALPHA);
			fuses.add(rs);
		}
		// Burn durations are assigned per fuse, left to right.
		float burnTime = 2.5f;
		((RisingSprite) fuses.get(0)).duration = burnTime;
		burnTime = 4.5f;
		((RisingSprite) fuses.get(1)).duration = burnTime;
		burnTime = 3.5f;
		((RisingSprite) fuses.get(2)).duration = burnTime;
		burnTime = 9f;
		((RisingSprite) fuses.get(3)).duration = burnTime;
		burnTime = 6.5f;
		((RisingSprite) fuses.get(4)).duration = burnTime;
		burnTime = 1f;
		((RisingSprite) fuses.get(5)).duration = burnTime;

		for (Object o : fuses) {
			addSprite((RisingSprite) o);
		}
		TiledTextureRegion ttr = loadTiledRegion("stage" + levelName
				+ "/digits.png", 128, 64, 3, 2);
		matches = new ArrayList();
		// Only the first tile uses ttr directly; the rest get deep copies, so each tile index
		// changes independently.
		matches.add(new NumberSprite(142f, 239f, 33f, 27f, ttr, 0,
				nextZIndex()));
		matches.add(new NumberSprite(173f, 239f, 33f, 27f,
				ttr.deepCopy(), 0, nextZIndex()));
		matches.add(new NumberSprite(206f, 239f, 33f, 27f,
				ttr.deepCopy(), 0, nextZIndex()));
		matches.add(new NumberSprite(240f, 239f, 33f, 27f,
				ttr.deepCopy(), 0, nextZIndex()));
		matches.add(new NumberSprite(277f, 239f, 33f, 27f,
				ttr.deepCopy(), 0, nextZIndex()));
		matches.add(new NumberSprite(310f, 239f, 33f, 27f,
				ttr.deepCopy(), 0, nextZIndex()));

		for (Object o : matches) {
			NumberSprite ns = (NumberSprite) o;
			addSprite(ns);
		}
		super.loadStage();
	}
}
