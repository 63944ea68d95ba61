/*
 * Sets up level "73", where a tall pipe is dragged by touch to uncover a key that opens the door.
 * onIdle keeps the key near the pipe's lower end while isInBoard reports false for it, and turns
 * the pipe's vertical travel from its start Y into pointIndex. onSceneTouchEvent uses pointIndex
 * to pick X bounds from upperRange and lowerRange that limit the drag. Taking the key sets
 * pipe.index to 1, after which the pipe can no longer be grabbed, and the door opens only while
 * the key is selected.
 */
package app.stage;

import com.velnenix.escapeaction.vo.MyPointF;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;

import app.game.GameScene;
import app.game.LevelScene;
import app.screen.ScreenScale;
import app.sound.SoundBank;
import app.text.DraggableSprite;

public class PipeScene extends LevelScene {
	/**
	 * Both lists hold eight points, each read as a lower (x) and upper (y) bound for the dragged X
	 * at that pointIndex; full movement needs the X inside both windows.
	 */
	public SpriteList lowerRange;
	public SpriteList upperRange;

	public int pointIndex;

	public DraggableSprite background6;

	public DraggableSprite key;
	public DraggableSprite pipe;


	public PipeScene(GameScene game) {
		super(game);

	}

	@Override
	public final void createLevel() {
		levelName = "73";

		createDoor(106, 139, 256, 512, false);

		pointIndex = 0;

		// The start Y of 468 is the reference onIdle measures the pipe's travel from.
		pipe = new DraggableSprite(216, 468, 244, 775,
				loadRegion(256, 1024, "stage73/pipe.png"), nextZIndex());
		pipe.index = 0;
		key = new DraggableSprite(500, 500, 47, 93, loadRegion(64, 128,
				"stage73/key.png"), nextZIndex());
		background6 = new DraggableSprite(0, 528, 480, 72, loadRegion(512, 128,
				"stage73/lower_part_of_the_background.jpg"), nextZIndex());

		SpriteList desiresLayer = new SpriteList();
		desiresLayer.add(new MyPointF(122, 285));
		desiresLayer.add(new MyPointF(24, 206));
		desiresLayer.add(new MyPointF(-115, 66));
		desiresLayer.add(new MyPointF(-18, 150));
		desiresLayer.add(new MyPointF(108, 290));
		desiresLayer.add(new MyPointF(24, 206));
		desiresLayer.add(new MyPointF(-40, 122));
		desiresLayer.add(new MyPointF(74, 242));
		upperRange = desiresLayer;

		SpriteList arrows = new SpriteList();
		arrows.add(new MyPointF(122, 206));
		arrows.add(new MyPointF(24, 66));
		arrows.add(new MyPointF(-4, 66));
		arrows.add(new MyPointF(122, 164));
		arrows.add(new MyPointF(108, 206));
		arrows.add(new MyPointF(24, 122));
		arrows.add(new MyPointF(85, 125));
		arrows.add(new MyPointF(74, 172));
		lowerRange = arrows;

		addSprite(pipe);
		addSprite(key);

		attachEntity(background6);

		super.createLevel();
	}


	@Override
	public final void onIdle() {
		try {

			if (!isInBoard(key)) {
				// The key sits 85 right and 728 down from the pipe's corner, scaled, so it rides
				// along while the pipe is dragged.
				key.setPosition(pipe.getX() + 85 * ScreenScale.scaleX,
						pipe.getY() + 728f * ScreenScale.scaleY);
			}
			// Every 80 scaled units of travel is one step: at scale 1, pipe Y 628 gives 160/80 =
			// 2, and Y 508 gives 0.5, which Math.round makes 1.
			pointIndex = Math.round(Math.abs(pipe.getY() - 468f * ScreenScale.scaleY)
					/ (80f * ScreenScale.scaleY));

		} catch (Exception e) {

		}
	}

	@Override
	public final boolean onAreaTouched(TouchEvent evt, Scene.ITouchArea area, float x,
			float y) {
		try {
			if (game.paused) {
				return false;
			}
			if (super.onAreaTouched(evt, area, x, y)) {
				return true;
			}
			if (evt.isActionDown()) {
				if (!finished) {
					// Grabbing works only while pipe.index is 0, that is before the key is taken,
					// and only for touches above Y 600 scaled.
					if (pipe.equals(area) && pipe.index.intValue() == 0
							&& evt.getY() < 600 * ScreenScale.scaleY) {
						pipe.selected = true;
						pipe.captureTouchOffset(evt);
						SoundBank.playSound(SoundBank.soundL);
						return true;
					}

					if (key.equals(area) && !isInBoard(key)
							&& key.getY() < 433 * ScreenScale.scaleY) {
						showSprite(key);
						// Index 1 blocks every later pipe grab.
						pipe.index = 1;
						pipe.fadeIn();
						return true;
					}

					if (door.equals(area) && isSelected(key)) {
						refreshPanels();
						fadeOutDoor();
						return true;
					}
				}
			}
		} catch (Exception e) {

		}
		return super.onAreaTouched(evt, area, x, y);
	}

	@Override
	public final boolean onSceneTouchEvent(Scene scene, TouchEvent evt) {
		try {
			if (evt.isActionMove()) {
				if (pipe.selected) {
					// onIdle puts no upper limit on pointIndex, so it is clamped to the last of
					// the eight entries.
					int index = pointIndex >= upperRange.size() ? upperRange
							.size() - 1 : pointIndex;
					// outside the upper range the drag is ignored
					if (evt.getX() - pipe.dragOffsetX > ((MyPointF) upperRange
							.get(index)).x
							&& evt.getX() - pipe.dragOffsetX < ((MyPointF) upperRange
									.get(index)).y) {
						// Full X and Y movement also needs the dragged X inside the lowerRange
						// window, the touch minus its Y offset above the pipe's top, and the touch
						// inside the pipe; otherwise the sprite is given 0 for Y and
						// setDragOffsetY gets the current touch Y.
						if (evt.getX() - pipe.dragOffsetX > ((MyPointF) lowerRange
								.get(index)).x
								&& evt.getX() - pipe.dragOffsetX < ((MyPointF) lowerRange
										.get(index)).y
								&& evt.getY() - pipe.dragOffsetY < pipe.getY()
								&& pipe.contains(evt.getX(), evt.getY())) {
							pipe.applyDragPosition(evt.getX(), evt.getY());
						} else {
							pipe.applyDragPosition(evt.getX(), 0);
							pipe.setDragOffsetY(evt.getY());
						}
					}
				}
			}
			// Release always drops the pipe, even when the move events were ignored.
			if (evt.isActionUp()) {
				pipe.selected = false;
			}
		} catch (Exception e) {

		}
		return super.onSceneTouchEvent(scene, evt);
	}

}
