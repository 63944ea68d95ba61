/*
 * Runs a keypad puzzle: tapping the closed book opens it, any later press closes it, and while the
 * book is closed the ten table buttons enter digits that are checked against a fixed code.
 * createScene builds two parallel button lists where list position is the digit. onAreaTouched
 * drives the book and the keypad, and onSceneTouchEvent closes the book. A full match calls
 * onLevelComplete, which fades out the door and fades the table in.
 */
package app.stage;

import java.util.ArrayList;

import app.game.GameScene;
import app.game.LevelScene;
import app.screen.ScreenScale;
import app.sound.SoundBank;
import app.text.DraggableSprite;
import app.text.TouchRect;
import app.util.Strings;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class BookScene extends LevelScene {
	public BookScene(final GameScene pGame) {
		super(pGame);
		game.setVisible(true);
		game.setIgnoreUpdate(false);
	}

	/** Book sprites */
	public DraggableSprite closedBookSprite, openBookSprite;

	/**
	 * Highlight sprites, one per digit: element o lights up when digit o is pressed; filled by
	 * createScene.
	 */
	public ArrayList buttonSprites;

	/**
	 * Touch rectangles in the same order as buttonSprites, so a hit on element o enters digit o.
	 */
	public ArrayList buttonAreas;

	public DraggableSprite tableSprite;

	/**
	 * True while the open book is showing; opening the book and every keypad press are ignored
	 * while it is true.
	 */
	public boolean bookOpen = false;

	public final String targetCode = "17308";

	/**
	 * Digits entered so far; after each press it is either a prefix of targetCode or reset to
	 * empty.
	 */
	public String enteredCode = "";

	@Override
	public final void onLevelComplete() {
		fadeOutDoor();
		tableSprite.fadeIn();
	}

	@Override
	public final void attachEntities() {
		super.attachEntities();
		if (!ScreenScale.rateShown) {
			showRateDialog();
		}
	}

	@Override
	public final void onIdle() {
	}

	@Override
	public final boolean onAreaTouched(final TouchEvent pTouchEvent,
			final Scene.ITouchArea pTouchArea, final float pTouchAreaLocalX,
			final float pTouchAreaLocalY) {
		final BookScene self = this;
		final GameScene pGame = self.game;
		String inputCode = self.enteredCode;
		final String targetCode = self.targetCode;
		try {
			if (pGame.paused) {
				return false;
			}

			// The base class gets the first chance at the touch; only if it declines does this
			// scene handle the book and keypad.
			if (super.onAreaTouched(pTouchEvent, pTouchArea, pTouchAreaLocalX,
					pTouchAreaLocalY)) {
				return true;
			}

			if (pTouchEvent.isActionDown()) {
				// Opening the book comes before the keypad; once bookOpen is true, this branch and
				// every button are skipped until onSceneTouchEvent closes the book.
				if (closedBookSprite.equals(pTouchArea) && !bookOpen) {
					SoundBank.openSound.play();
					openBookSprite.setVisible(true);
					bookOpen = true;
					return true;
				}

				for (int o = 0; o < buttonAreas.size(); o++) {
					TouchRect s = (TouchRect) buttonAreas.get(o);
					if (s.equals(pTouchArea) && !bookOpen) {
						SoundBank.tapSound.play();
						((DraggableSprite) buttonSprites.get(o)).setVisible(true);
						((DraggableSprite) buttonSprites.get(o)).fadeIn();
						// The button index is the digit. Example with target 17308: pressing 1
						// then 7 gives 17, a prefix, so entry goes on. Pressing 5 next gives 175,
						// not a prefix, so the entry drops to empty and the 5 is not kept as a
						// fresh start. Any matching press returns true, right or wrong.
						inputCode += String.valueOf(o);
						self.enteredCode = inputCode;
						if (targetCode.startsWith(inputCode)) {
							if (targetCode.equals(inputCode)) {
								self.onLevelComplete();
							}
						} else {
							self.enteredCode = "";
						}
						return true;
					}
				}
			}
		} catch (Exception e) {
		}
		// Reached for non-press events, touches on no known area, and any exception, which the
		// empty catch discards.
		return false;
	}

	@Override
	public final boolean onSceneTouchEvent(final Scene pScene,
			final TouchEvent pSceneTouchEvent) {
		final BookScene self = this;
		try {
			// Any press while the book is open closes it and is consumed here, before the base
			// class sees it; otherwise the event passes on unchanged.
			if (pSceneTouchEvent.isActionDown() && self.bookOpen) {
				SoundBank.closeSound.play();
				// close the book
				self.openBookSprite.setVisible(false);
				self.bookOpen = false;
				return true;
			}
		} catch (Exception e) {
		}
		return super.onSceneTouchEvent(pScene, pSceneTouchEvent);
	}

	@Override
	public final void createScene() {
		final BookScene self = this;
		// The level name forms the asset folder prefix, as in stage33/book.png.
		self.levelName = "33";

		createDoor(135f, 120f, 256, 512, false);

		final DraggableSprite table = //
		new DraggableSprite(107f, 124f, 271f, 362f, //
				loadRegion(512, 512, Strings.build(new StringBuilder("stage"),
						self.levelName, "/table-with-buttons.png")), self.nextZIndex());
		self.attachEntity(table);
		self.tableSprite = table;

		final DraggableSprite closedBook = //
		new DraggableSprite(277f, 408f, 170f, 127f, //
				loadRegion(256, 128, Strings.build(new StringBuilder("stage"),
						self.levelName, "/closed-book.png")), self.nextZIndex());
		self.addSprite(closedBook);
		self.closedBookSprite = closedBook;

		final DraggableSprite openBook = //
		new DraggableSprite(41f, 117f, 390f, 315f, //
				loadRegion(512, 512, Strings.build(new StringBuilder("stage"),
						self.levelName, "/book.png")), self.nextZIndex());
		self.addSprite(openBook);
		self.openBookSprite = openBook;
		openBook.setVisible(false);

		// One backlight region is the shared source; sprite 0 uses it directly and sprites 1 to 9
		// each get a deep copy.
		final TextureRegion sprite0Region = loadRegion(128, 128, Strings
				.build(new StringBuilder("stage"), self.levelName,
						"/button-backlight.png"));
		final ArrayList sprites = new ArrayList();
		self.buttonSprites = sprites;

		// Digit 0 sits alone below a 3 by 3 grid of digits 1 to 9, filled row by row from top
		// left.
		sprites.add(new DraggableSprite(189f, 363f, 103f, 101f, //
				sprite0Region, self.nextZIndex()));

		sprites.add(new DraggableSprite(122f, 157f, 103f, 101f, //
				sprite0Region.deepCopy(), self.nextZIndex()));
		sprites.add(new DraggableSprite(189f, 157f, 103f, 101f, //
				sprite0Region.deepCopy(), self.nextZIndex()));
		sprites.add(new DraggableSprite(255f, 157f, 103f, 101f, //
				sprite0Region.deepCopy(), self.nextZIndex()));

		sprites.add(new DraggableSprite(122f, 224f, 103f, 101f, //
				sprite0Region.deepCopy(), self.nextZIndex()));
		sprites.add(new DraggableSprite(189f, 224f, 103f, 101f, //
				sprite0Region.deepCopy(), self.nextZIndex()));
		sprites.add(new DraggableSprite(255f, 224f, 103f, 101f, //
				sprite0Region.deepCopy(), self.nextZIndex()));

		sprites.add(new DraggableSprite(122f, 294f, 103f, 101f, //
				sprite0Region.deepCopy(), self.nextZIndex()));
		sprites.add(new DraggableSprite(189f, 294f, 103f, 101f, //
				sprite0Region.deepCopy(), self.nextZIndex()));
		sprites.add(new DraggableSprite(255f, 294f, 103f, 101f, //
				sprite0Region.deepCopy(), self.nextZIndex()));

		for (Object object : sprites) {
			DraggableSprite sprite = (DraggableSprite) object;
			self.attachEntity(sprite);
			// initially invisible
			sprite.setVisible(false);
		}

		final ArrayList areas = new ArrayList();
		self.buttonAreas = areas;

		// Each 61 by 61 rectangle sits 18 or 19 pixels in from its 103 by 101 highlight's corner,
		// so only the button's centre takes a press.
		areas.add(//
		// sprite 0
					new TouchRect(207f, 381f, 61f, 61f, self.nextZIndex()));
		// sprite 1
		areas.add(//
		new TouchRect(141f, 176f, 61f, 61f, self.nextZIndex()));
		// sprite 2
		areas.add(//
		new TouchRect(207f, 176f, 61f, 61f, self.nextZIndex()));
		// sprite 3
		areas.add(//
		new TouchRect(273f, 176f, 61f, 61f, self.nextZIndex()));
		// sprite 4
		areas.add(//
		new TouchRect(141f, 243f, 61f, 61f, self.nextZIndex()));
		// sprite 5
		areas.add(//
		new TouchRect(207f, 243f, 61f, 61f, self.nextZIndex()));
		// sprite 6
		areas.add(//
		new TouchRect(273f, 243f, 61f, 61f, self.nextZIndex()));
		// sprite 7
		areas.add(//
		new TouchRect(141f, 312f, 61f, 61f, self.nextZIndex()));
		// sprite 8
		areas.add(//
		new TouchRect(207f, 312f, 61f, 61f, self.nextZIndex()));
		// sprite 9
		areas.add(//
		new TouchRect(273f, 312f, 61f, 61f, self.nextZIndex()));

		for (Object object : areas) {
			TouchRect button = (TouchRect) object;
			self.addShape(button);
		}

		super.createScene();
	}
}
