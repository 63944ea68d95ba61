/*
 * A level with three banners that the player drags sideways. A press on a banner or its mirror
 * selects it and starts a drag at the touch x. Moves drag the selected banner while keeping its y.
 * A release deselects every banner and checks alignment. When the banners line up, onSolved opens
 * the door and, the first time only, fades in each banner and its mirror.
 */
package app.stage;

import android.util.Log;

import java.util.ArrayList;

import app.game.GameScene;
import app.game.LevelScene;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import screen.ScreenScale;
import app.sound.SoundBank;
import util.Strings;

public class TileScene extends LevelScene {
	/**
	 * Makes the fade-in happen only once, while later solves still call openDoor.
	 */
	public boolean	completed	= false;

	public ArrayList<ScrollingBanner>	tiles;

	public TileScene(GameScene main) {
		super(main);
		this.game.setVisible(true);
		this.game.setIgnoreUpdate(false);
	}

	@Override
	public final void onSolved() {
		openDoor();
		if ( !completed) {
			completed = true;
			for (ScrollingBanner s : tiles) {
				s.fadeIn();
				s.mirror.fadeIn();
			}
		}
	};

	// Solved once every tile's offset (modulo the tile width) is within
	// 5 scaled pixels of the first tile's offset.
	public final void checkAligned() {

		float w = tiles.get(0).getWidth();

		// Java's % keeps the sign, so offsets can be negative. With w 400, x -130 gives -130 and x
		// 270 gives 270. Their difference is 400, which is above w/2, so it wraps to 400 - 400 = 0
		// and counts as aligned.
		float top = tiles.get(0).getX() % w;
		for (int i = 1; i < tiles.size(); i++) {
			float x = tiles.get(i).getX();
			float dif = Math.abs(top - x % w);
			if (dif > w / 2)
				dif = w - dif;

			Log.i(getClass().getName(), "dif = " + dif + " threshold = "
					+ 5 * ScreenScale.scaleX);
			// The threshold scales with the screen. For example, scaleX 1.5 allows a gap of up to
			// 7.5.
			if (dif > 5 * ScreenScale.scaleX)
				return;
		}
		// Reached only if no later tile returned early; with a single tile the loop is empty and
		// the level is solved at once.
		onSolved();
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			Scene.ITouchArea pTouchArea, float pTouchAreaLocalX,
			float pTouchAreaLocalY) {
		try {
			if (this.game.locked)
				return false;
			if (super.onAreaTouched(pSceneTouchEvent, pTouchArea,
					pTouchAreaLocalX, pTouchAreaLocalY)) {
				return true;
			}

			boolean d = pSceneTouchEvent.isActionDown();

			if (d) {
				for (ScrollingBanner s : tiles) {
					// Pressing either the banner or its mirror selects the banner itself.
					if (s.equals(pTouchArea) || s.mirror.equals(pTouchArea)) {
						SoundBank.click.play();
						s.selected = true;
						s.beginDrag(pSceneTouchEvent.getX());
						return true;
					}
				}
			}
			return false;
		} catch (Exception e) {
		}
		return false;
	}

	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {

		try {
			boolean m = pSceneTouchEvent.isActionMove();
			if (m) {
				for (ScrollingBanner s : tiles) {
					// Only the first selected banner moves; the move is consumed and not passed to
					// the superclass.
					if (s.selected) {
						s.dragTo(pSceneTouchEvent.getX(), s.getY());
						return true;
					}
				}
			}

			boolean u = pSceneTouchEvent.isActionUp();
			if (u) {
				for (ScrollingBanner s : tiles) {
					s.selected = false;
				}
				// Runs on every release, even if nothing was dragged.
				checkAligned();
			}
		} catch (Exception e) {
		}
		// Release events, and moves with no banner selected, still go to the superclass handler.
		return super.onSceneTouchEvent(pScene, pSceneTouchEvent);
	}

	@Override
	public void createScene() {
		levelName = "184";
		createDoor(155, 145, 256, 512, true);
		tiles = new ArrayList<ScrollingBanner>();
		// Initial x values of 0, -130 and -255 put the banners out of line at the start; paths
		// such as "stage184/1.png" come from the level name.
		tiles.add(new ScrollingBanner(this, 0, 145, loadRegion(512, 128,
				Strings.concat(new StringBuilder("stage"), levelName, "/1.png")), nextZIndex()));
		tiles.add(new ScrollingBanner(this, -130, 235, loadRegion(512, 128,
				Strings.concat(new StringBuilder("stage"), levelName, "/2.png")), nextZIndex()));
		tiles.add(new ScrollingBanner(this, -255, 325, loadRegion(512, 128,
				Strings.concat(new StringBuilder("stage"), levelName, "/3.png")), nextZIndex()));
		for (ScrollingBanner s : tiles) {
			addSprite(s);
		}

		super.createScene();
	}
}
