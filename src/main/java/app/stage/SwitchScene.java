/*
 * Runs a toggle puzzle of ten scroll tiles in two rows of five: each tap flips a tile between its
 * two frames, and the level is solved when every frame matches targetPattern. After each flip, the
 * whole board is compared in row-major order, so one mismatch ends the check early. On solving,
 * the door fades, frame-1 tiles fade away, and the others fly to a common point and shrink away.
 * Each tile also gets a timer that drives an ease-move modifier built in createScene.
 */
package app.stage;

import android.graphics.PointF;

import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.entity.modifier.AlphaModifier;
import org.anddev.andengine.entity.modifier.MoveModifier;
import org.anddev.andengine.entity.modifier.ParallelEntityModifier;
import org.anddev.andengine.entity.modifier.ScaleModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.util.modifier.ease.EaseBackOut;
import org.anddev.andengine.util.modifier.ease.EaseSineInOut;

import app.display.ScreenScale;
import app.game.GameScene;
import app.game.LevelScene;
import app.game.ModifierActionListener2;
import app.sound.SoundBank;
import app.text.NumberSprite;
import app.touch.EaseMoveModifier;

public class SwitchScene extends LevelScene {
	public NumberSprite[] tiles;
	/**
	 * Expected frame per tile, by array order: row one 0,1,0,1,1 and row two 0,1,0,1,0.
	 */
	public final int[] targetPattern = {0, 1, 0, 1, 1, 0, 1, 0, 1, 0};
	/**
	 * When true, tile taps are ignored.
	 */
	public boolean busy;
	public final PointF targetPoint;


	public SwitchScene(GameScene game) {

		super(game);
		// Scaled screen point that solved tiles fly to.
		this.targetPoint = new PointF(204.0f * ScreenScale.scaleX, 180.0f * ScreenScale.scaleY);
		this.game.setVisible(true);
		this.game.setIgnoreUpdate(false);
	}

	@Override
	public final void onSolved() {

		fadeOutDoor();

		for (int i = 0; i < this.tiles.length; ++i) {
			final NumberSprite tile = this.tiles[i];
			// userData goes from true (set in createScene) to false here when the tiles leave.
			tile.setUserData(false);

			if (tile.getCurrentTileIndex() == 1) {
				// Tiles on frame 1 just fade out over 0.5 s.
				tile.registerEntityModifier(new AlphaModifier(0.5f, 1.0f, 0.0f));
			} else {
				// Frame-0 tiles grow to 1.2 while easing to targetPoint over 1 s, then shrink to
				// zero and fade over 1 s; code 16 goes to the sequence listener.
				tile.registerEntityModifier(new SequenceEntityModifier(
						new ModifierActionListener2(this, 16),
						new ParallelEntityModifier(new ScaleModifier(1.0f, 1.0f, 1.2f), new MoveModifier(1.0f, tile.getX(), this.targetPoint.x, tile.getY(), this.targetPoint.y, EaseBackOut.getInstance())),
						new ParallelEntityModifier(new ScaleModifier(1.0f, 1.2f, 0.0f), new AlphaModifier(1.0f, 1.0f, 0.0f))
				));
			}
		}
	}

	@Override
	public final void onIdle() {

	}

	@Override
	public final boolean onAreaTouched(TouchEvent event, Scene.ITouchArea area, float x, float y) {
		try {


			if (game.paused) {
				return false;
			}

			if (super.onAreaTouched(event, area, x, y)) {
				return true;
			}

			if (!event.isActionDown() || busy) {
				return false;
			}


			for (NumberSprite sprite : tiles) {
				if (sprite.equals(area)) {
					SoundBank.tapSound.play();
					// Frames 0 and 1 swap, so a second tap undoes the first.
					sprite.setCurrentTileIndex(
							sprite.getCurrentTileIndex() == 1 ? 0 : 1);

					for (int i = 0; i < tiles.length; ++i) {

						// Index i of tiles matches index i of targetPattern, so array order
						// defines the answer.
						if (tiles[i].getCurrentTileIndex() != targetPattern[i]) {
							return true;
						}
					}

					onSolved();
					return true;
				}
			}

		} catch (Exception ignore) {


		}
		return false;
	}

	@Override
	public final void createScene() {
		levelName = "62";

		createDoor(135, 112, 256, 256, false);

		// Two frames side by side in one 256×128 image.
		TiledTextureRegion scrollTexture = loadTiledRegion("stage" + levelName + "/scroll.png", 256, 128, 2,
				1);

		this.tiles = new NumberSprite[]{
				new NumberSprite(12.0F, 141.0F, scrollTexture, 1, nextZIndex()),
				new NumberSprite(107.0F, 141.0F, scrollTexture.deepCopy(), 1, nextZIndex()),
				new NumberSprite(201.0F, 141.0F, scrollTexture.deepCopy(), 1, nextZIndex()),
				new NumberSprite(296.0F, 141.0F, scrollTexture.deepCopy(), 1, nextZIndex()),
				new NumberSprite(390.0F, 141.0F, scrollTexture.deepCopy(), 1, nextZIndex()),
				new NumberSprite(12.0F, 247.0F, scrollTexture.deepCopy(), 1, nextZIndex()),

				new NumberSprite(107.0F, 247.0F, scrollTexture.deepCopy(), 1, nextZIndex()),
				new NumberSprite(201.0F, 247.0F, scrollTexture.deepCopy(), 1, nextZIndex()),
				new NumberSprite(296.0F, 247.0F, scrollTexture.deepCopy(), 1, nextZIndex()),
				new NumberSprite(390.0F, 247.0F, scrollTexture.deepCopy(), 1, nextZIndex())
		};

		for (int i = 0; i < 10; ++i) {
			final NumberSprite tile = tiles[i];
			// Centres scaling on the tile so the solve animation grows and shrinks it in place.
			tile.setScaleCenter(tile.getWidth() / 2, tile.getHeight() / 2);
			addSprite(tile);
			tile.setUserData(true);
			// Start and end are the tile's own position; the bounce timer gets this modifier and
			// is checked every 0.01 s.
			EaseMoveModifier modifier = new EaseMoveModifier(tile.getX(), tile.getX(), tile.getY(),
					tile.getY(), EaseSineInOut.getInstance());
			tile.registerEntityModifier(modifier);
			tile.registerUpdateHandler(new TimerHandler(0.01F, new BounceTimerCallback(
					tile, modifier, 0)));
		}

		super.createScene();
	}
}
