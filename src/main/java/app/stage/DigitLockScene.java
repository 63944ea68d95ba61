/*
 * Three-digit lock level: tapping an opaque digit steps its tile through nine frames, and when the
 * digits show tiles 6, 1 and 8 they fade out along with the door. A metal sheet can be dragged
 * sideways. onSceneTouchEvent feeds every event to the ScrollDetector and sets dragging when a
 * press lands on the sheet. onScroll then shifts the sheet by dx, clamped to the minX to maxX
 * range. createScene must run before any touch, because it builds the detector, the digits and the
 * sheet.
 */
package app.stage;

import java.util.Iterator;

import org.anddev.andengine.entity.modifier.AlphaModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.input.touch.detector.ScrollDetector;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

import app.core.ScreenScale;
import app.game.GameScene;
import app.game.LevelScene;
import app.sound.SoundBank;
import app.text.DraggableSprite;
import app.text.GameText;
import app.text.NumberSprite;
import app.util.ItemList;

public class DigitLockScene extends LevelScene implements ScrollDetector.IScrollDetectorListener {

	public ScrollDetector scrollDetector;
	public ItemList digits;
	public DraggableSprite lockSheet;
	public boolean dragging;
	/**
	 * The clamp bounds are multiplied by the static ScreenScale.scaleX when the object is built,
	 * so that value must already be set. For example, a scaleX of 2 keeps the sheet's x between 46
	 * and 270.
	 */
	public final float maxX = 135f * ScreenScale.scaleX,
		minX = 23f * ScreenScale.scaleX;
	
	public DigitLockScene(GameScene game) {
		super(game);
		this.game.setVisible(true);
		this.game.setIgnoreUpdate(false);
	}
	
	@Override
	public final void createScene() {
		levelName = "11";
		
		/** door */
		createDoor(150f, 149f, 256, 512, false);

		/** scroller */
		scrollDetector = new ScrollDetector(this);
		// A very small trigger distance makes even slight finger movement produce onScroll calls,
		// so the sheet tracks the drag closely.
		scrollDetector.setTriggerScrollMinimumDistance(0.1f);

		/** digits */
		TiledTextureRegion digitTexture = loadTiledRegion("stage" + levelName + "/digits.png", 256, 256, 3, 3);
		digits = new ItemList();
		digits.add(new NumberSprite(168f, 162f, 49f, 54f, digitTexture, 0, nextZIndex()));
		// Each digit after the first gets a deep copy of the region, so changing one digit's tile
		// index does not change the others.
		digits.add(new NumberSprite(215f, 162f, 49f, 54f, digitTexture.deepCopy(), 0, nextZIndex()));
		digits.add(new NumberSprite(262f, 162f, 49f, 54f, digitTexture.deepCopy(), 0, nextZIndex()));
		Iterator iterator = digits.iterator();
		while(iterator.hasNext())
			addSprite((NumberSprite) iterator.next());
		
		/** sheet */
		lockSheet = new DraggableSprite(135f, 474f, 209f, 65f, loadRegion(256, 128, "stage" + levelName + "/metal_sheet.png"), nextZIndex());
		addSprite(lockSheet);

		tutorialText = GameText.surfaceHintText;
		
		super.createScene();
	}

	@Override
	public final void onSolved() {
		Iterator iterator = digits.iterator();
		while(iterator.hasNext())
			((NumberSprite) iterator.next()).registerEntityModifier(new AlphaModifier(0.75f, 1f, 0f));
		fadeOutDoor();
	}

	@Override
	public final boolean onAreaTouched(TouchEvent event, Scene.ITouchArea area,
			float touchX, float touchY) {
		try {

			if(game.inputLocked)
				return false;

			if(super.onAreaTouched(event, area, touchX, touchY))
				return true;

			if(event.isActionDown()) {

				Iterator iterator = digits.iterator();
				while(iterator.hasNext()) {
					NumberSprite digit = (NumberSprite) iterator.next();
					// Only fully opaque digits react, so taps are ignored once the solve fade has
					// started.
					if(digit.equals(area) && digit.getAlpha() == 1f) {
						SoundBank.tapSound.play();
						// The modulo wraps the ninth tile back to the first: index 8 becomes 0.
						digit.setCurrentTileIndex((digit.getCurrentTileIndex() + 1) % 9);
						
						// The combination is checked after every tap, so the lock opens on the tap
						// that completes 6, 1, 8.
						if(((NumberSprite) digits.get(0)).getCurrentTileIndex() == 6 &&
								((NumberSprite) digits.get(1)).getCurrentTileIndex() == 1 &&
								((NumberSprite) digits.get(2)).getCurrentTileIndex() == 8) {
							iterator = digits.iterator();
							while(iterator.hasNext())
								((NumberSprite) iterator.next()).registerEntityModifier(new AlphaModifier(0.75f, 1f, 0f));
							fadeOutDoor();
						}
						return true;
					}
				}
			}
		} catch(Exception e) {}
		
		return false;
	}

	@Override
	public final boolean onSceneTouchEvent(Scene scene, TouchEvent event) {
		// The detector sees every event, including ones over touch areas, so scroll deltas stay
		// continuous during a drag.
		scrollDetector.onSceneTouchEvent(scene, event);
		if(event.isActionDown()) {
			if(lockSheet.contains(event.getX(), event.getY()))
				dragging = true;
		} else if(event.isActionUp()) {
			// Releasing ends the drag, so later scrolls that start elsewhere do not move the
			// sheet.
			dragging = false;
		}
		
		return super.onSceneTouchEvent(scene, event);
	}
	
	@Override
	public final void onScroll(ScrollDetector detector, TouchEvent event,
			float dx, float dy) {
		if(dragging) {
			// Example with scaleX 1: the sheet at 130 with dx 20 gives 150, which is clamped to
			// 135.
			float x = Math.max(minX, lockSheet.getX() + dx);
			x = Math.min(maxX, x);
			lockSheet.setPosition(x, lockSheet.getY());
		}
	}
}
