/*
 * Runs a level in which dragging a leg sprite around a pivot lights up a set of star sprites,
 * which fade again while idle. Touching the leg starts a drag, and each move event turns the leg
 * toward the finger and, if the angle changed, raises every light's alpha. When the first light
 * reaches full alpha, the star and its light are hidden and an explosion animation plays. A
 * visible key can then be selected, and touching the door while it is selected solves the level.
 */
package app.stage;

import android.graphics.PointF;

import java.util.ArrayList;
import java.util.Iterator;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.util.MathUtils;

import app.game.GameScene;
import app.game.LevelScene;
import app.sound.SoundBank;
import app.text.DraggableSprite;
import app.text.NumberSprite;
import screen.ScreenScale;

public class RotatingLegScene extends LevelScene {
	public DraggableSprite star, leg, key;
	/**
	 * Index 0 is the large star light. Its alpha alone decides when the idle fade runs and when
	 * the explosion starts; the other lights only follow along.
	 */
	public ArrayList lights;
	public PointF pivot;

	public boolean dragging = false;
	public NumberSprite explosion;
	public boolean solved = false;

	public float touchX, touchY, rotation, previousRotation, offsetX;
	public final float fadeStep = -0.01f;
	public final float brightenStep = 0.03f;
	@Override public final void onSolved() { fadeOutDoor(); }

	public RotatingLegScene(GameScene game) {
		super(game);
		this.game.setVisible(true); this.game.setIgnoreUpdate(false);
	}

	@Override public final void populate() {
		levelName = "2012";
		createDoor(159, 128, 512, 512, true);

		attachEntity(star = new DraggableSprite(
				31, 0, loadRegion(128, 128, "stage" + levelName + "/star.jpg"), nextZIndex()
		));

		TextureRegion light;
		light = loadRegion(64, 64, "stage" + levelName + "/light.png");

		lights = new ArrayList();
		lights.add(new DraggableSprite(38, 4, loadRegion(128, 128, "stage" + levelName + "/star_light.png"), nextZIndex()));

		lights.add(new DraggableSprite(67, 305, light, nextZIndex()));
		lights.add(new DraggableSprite(95, 341, light.deepCopy(), nextZIndex()));
		lights.add(new DraggableSprite(100, 296, light.deepCopy(), nextZIndex()));
		lights.add(new DraggableSprite(23, 201, light.deepCopy(), nextZIndex()));
		lights.add(new DraggableSprite(48, 111, light.deepCopy(), nextZIndex()));
		lights.add(new DraggableSprite(45, 164, light.deepCopy(), nextZIndex()));
		lights.add(new DraggableSprite(53, 226, light.deepCopy(), nextZIndex()));
		lights.add(new DraggableSprite(84, 255, light.deepCopy(), nextZIndex()));
		lights.add(new DraggableSprite(22, 255, light.deepCopy(), nextZIndex()));
		lights.add(new DraggableSprite(78, 205, light.deepCopy(), nextZIndex()));
		lights.add(new DraggableSprite(-2, 306, light.deepCopy(), nextZIndex()));
		lights.add(new DraggableSprite(10, 346, light.deepCopy(), nextZIndex()));
		lights.add(new DraggableSprite(44, 347, light.deepCopy(), nextZIndex()));
		lights.add(new DraggableSprite(31, 290, light.deepCopy(), nextZIndex()));
		lights.add(new DraggableSprite(134, 326, light.deepCopy(), nextZIndex()));
		for(Iterator iter = lights.iterator(); iter.hasNext();) {
			DraggableSprite sprite = (DraggableSprite) iter.next();
			attachEntity(sprite);
			sprite.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
			// Lights begin fully transparent, so onIdle does nothing until a drag has brightened
			// them.
			sprite.setAlpha(0);
		}

		pivot = new PointF(26, 84);
		leg = new DraggableSprite(
				301, 432, loadRegion(128, 128, "stage" + levelName + "/leg.png"), nextZIndex()
		);
		// The pivot is kept in unscaled sprite coordinates and scaled both here and in
		// onSceneTouchEvent. The two places must use the same factors, or the angle is measured
		// from a different point than the one the leg turns around.
		leg.setRotationCenter(pivot.x * ScreenScale.scaleX, pivot.y * ScreenScale.scaleY);
		addSprite(leg);

		addSprite(key = new DraggableSprite(48, 13, loadRegion(64, 64, "stage" + levelName + "/key.png"), nextZIndex()));
		key.setVisible(false);

		attachEntity(explosion = new NumberSprite(35, -3, loadTiledRegion("stage" + levelName + "/explosion.png",
				512, 256, 4, 3), 0, nextZIndex()));
		explosion.setVisible(false);

		super.populate();
	}

	@Override public final boolean onAreaTouched(TouchEvent touch, Scene.ITouchArea area, float xIn, float yIn) {
		try {
			// Ignore touches when paused
			if(game.paused)
				return false;

			// Call superclass functions
			if(super.onAreaTouched(touch, area, xIn, yIn)) {
				return true;
			}

			// Ignore lifting.
			if (!touch.isActionDown())
				return false;

			if(leg.equals(area)) {
				SoundBank.clickSound.play();
				dragging = true;
				return true;
			}
			if(key.equals(area) && key.isVisible()) {
				showSprite(key);
				return true;
			}
			if (door.equals(area) && isSelected(key)) {
				refreshPanels();
				onSolved();
				return true;
			}
		} catch(Exception e) {}
		return false;
	}

	@Override public final void onIdle() {
		// Fade stars
		if(((DraggableSprite) lights.get(0)).getAlpha() > 0 && !solved) {
			for(Iterator iter = lights.iterator(); iter.hasNext();) {
				final DraggableSprite sprite = (DraggableSprite) iter.next();
				sprite.setAlpha(sprite.getAlpha() + fadeStep);
			}
		}
	}

	@Override public final boolean onSceneTouchEvent(final Scene scene, final TouchEvent touch) {
		if(touch.isActionMove()) {
			if(dragging) {
				touchX = touch.getX();	// X position of the touch
				touchY = touch.getY();	// Y position of the touch

				// Angle of the leg around its pivot
				offsetX = touchX - (leg.getX() + pivot.x * ScreenScale.scaleX);
				float angle = (float) Math.atan2(touchY - (leg.getY() + pivot.y * ScreenScale.scaleY), offsetX);
				// Adding 90 makes straight up the zero direction. A finger directly above the
				// pivot gives atan2 of -90 degrees, so rotation is 0, which the next step turns
				// into 360; right of the pivot gives 90, below gives 180 and left gives 270.
				rotation = MathUtils.radToDeg(angle) + 90f;
				if(rotation <= 0) {
					rotation += 360;
				}
				leg.setRotation(rotation);

				// Rotation stays in (0, 360], so the initial previousRotation of 0 never matches,
				// and the first move after the scene starts always brightens.
				if(rotation != previousRotation) {
					// Star lighting
					for(Iterator iter = lights.iterator(); iter.hasNext();) {
						final DraggableSprite sprite = (DraggableSprite) iter.next();
						sprite.setAlpha(sprite.getAlpha() + brightenStep);
					}
				}

				// Starting from alpha 0 with no fading in between, the first light reaches 1 after
				// 34 changed move events (34 × 0.03 = 1.02). Setting solved stops both this check
				// and the idle fade.
				if(((DraggableSprite) lights.get(0)).getAlpha() >= 1f && !solved) {
					solved = true;
					((DraggableSprite) lights.get(0)).setVisible(false);
					star.setVisible(false);
					explosion.setVisible(true);
					explosion.animate(50, false, new ExplosionAnimationListener(this));
				}

				previousRotation = rotation;
			}
		}

		if(touch.isActionUp()) {
			// Any lift ends the drag, and every event, lift or not, still goes on to the base
			// handler.
			dragging = false;
		}
		return super.onSceneTouchEvent(scene, touch);
	}
}
