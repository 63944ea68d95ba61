/*
 * Sets up level "1004", where four pumpkins are dragged and on release each snaps to its end
 * point, if it overlaps menuButton and no other pumpkin holds that slot, or else back to its start
 * point. selectedIndex records which pumpkin holds the slot. While one does and canMove is true,
 * onIdle registers a one-second eased drop on it with a FadeInFinishedListener. A hidden key can
 * be tapped once visible, and the door opens only while the key is selected.
 */
package app.stage;

import android.graphics.PointF;
import android.opengl.GLES10;

import java.util.ArrayList;

import org.anddev.andengine.entity.modifier.MoveYModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.util.modifier.ease.EaseQuartIn;

import app.game.GameScene;
import app.game.LevelScene;
import app.screen.ScreenScale;
import app.text.DraggableSprite;
import app.text.TouchRect;

public class PumpkinScene extends LevelScene {
	public ArrayList<DraggableSprite> pumpkins;

	public DraggableSprite brokenSprite;
	public DraggableSprite keySprite;
	public TouchRect menuButton;

	/**
	 * Sizes startPoints, endPoints and the pumpkin list; createLevel sets it to 4 again before
	 * use.
	 */
	public int pumpkinCount = 4;

	public PointF[] endPoints;
	public PointF[] startPoints;

	/**
	 * -1 means no pumpkin holds the end slot; otherwise it is the list index of the one that does.
	 */
	public int selectedIndex = -1;

	/**
	 * Drop distance in unscaled units; onIdle multiplies it by scaleY.
	 */
	public final float moveDistance = 370f;


	public PumpkinScene(GameScene game) {
		super(game);

		this.game.setVisible(true);
		this.game.setIgnoreUpdate(false);
	}


	@Override
	public final void completeLevel() {
		fadeOutDoor();
	}


	@Override
	public final void createLevel() {
		levelName = "1004";
		createDoor(119, 190, 512, 512, true);

		menuButton = new TouchRect(243, 92, 137, 29, nextZIndex());
		addShape(menuButton);

		TextureRegion texture = loadRegion(256, 128, "stage"
				+ levelName + "/broken.png");
		brokenSprite = new DraggableSprite(219, 436, texture, nextZIndex());
		attachEntity(brokenSprite);
		brokenSprite.setVisible(false);
		// Standard alpha blending: colour weighted by source alpha over the background weighted by
		// one minus it.
		brokenSprite.setBlendFunction(GLES10.GL_SRC_ALPHA,
				GLES10.GL_ONE_MINUS_SRC_ALPHA);

		// key
		texture = loadRegion(64, 128, "stage"
				+ levelName + "/key.png");
		keySprite = new DraggableSprite(291, 428, texture, nextZIndex());
		addSprite(keySprite);
		// The key starts turned -90 degrees and hidden; tapping it later turns it to 0.
		keySprite.setRotation(-90);
		keySprite.setVisible(false);

		pumpkinCount = 4;
		startPoints = new PointF[pumpkinCount];
		startPoints[0] = new PointF(283, 457);
		startPoints[1] = new PointF(166, 389);
		startPoints[2] = new PointF(184, 507);
		startPoints[3] = new PointF(71, 457);

		endPoints = new PointF[pumpkinCount];
		endPoints[0] = new PointF(249, 9);
		endPoints[1] = new PointF(242, 30);
		endPoints[2] = new PointF(251, 46);
		endPoints[3] = new PointF(247, 41);

		pumpkins = new ArrayList<DraggableSprite>();
		for (int i = 0; i < pumpkinCount; i++) {
			PointF p = startPoints[i];
			texture = loadRegion(128, 128, "stage" + levelName + "/pumpkin"
					+ (i + 1) + ".png");
			// Pumpkin i loads pumpkin(i+1).png, so index 0 uses pumpkin1.png, and its list index
			// matches startPoints and endPoints.
			pumpkins.add(new DraggableSprite(p.x, p.y, texture, nextZIndex()));
		}

		for (DraggableSprite entity : pumpkins) {
			addSprite(entity);
		}

		super.createLevel();
	}


	@Override
	public final void onIdle() {
		if (!ScreenScale.active) {
			return;
		}
		if (!canMove) {
			return;
		}
		if (selectedIndex == -1) {
			return;
		}
		DraggableSprite pm = pumpkins.get(selectedIndex);
		float startY = pm.getY();
		// The target is the current Y plus 370 scaled: at scale 1 a pumpkin at Y 9 drops to 379.
		float monY = pm.getY() + moveDistance * ScreenScale.scaleY;
		pm.registerEntityModifier(new MoveYModifier(1f, startY, monY,
				new FadeInFinishedListener(this, pm), EaseQuartIn
						.getInstance()));
	}

	public int pendingIndex = 0;
	/**
	 * onIdle starts no drop while this is false.
	 */
	public boolean canMove = true;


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

				// check pumpkins
				for (DraggableSprite pm : pumpkins) {
					// Only the first pumpkin matching the touched area is selected, and its touch
					// offset is stored so the drag keeps the grab point.
					if (pm.equals(area)) {
						pm.selected = true;
						pm.captureTouchOffset(evt);
						return true;
					}
				}

				// check key
				if (keySprite.equals(area) && keySprite.isVisible()) {
					// Taps on the key are ignored while it is hidden.
					keySprite.setRotation(0f);
					showSprite(keySprite);
					return true;
				}
				// check door
				if (door.equals(area) && isSelected(keySprite)) {
					fadeOutDoor();
					refreshPanels();
				}
			}
		} catch (Exception e) {
		}
		// Unhandled touches return false rather than going on to the superclass.
		return false;
	}

	@Override
	public final boolean onSceneTouchEvent(Scene pScene, TouchEvent evt) {
		try {
			if (evt.isActionMove()) {
				// drag the selected pumpkins
				for (DraggableSprite pm : pumpkins) {
					// Every pumpkin whose selected flag is set follows the pointer.
					if (!pm.selected) {
						continue;
					}
					pm.applyDragPosition(evt.getX(), evt.getY());
				}
			}

			if (evt.isActionUp()) {
				// check drag end
				for (DraggableSprite pm : pumpkins) {
					// Each release re-places all four pumpkins, not only the dragged one.
					pm.selected = false;

					int index = pumpkins.indexOf(pm);
					PointF dest;
					// Example: with selectedIndex -1, pumpkin 2 dropped on menuButton goes to
					// (251, 46) and takes the slot; pumpkin 0 dropped there next sees
					// selectedIndex 2 and returns to (283, 457).
					if (pm.collidesWith(menuButton)
							&& (selectedIndex == -1 || selectedIndex == index)) {
						dest = endPoints[index];
						selectedIndex = index;
					} else {
						// A slot holder that no longer overlaps frees the slot.
						if (selectedIndex == index) {
							selectedIndex = -1;
						}
						dest = startPoints[index];
					}
					// Stored points are unscaled; the scale is applied here.
					pm.setPosition(dest.x * ScreenScale.scaleX, dest.y
							* ScreenScale.scaleY);

				}
			}
		} catch (Exception e) {
		}
		return super.onSceneTouchEvent(pScene, evt);
	}

}
