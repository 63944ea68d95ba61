/*
 * A sequence puzzle on a 4x3 grid of invisible touch cells, with a left and a right button that
 * slide one of three sequence images onto the screen. Each cell tap flashes the cell and appends
 * its number to pressed. Whenever pressed holds one of the codes, that group is marked done and
 * its image is slid away. Once all three groups are done, complete fades out the door and sets
 * solved, which blocks further input. The handlers share selected, side, pressed and groupDone,
 * and moveBack must run before side changes so that the image returns to the side it came from.
 */
package app.stage;

import android.graphics.PointF;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.modifier.AlphaModifier;
import org.anddev.andengine.entity.modifier.DelayModifier;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.MoveModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;

import app.core.ScreenScale;
import app.game.GameScene;
import app.game.LevelScene;
import app.game.ModifierActionListener2;
import app.sound.SoundBank;
import app.text.DraggableSprite;
import app.text.TouchRect;
import app.util.Strings;

public class SequencePuzzleScene extends LevelScene {

	/**
	 * Cell numbers joined by commas with no trailing comma, so each code, wrapped in commas, matches
	 * whole cell numbers anywhere inside pressed.
	 */
	public final String[] codes = { "1,3,5,7,8,12", "10,11,9,4,5,1", "12,9,7,6,5,2" };

	public PointF startLeft;
	public PointF startRight;
	public PointF endLeft;
	public PointF endRight;

	public DraggableSprite[] seqSprites;
	public DraggableSprite[][] grid;

	/**
	 * Every sequence image travels along the same row, at scaled y 201; for example, pointAt(4)
	 * gives (4*scaleX, 201*scaleY).
	 */
	public static PointF pointAt(float screenX) {
		return new PointF(screenX * ScreenScale.scaleX, 201 * ScreenScale.scaleY);
	}

	public TouchRect leftButton;
	public TouchRect rightButton;

	/**
	 * Either -1, meaning no sequence image is out, or the index in seqSprites of the image now
	 * shown.
	 */
	public int selected = -1;
	public String pressed = "";
	/**
	 * While true, both side buttons ignore presses.
	 */
	public boolean moving;

	public boolean[] groupDone;
	public boolean solved;

	public SequencePuzzleScene(GameScene gameScene) {
		super(gameScene);

		game.setVisible(true);
		game.setIgnoreUpdate(false);
	}

	@Override
	public final void loadScene() {
		levelName = "226";
		String base = "stage" + levelName;

		createDoor(164, 156, 256, 512, true);

		grid = new DraggableSprite[4][3];
		for (int i = 0; i < grid.length; i++) {
			for (int m = 0; m < grid[0].length; m++) {
				grid[i][m] = new DraggableSprite(172 + m * 67, 168 + i * 67,
						loadAssetRegion(base + "/click.png"), nextZIndex());
				grid[i][m].setAlpha(0);

				addSprite(grid[i][m]);
			}
		}

		startLeft = pointAt(-203);
		endLeft = pointAt(4);

		startRight = pointAt(530);
		endRight = pointAt(350);

		seqSprites = new DraggableSprite[3];
		for (int i = 0; i < seqSprites.length; i++) {
			seqSprites[i] = new DraggableSprite(0, 0,
					loadAssetRegion(Strings.buildPath(base, "/seq").append(i + 1).append(".png").toString()),
					nextZIndex());

			seqSprites[i].setPosition(startLeft.x, startLeft.y);
			attachEntity(seqSprites[i]);
		}

		groupDone = new boolean[3];

		leftButton = new TouchRect(70, 66, 72, 66, nextZIndex());
		addShape(leftButton);

		rightButton = new TouchRect(386, 66, 72, 66, nextZIndex());
		addShape(rightButton);

		super.loadScene();
	}

	/**
	 * Holds 1 for the left side and 2 for the right; it stays 0 until the first button press.
	 */
	public int side;

	// cycles to the next sequence that is not solved yet
	public final DraggableSprite nextSprite() {
		// Once solved is set, no image is offered, and moveToSide must not be reached at that
		// point.
		if (solved) {
			return null;
		}

		// Wrapping and recursion skip finished groups. For example, from selected 2 with group 0
		// done, the index wraps to 0, then recurses to 1. The recursion can end only because some
		// group stays open while solved is false.
		selected = (selected + 1) % seqSprites.length;
		if (groupDone[selected]) {
			return nextSprite();
		}

		return seqSprites[selected];
	}

	public final void moveBack() {
		if (selected == -1) {
			return;
		}

		// The start point is chosen from the current side, so this call must happen before a
		// handler changes side.
		final PointF start = (side == 1) ? startLeft : startRight;

		final Entity seqSprite = seqSprites[selected];
		seqSprite
				.registerEntityModifier(new MoveModifier(0.25f, seqSprite.getX(), start.x, seqSprite.getY(), start.y));
	}

	public final void moveToSide() {
		final PointF start = (side == 1) ? startLeft : startRight;
		final PointF end = (side == 1) ? endLeft : endRight;

		DraggableSprite selectedSprite = selected >= 0 ? seqSprites[selected] : null;
		// Calling nextSprite advances selected, so selectedSprite has to be read before this call.
		DraggableSprite nextSprite = nextSprite();

		// wait for the same sprite to slide back out before sliding it in again
		float delay = (selectedSprite != null && selectedSprite.equals(nextSprite)) ? 0.25f : 0f;

		nextSprite.registerEntityModifier(
			new SequenceEntityModifier(
				new ModifierActionListener2(this, 8), new IEntityModifier[] {
					new DelayModifier(delay),
					new MoveModifier(0.5f, start.x, end.x, start.y, end.y)
				}
			)
		);

		// Taps made while an earlier image was shown no longer count toward the new one.
		pressed = "";
	}

	@Override
	public final boolean onAreaTouched(TouchEvent pSceneTouchEvent, final Scene.ITouchArea pTouchArea, float pX, float pY) {
		try {
			if (game.locked) return false;

			if (super.onAreaTouched(pSceneTouchEvent, pTouchArea, pX, pY)) {
				return true;
			}

			if (pSceneTouchEvent.isActionDown()) {
				if (solved) {
					return false;
				}

				if (leftButton.equals(pTouchArea) && !moving) {
					SoundBank.clickSound.play();

					moveBack();

					// If an image is out on this side, the press only retracts it and clears
					// selected. Otherwise the image slides in from this side, and after a clear
					// nextSprite starts again from the first open group.
					if (selected != -1 && side != 2) {
						selected = -1;

					} else {
						side = 1;
						moveToSide();
					}
					return true;
				}
				if (rightButton.equals(pTouchArea) && !moving) {
					SoundBank.clickSound.play();

					moveBack();

					if (selected != -1 && side != 1) {
						selected = -1;

					} else {
						side = 2;
						moveToSide();
					}
					return true;
				}

				for (int i = 0; i < grid.length; i++) {
					for (int m = 0; m < grid[0].length; m++) {
						if (grid[i][m].equals(pTouchArea)) {
							SoundBank.clickSound.play();

							grid[i][m].registerEntityModifier(
									new SequenceEntityModifier(
										new IEntityModifier[] {
											new AlphaModifier(0.35f,0f,1f),
											new AlphaModifier(0.35f,1f,0f)
									}));

							// cells are numbered 1..12 row by row
							pressed = pressed + (i * 3 + m + 1) + ",";
							for (int s = 0; s < codes.length; s++) {
								String code = codes[s];

								// Wrapping both sides in commas matches whole cell numbers only,
								// so the code 1,3,... never matches inside 11,3,.... Here pressed
								// already ends with a comma.
								if (("," + pressed).contains("," + code + ",")) {
									groupDone[s] = true;

									// Retracting the image and clearing selected leaves no image
									// on screen once its group is done.
									moveBack();
									selected = -1;

									SoundBank.successSound.play();
								}
							}

							// The level is solved only when every group is done.
							boolean done = true;
							for (int s = 0; s < codes.length; s++) {
								if (!groupDone[s]) {
									done = false;
									break;
								}
							}

							if (done) {
								complete();
							}

							return true;
						}
					}
				}
			}
		} catch (Exception e) {
		}
		return false;
	}

	@Override
	public final void complete() {
		fadeOutDoor();
		// Setting solved stops all further grid and button input and makes nextSprite return null.
		solved = true;
	}

}
