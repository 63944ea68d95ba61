/*
 * Runs a puzzle in which the player drags a candy through five guide slots and taps it to turn it
 * in 90-degree steps. Each slot is tied to one hidden patch image and one side value. loadLevel
 * builds the candy group with its hit area and a hidden key child, then the patches and the slots.
 * onSceneTouchEvent drives the rest from touch down, move and release, and these phases share the
 * drag fields. A slot reacts only while the candy's rotation matches its own. Once every slot is
 * enabled the key appears, and touching the door with the key selected opens it.
 */
package app.stage;

import android.graphics.PointF;
import android.os.SystemClock;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

import app.cache.Direction;
import app.game.GameScene;
import app.game.LevelScene;
import app.sound.SoundBank;
import app.text.DraggableSprite;
import app.text.TouchRect;

public class CandyDragScene extends LevelScene {
	public BoundsEntity candyGroup;
	public SideAnchor[] guideSlots;
	public DraggableSprite[] patchSprites;
	public DraggableSprite keySprite;
	/**
	 * True from a touch down on the candy's hit area until the next event that is neither down nor
	 * move; move events do nothing while it is false.
	 */
	public boolean candyDragging;
	/**
	 * Last touch position seen during a drag. Each move applies only the delta since this point,
	 * then stores the new one.
	 */
	public PointF dragPoint;
	/**
	 * Elapsed-realtime stamp of the drag's touch down, used on release to tell a tap from a drag.
	 */
	public long pressTime;
	/**
	 * Candy position just before the current move step, not at the start of the drag. Slot entry
	 * compares it with the slot bounds to see which side the candy came from.
	 */
	public PointF candyStartPosition;

	public CandyDragScene(GameScene game) {
		super(game);
		game.setVisible(true);
		game.setIgnoreUpdate(false);
	}

	@Override
	public final void loadLevel() {
		levelName = "2015";
		createDoor(179, 312, 128, 256, true);

		// The hit area is passed to the group and also attached as its child, so it moves and
		// turns with the candy.
		TouchRect hitArea = new TouchRect(-10, -5, 49, 171, nextZIndex());

		candyGroup = new BoundsEntity(loadAssetRegion("stage" + levelName + "/candy.png"),
				nextZIndex(), hitArea, 6);
		candyGroup.attachChild(hitArea);
		attachEntity(candyGroup);

		TextureRegion keyRegion = loadAssetRegion("stage" + levelName + "/key.png");
		keyRegion.setFlippedVertical(true);

		keySprite = new DraggableSprite(-9, -50, keyRegion, nextZIndex());
		keySprite.setVisible(false);
		// Scaling about the bottom centre keeps the key's lower edge in place as it shrinks to
		// 70%.
		keySprite.setScaleCenter(keySprite.getWidth() / 2, keySprite.getHeight());
		keySprite.setScale(0.7f);
		// The key starts as a hidden child of the candy, so it travels with the candy until it is
		// picked up.
		candyGroup.attachChild(keySprite);
		registerArea(keySprite);

		patchSprites = new DraggableSprite[] {
				new DraggableSprite(357, 261, loadAssetRegion("stage" + levelName + "/patch_1.jpg"),
						nextZIndex()),
				new DraggableSprite(324, 0, loadAssetRegion("stage" + levelName + "/patch_2.jpg"),
						nextZIndex()),
				new DraggableSprite(106, 189, loadAssetRegion("stage" + levelName + "/patch_3.jpg"),
						nextZIndex()),
				new DraggableSprite(282, 498, loadAssetRegion("stage" + levelName + "/patch_4.jpg"),
						nextZIndex()),
				new DraggableSprite(0, 456, loadAssetRegion("stage" + levelName + "/patch_5.png"),
						nextZIndex()) };

		for (int i = 0; i < patchSprites.length; i++) {
			Entity patchSprite = patchSprites[i];
			patchSprite.setVisible(false);
			attachEntity(patchSprite);
		}

		// Each slot pairs the candy with one patch and a side value, which Direction.ordinalOf
		// later maps to the edge the slot is entered and left through; patches 0 and 3 share side
		// value 1.
		guideSlots = new SideAnchor[] { new SideAnchor(candyGroup, patchSprites[0], 1),
				new SideAnchor(candyGroup, patchSprites[1], 2),
				new SideAnchor(candyGroup, patchSprites[2], 3),
				new SideAnchor(candyGroup, patchSprites[3], 1),
				new SideAnchor(candyGroup, patchSprites[4], 4) };

		dragPoint = new PointF();
		candyStartPosition = new PointF();

		super.loadLevel();
	}

	@Override
	public final void onSolved() {
		fadeOutDoor();
	}

	@Override
	public final boolean onAreaTouched(TouchEvent touchEvent, Scene.ITouchArea touchedArea, float arg2,
			float arg3) {
		// Touches are refused while paused, and any exception from the base handler is swallowed,
		// so the touch is reported as unhandled.
		try {
			if (game.paused)
				return false;

			if (super.onAreaTouched(touchEvent, touchedArea, arg2, arg3))
				return true;
		} catch (Exception e) {
		}

		return false;
	}

	@Override
	public final boolean onSceneTouchEvent(Scene pScene, TouchEvent touchEvent) {

		// The base scene handler gets first claim on every touch.
		if (super.onSceneTouchEvent(pScene, touchEvent))
			return true;

		if (touchEvent.isActionDown()) {

			if (door.contains(touchEvent.getX(), touchEvent.getY()) && isSelected(keySprite)) {

				fadeOutDoor();
				refreshPanels();

				return true;
			}

			// The key can be taken only after it has been made visible, which happens only when
			// all slots are enabled, and only while it is not already in the board.
			if (keySprite.contains(touchEvent.getX(), touchEvent.getY()) && keySprite.isVisible()
					&& !isInBoard(keySprite)) {

				// Pickup is refused while any slot still holds the candy, yet the touch is still
				// consumed.
				for (SideAnchor slot : guideSlots)
					if (slot.selected)
						return true;

				SoundBank.soundL.play();
				// Moving the key from the candy to the scene stops it following the candy before
				// showSprite is called.
				keySprite.detachSelf();
				attachEntity(keySprite);
				showSprite(keySprite);

				return true;
			}

			if (candyGroup.hitArea.contains(touchEvent.getX(), touchEvent.getY())) {
				candyDragging = true;
				pressTime = SystemClock.elapsedRealtime();
				dragPoint.set(touchEvent.getX(), touchEvent.getY());

				return true;
			}
		} else if (touchEvent.isActionMove()) {

			if (candyDragging) {

				float dx = touchEvent.getX() - dragPoint.x;
				float dy = touchEvent.getY() - dragPoint.y;

				// Saved before the move so the slot checks below can compare where the candy was
				// with where it is now.
				candyStartPosition.set(candyGroup.getX(), candyGroup.getY());
				candyGroup.setPosition(candyGroup.getX() + dx, candyGroup.getY() + dy);

				int completedSlots = 0;

				for (SideAnchor slot : guideSlots) {
					// A slot whose rotation differs only hides its patch; its selected and enabled
					// flags are kept.
					if (candyGroup.getRotation() != slot.rotation) {
						slot.patch.setVisible(false);
					} else {
						// the candy enters a slot only from the slot's open side
						if (!slot.selected && slot.minX <= candyGroup.getX()
								&& candyGroup.getX() <= slot.maxX && slot.minY <= candyGroup.getY()
								&& candyGroup.getY() <= slot.maxY) {
							// Entry needs the previous position outside the bound on the entry
							// side. For example, with ordinal 0 and minY 100, a step from y 95 to
							// 105 selects the slot, but a step from 101 to 105 does not.
							switch (Direction.ordinalOf(slot.side)) {
							case 0:
								slot.selected = candyStartPosition.y < slot.minY;
								break;
							case 1:
								slot.selected = candyStartPosition.y > slot.maxY;
								break;
							case 2:
								slot.selected = candyStartPosition.x < slot.minX;
								break;
							case 3:
								slot.selected = candyStartPosition.x > slot.maxX;
								break;
							}
						}

						if (slot.selected) {
							// leaving through the open side releases the candy
							switch (Direction.ordinalOf(slot.side)) {
							case 0:
								// The exit test uses the moved, unclamped position, so one step
								// past the entry edge releases the slot.
								slot.selected = !(candyGroup.getY() < slot.minY);
								break;
							case 1:
								slot.selected = !(candyGroup.getY() > slot.maxY);
								break;
							case 2:
								slot.selected = !(candyGroup.getX() < slot.minX);
								break;
							case 3:
								slot.selected = !(candyGroup.getX() > slot.maxX);
								break;
							}

							if (slot.selected) {
								// keep the candy inside the slot on its closed sides
								float clampedX = candyGroup.getX();
								float clampedY = candyGroup.getY();

								if (candyGroup.getX() > slot.maxX && slot.side != 4)
									clampedX = slot.maxX;
								if (candyGroup.getX() < slot.minX && slot.side != 3)
									clampedX = slot.minX;
								if (candyGroup.getY() > slot.maxY && slot.side != 2)
									clampedY = slot.maxY;
								if (candyGroup.getY() < slot.minY && slot.side != 1)
									clampedY = slot.minY;

								if (!slot.enabled) {
									// the slot is done once the candy reaches its far end
									switch (Direction.ordinalOf(slot.side)) {
									case 0:
										// Exact float equality can hold because the clamp assigns
										// the bound value itself; pushing y to 310 past a maxY of
										// 300 makes clampedY exactly 300.
										slot.enabled = clampedY == slot.maxY;
										break;
									case 1:
										slot.enabled = clampedY == slot.minY;
										break;
									case 2:
										slot.enabled = clampedX == slot.maxX;
										break;
									case 3:
										slot.enabled = clampedX == slot.minX;
										break;
									}

									// The sound plays once per slot, because enabled is only ever
									// set while it is still false.
									if (slot.enabled)
										SoundBank.soundD.play();
								}

								candyGroup.setPosition(clampedX, clampedY);
							}
						}

						slot.patch.setVisible(slot.selected);
					}

					// The count is rebuilt on every move, but enabled flags persist, so it reaches
					// five once all slots are done.
					completedSlots += slot.enabled ? 1 : 0;
				}

				if (completedSlots == guideSlots.length)
					keySprite.setVisible(true);

				// Updated after the slot logic, so the next delta is measured from this event.
				dragPoint.set(touchEvent.getX(), touchEvent.getY());

				return true;
			}
		} else if (candyDragging) {
			candyDragging = false;

			// While the candy sits in a slot, releasing it never turns it.
			for (SideAnchor slot : guideSlots)
				if (slot.selected)
					return true;

			// Example: down at 1000 ms and up at 1080 ms gives 80, under 100, so the candy turns;
			// from 270 the new rotation is 360 % 360 = 0.
			long pressDelta = SystemClock.elapsedRealtime() - pressTime;

			// a short tap rotates the candy
			if (pressDelta < 100) {
				SoundBank.soundL.play();
				candyGroup.setRotation((candyGroup.getRotation() + 90) % 360);
			}
		}

		return false;
	}
}
