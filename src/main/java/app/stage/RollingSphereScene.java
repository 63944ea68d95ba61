/*
 * Level where the player picks up a sphere, places it on a start spot at half size and holds a
 * touch to grow it. On release, or on reaching full size, the sphere rolls left a distance set by
 * its size while shrinking to nothing. loadLevel creates three TouchRect zones and the hidden
 * sphere. onAreaTouched handles picking up, placing and the start of growth, and onIdle and
 * onSceneTouchEvent each end growth by calling moveSphere. What follows the roll is left to
 * CollisionEndListener and FlagOnFinishListener3.
 */
package app.stage;

import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.MoveModifier;
import org.anddev.andengine.entity.modifier.ScaleModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;

import app.game.GameScene;
import app.game.LevelScene;
import app.screen.ScreenScale;
import app.sound.SoundBank;
import app.strings.Strings;
import app.text.DraggableSprite;
import app.text.TouchRect;

public class RollingSphereScene extends LevelScene {
	/**
	 * Added to the scale on each onIdle call while growing; from 0.5 it takes ten calls to reach
	 * 1.0.
	 */
	public final float growRate;
	/**
	 * startX and startY are unscaled; they are multiplied by the screen scale both when the sphere
	 * is placed and when its position is compared.
	 */
	public final float startX;
	public final float startY;
	public final float stepWidth;
	public final float endY;
	
	public DraggableSprite sphere;
	public boolean growing;
	/**
	 * Lets pickZone hand out the sphere only once; nothing here sets it back to true.
	 */
	public boolean armed;
	public TouchRect pickZone;
	public TouchRect dropZone;
	public TouchRect extraZone;
	
	public RollingSphereScene(GameScene gr) {
		super(gr);
		growing = false;
		growRate = 0.05F;
		startX = 358.0F;
		startY = 373.0F;
		stepWidth = 47.0F;
		endY = 400.0F;
		armed = true;
		game.setVisible(true);
		game.setIgnoreUpdate(false);
	}
	
	@Override
	public final void loadLevel() {
		levelName = "191";
		createDoor(162.0F, 157.0F, 256, 512, true);
		
		pickZone = new TouchRect(7.0F, 395.0F, 143.0F, 93.0F, nextZIndex());
		addShape(pickZone);
		
		sphere = new DraggableSprite(0.0F, 0.0F, 105.0F, 105.0F, loadRegion(128, 128, Strings.concat(new StringBuilder("stage"), levelName, "/sphere.png")), nextZIndex());
		addSprite(sphere);
		sphere.setVisible(false);
		dropZone = new TouchRect(320.0F, 455.0F, 160.0F, 180.0F, nextZIndex());
		addShape(dropZone);
		extraZone = new TouchRect(95.0F, 493.0F, 60.0F, 25.0F, nextZIndex());
		addShape(extraZone);
		super.loadLevel();
	}
	
	@Override
	public final void onSolved() {
		fadeOutDoor();
	}
	
	// the sphere rolls farther the larger it has grown, shrinking as it goes
	public final void moveSphere() {
		// The step count is 5 - round((1 - scale) * 10 % 10). Scale 1.0 gives 5 steps (235 units),
		// 0.7 gives 2 steps (94 units) and 0.5 gives 0 steps. The first 1 s leg moves to x - d and
		// y 0. The second leg moves to x - 2d and the scaled endY. Every value is read when the
		// call is made.
		sphere.registerEntityModifier(new SequenceEntityModifier(new IEntityModifier[] { new MoveModifier(1.0F, sphere.getX(), sphere.getX() - (5 - Math.round(((1.0F - sphere.getScaleX()) * 10.0F % 10.0F))) * stepWidth * ScreenScale.scaleX, sphere.getY(), 0.0F), new MoveModifier(1.0F, sphere.getX() - (5 - Math.round(((1.0F - sphere.getScaleX()) * 10.0F % 10.0F))) * stepWidth * ScreenScale.scaleX, sphere.getX() - (5 - Math.round(((1.0F - sphere.getScaleX()) * 10.0F % 10.0F))) * stepWidth * ScreenScale.scaleX * 2.0F, 0.0F, endY * ScreenScale.scaleY, new CollisionEndListener(this)) }));
		
		FlagOnFinishListener3 flagOnFinishListener = new FlagOnFinishListener3(this);
		
		// The shrink runs alongside the 2 s roll and ends 0.5 s after it, handing this scene to
		// FlagOnFinishListener3.
		sphere.registerEntityModifier(new ScaleModifier(2.5F, sphere.getScaleX(), 0.0F, flagOnFinishListener));
	}
	
	@Override
	public final void onIdle() {
		if (growing) {
			sphere.setScale(sphere.getScaleX() + growRate);
			// The scale is clamped to 1 and growing is cleared before moveSphere, so the touch-up
			// handler does not launch the roll a second time.
			if (sphere.getScaleX() >= 1.0F) {
				growing = false;
				sphere.setScale(1.0F);
				moveSphere();
			}
		}
	}
	
	@Override
	public final boolean onAreaTouched(TouchEvent e, Scene.ITouchArea area, float X, float Y) {
		try {
			if (game.inFadeProgress) return false;
			if (super.onAreaTouched(e, area, X, Y)) return true;
			if (e.isActionDown()) {
				if (pickZone.equals(area) && !isInBoard(sphere) && armed) {
					armed = false;
					sphere.setScale(1.0F);
					// The scale center is set to the middle for the picked-up sphere.
					sphere.setScaleCenter(sphere.getWidth() / 2.0F, sphere.getHeight() / 2.0F);
					showSprite(sphere);
					return true;
				}
				if (dropZone.equals(area)) {
					SoundBank.clickSound.play();
					if (isSelected(sphere)) {
						removeSelected();
						sphere.setVisible(true);
						// A bottom-middle scale center keeps the sphere's base fixed, so it grows
						// upward from the start spot.
						sphere.setScaleCenter(sphere.getWidth() / 2.0F, sphere.getHeight());
						sphere.setScale(0.5F);
						sphere.setPosition(startX * ScreenScale.scaleX, startY * ScreenScale.scaleY);
						return true;
					}
					// The exact float match holds because the position was set from these same
					// products. Once the sphere has rolled away, taps no longer restart growth.
					if ((sphere.getX() == startX * ScreenScale.scaleX) && (sphere.getY() == startY * ScreenScale.scaleY)) {
						growing = true;
						return true;
					}
				}
			}
		} catch (Exception localException) {}
		return false;
	}
	
	@Override
	public final boolean onSceneTouchEvent(Scene scene, TouchEvent e) {
		try {
			if (e.isActionUp()) {
				// Lifting the finger anywhere ends growth, and the roll uses whatever scale has
				// been reached.
				if (growing) moveSphere();
				growing = false;
			}
		} catch (Exception localException) {}
		return super.onSceneTouchEvent(scene, e);
	}
}
