/*
 * Drives an arrow that drifts left each frame while the player, holding the hammer, taps colored
 * sprites to spell the eight-digit code of the arrow's current segment. Each correct tap pushes
 * the arrow right, and a wrong one pushes it back and clears the input. Once a code is completed
 * or failed, updateIndex cross-fades to the slot image of the segment the arrow now sits in.
 * Reaching the rightmost threshold solves the level, which stops the drift and further taps.
 */
package app.stage;

import android.os.SystemClock;

import org.anddev.andengine.entity.modifier.AlphaModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;

import app.game.GameScene;
import app.game.LevelScene;
import app.screen.ScreenScale;
import app.sound.SoundBank;
import app.text.DraggableSprite;

public class HammerScene extends LevelScene {
	public float speed, missStep, matchStep;
	public float[] thresholds;
	/**
	 * Each digit is an index into colorSprites, in the order R, G, B, Y set in createScene, and
	 * codes[i] belongs to segment i.
	 */
	public final String[] codes = { "00123322", "22133102", "33322011", "12131003" };
	public String entered;
	public int index;
	public boolean finished;
	public long lastTime;
	public DraggableSprite hammer, arrow;
	public DraggableSprite[] colorSprites, slotSprites;

	public HammerScene(GameScene game) {
		super(game);
		entered = "";
		this.game.setVisible(true);
		this.game.setIgnoreUpdate(false);
	}

	@Override
	public final void createScene() {
		levelName = "231";
		DraggableSprite[] temp = new DraggableSprite[4];
		String folder = "stage" + levelName;
		createDoor(150, 149, 256, 512, true);
		addSprite(hammer = new DraggableSprite(199, 525, loadAssetRegion(folder + "/hammer.png"), nextZIndex()));
		temp[0] = new DraggableSprite(264, 390, loadAssetRegion(folder + "/R.png"), nextZIndex());
		temp[1] = new DraggableSprite(346, 411, loadAssetRegion(folder + "/G.png"), nextZIndex());
		temp[2] = new DraggableSprite(93, 363, loadAssetRegion(folder + "/B.png"), nextZIndex());
		temp[3] = new DraggableSprite(0, 421, loadAssetRegion(folder + "/Y.png"), nextZIndex());
		colorSprites = temp;
		for (DraggableSprite i : colorSprites) {
			i.setAlpha(0);
			addSprite(i);
		}
		slotSprites = new DraggableSprite[4];
		for (int i = 0; i < slotSprites.length; ++i) {
			slotSprites[i] = new DraggableSprite(126, 108, loadAssetRegion(folder + '/' + (i + 1) + ".png"), nextZIndex());
			slotSprites[i].setAlpha(0);
			attachEntity(slotSprites[i]);
		}
		slotSprites[0].setAlpha(1);
		attachEntity(arrow = new DraggableSprite(74, -29, loadAssetRegion(folder + "/arrow.png"), nextZIndex()));
		thresholds = new float[5];
		// Five segment edges 71.5 units apart; at scale 1 they are 74, 145.5, 217, 288.5 and 360,
		// giving four segments for the four codes and slots.
		for (int i = 0; i < thresholds.length; ++i)
			thresholds[i] = (74 + i * 71.5f) * ScreenScale.scaleX;
		speed = -7.5f * ScreenScale.scaleX;
		matchStep = 10 * ScreenScale.scaleX;
		missStep = -15 * ScreenScale.scaleX;
		// Set here so the first frame's elapsed time does not include scene loading.
		lastTime = SystemClock.elapsedRealtime();
		super.createScene();
	}

	@Override
	public final void onSolved() {
		fadeOutDoor();
		finished = true;
		game.hud.removeSelected();
		SoundBank.soundD.play();
	}

	public final void moveArrow(float px) {
		// Clamped to the outer thresholds, so drift can never push the arrow left of the first
		// segment; landing exactly on the last one counts as solved.
		float x = Math.max(thresholds[0], Math.min(arrow.getX() + px, thresholds[thresholds.length - 1]));
		arrow.setPosition(x, arrow.getY());
		if (x == thresholds[thresholds.length - 1]) onSolved();
	}

	// Selects the code of the segment the arrow is in: the last threshold it has passed
	public final void updateIndex() {
		int nextIndex = 0;
		// The loop stops at the first threshold not passed, so at the left clamp nextIndex stays
		// at 0.
		for (int i = 0; i < thresholds.length && arrow.getX() > thresholds[i]; ++i)
			nextIndex = i;
		if (nextIndex == index || nextIndex >= slotSprites.length) return;
		SoundBank.soundD.play();
		slotSprites[index].registerEntityModifier(new AlphaModifier(0.25f, 1, 0));
		index = nextIndex;
		slotSprites[nextIndex].registerEntityModifier(new AlphaModifier(0.25f, 0, 1));
	}

	@Override
	public final void onIdle() {
		final long current = SystemClock.elapsedRealtime();
		// Frame time in seconds; at scale 1 a 0.5 s gap moves the arrow 3.75 units left.
		final float elapsed = (current - lastTime) / 1000.0f;
		lastTime = current;
		if (!finished) moveArrow(speed * elapsed);
	}

	@Override
	public final boolean onAreaTouched(TouchEvent e, Scene.ITouchArea area, float x, float y) {
		try {
			if (game.locked) return false;
			if (super.onAreaTouched(e, area, x, y)) return true;
			if (!e.isActionDown() || finished) return false;

			// The first tap on the loose hammer picks it up; color taps below only count while it
			// is the hud's selected item.
			if (hammer.equals(area) && !isInBoard(hammer) && hammer.isVisible()) {
				SoundBank.soundL.play();
				showSprite(hammer);
				return true;
			}
			if (game.hud.getSelected().equals(hammer)) {
				for (int i = 0; i < colorSprites.length; ++i)
					if (colorSprites[i].equals(area)) {
						SoundBank.soundL.play();
						// The index is appended as a digit: tapping B (index 2) turns "00" into
						// "002".
						entered += i;
						colorSprites[i].registerEntityModifier(
							new SequenceEntityModifier(
								new AlphaModifier(0.15f, 0, 1),
								new AlphaModifier(0.25f, 1, 0)
							)
						);
						String code = codes[index];
						// With code "00123322", input "001" is a prefix and moves the arrow 10
						// right, while "003" is not, so it moves 15 left and input starts over.
						if (code.startsWith(entered)) {
							moveArrow(matchStep);
							if (code.equals(entered)) {
								updateIndex();
								entered = "";
							}
						} else {
							moveArrow(missStep);
							updateIndex();
							entered = "";
						}
						return true;
					}
			}
		} catch (Exception ignored) {}
		return false;
	}
}
