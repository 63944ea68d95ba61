/*
 * Runs a saw-the-lock puzzle. Tapping the saw takes it, and tapping the lock with it selected
 * places it across the lock. From then on, horizontal drags of the saw count strokes, one each
 * time its x leaves the band between 120 and 167 on the side opposite the last count. The
 * fifteenth stroke fades both sprites, opens the door and plays the track.
 */
package app.stage;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;

import app.game.GameScene;
import app.game.LevelScene;
import app.screen.ScreenScale;
import app.sound.SoundBank;
import app.text.DraggableSprite;

/**
 * Stage 147: the saw is put on the lock and dragged back and forth until the
 * lock is cut through.
 */
public class SawLockScene extends LevelScene {

	public DraggableSprite lockSprite;
	public DraggableSprite sawSprite;
	public boolean dragging;
	public float offset;
	/**
	 * Set once the saw is placed on the lock; it enables dragging and stroke counting.
	 */
	public boolean unlocked;
	/**
	 * lastSide is true after a left-side count and swapped after a right-side count. Both false
	 * means no stroke yet, so the first exit from the band counts on either side.
	 */
	public boolean lastSide;
	public int swapCount;
	public boolean swapped;

	public SawLockScene(GameScene game) {
		super(game);

		this.game.setVisible(true);
		this.game.setIgnoreUpdate(false);
	}

	@Override
	public final void loadScene() {
		levelName = "147";
		createDoor(140, 104, 256, 512, false);

		lastSide = false;
		swapped = false;
		swapCount = 0;

		unlocked = false;
		dragging = false;
		offset = 0;

		float scale = ScreenScale.scale;

		lockSprite = new DraggableSprite(
				175,
				199,
				135,
				193,
				loadRegion(256, 256, "stage" + levelName + "/lock.png"),
				nextZIndex());

		sawSprite = new DraggableSprite(
				257,
				560,
				217,
				56,
				loadRegion(256, 64, "stage" + levelName + "/saw.png"),
				nextZIndex());

		addSprite(lockSprite);
		addSprite(sawSprite);

		super.loadScene();
	}

	@Override
	public final void solveLevel() {
		lockSprite.fadeIn();
		sawSprite.fadeIn();
		fadeOutDoor();
	}

	@Override
	public final boolean onSceneTouchEvent(Scene pScene,
			TouchEvent pSceneTouchEvent) {
		if (super.onSceneTouchEvent(pScene, pSceneTouchEvent)) {
			return true;
		}

		if (pSceneTouchEvent.isActionMove() && unlocked) {
			if (dragging) {
				// Only x follows the finger, keeping the grab offset so the saw does not jump.
				sawSprite.setPosition(pSceneTouchEvent.getX() - offset,
						sawSprite.getY());
			}

			// Each crossing from one side of the lock to the other counts as one stroke.
			if (sawSprite.getX() < 120 * ScreenScale.scaleX) {
				// After a left-side count (lastSide true, swapped false) this fails, so staying
				// left adds nothing; it counts again only after a right-side count has set
				// swapped.
				if (swapped || (!swapped && !lastSide)) {
					swapCount++;
					swapped = false;
					lastSide = true;
				}
			}
			// Mirrors the left check. For example, moving left, right, left gives swapCount 1, 2,
			// 3.
			if (sawSprite.getX() > 167 * ScreenScale.scaleX) {
				if (lastSide || (!swapped && !lastSide)) {
					swapCount++;
					swapped = true;
					lastSide = false;
				}
			}

			// Equality makes the win fire once; later strokes push the count past 15.
			if (swapCount == 15 && !finished) {
				sawSprite.fadeIn();
				lockSprite.fadeIn();
				fadeOutDoor();
				LevelScene.playTrack();
				return true;
			}

		}

		if (pSceneTouchEvent.isActionUp()) {
			dragging = false;
		}

		return false;
	}

	@Override
	public final boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			Scene.ITouchArea pTouchArea, float pTouchAreaLocalX,
			float pTouchAreaLocalY) {

		try {

			if (game.paused) {
				return false;
			}

			if (super.onAreaTouched(pSceneTouchEvent, pTouchArea,
					pTouchAreaLocalX, pTouchAreaLocalY)) {
				return true;
			}

			if (pSceneTouchEvent.isActionDown()) {
				if (sawSprite.equals(pTouchArea) && !unlocked
						&& !isInBoard(sawSprite)) {
					showSprite(sawSprite);
					return true;
				} else if (lockSprite.equals(pTouchArea)
						&& isSelected(sawSprite)) {
					removeSelected();
					sawSprite.setScale(1f);
					sawSprite.setVisible(true);
					// Places the saw across the lock at its working position.
					sawSprite.setPosition(143 * ScreenScale.scaleX, 199
							* ScreenScale.scaleY);
					unlocked = true;
					LevelScene.playTrack();

					return true;
				} else if (sawSprite.equals(pTouchArea) && unlocked) {
					dragging = true;
					// Gap between the finger and the saw's left edge, reused on every move.
					offset = pSceneTouchEvent.getX() - sawSprite.getX();
					SoundBank.clickSound.play();
					return true;
				}

			}
		} catch (Exception e) {
		}
		return false;
	}
}
