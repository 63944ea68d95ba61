/*
 * Runs a room with three wire slots, a pair of nippers and a rock that can be dragged. With the
 * nippers selected, tapping a placed wire hides it and puts its icon into the inventory. With an
 * icon selected, tapping a free slot places that wire there. Each slot stores whether it is taken
 * as a Boolean in its user data; attachWire sets it and detachWire clears it. Scene touches feed a
 * scroll detector that slides the grabbed rock sideways. Each frame, the doors open once red, blue
 * and green sit in the first, second and third slots, which differs from the starting blue, green,
 * red order.
 */
package com.velnenix.escapeaction.scenes.stages;

import com.velnenix.escapeaction.objects.StageSprite;
import com.velnenix.escapeaction.objects.UnseenButton;
import com.velnenix.escapeaction.scenes.GameScene;
import com.velnenix.escapeaction.scenes.TopRoom;
import com.velnenix.escapeaction.utils.StagePosition;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.input.touch.detector.ScrollDetector;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class Stage42 extends TopRoom implements ScrollDetector.IScrollDetectorListener{
	private ScrollDetector scrollDetector; 
	private StageSprite nippers;
	private UnseenButton[] wireAreas;
	private Wire redWire;
	private Wire blueWire;
	private Wire greenWire;
	private StageSprite rock;
	/**
	 * Horizontal bounds for the rock's x while it is dragged; onScroll clamps every move into this
	 * range.
	 */
	private float rockRightLimitX = StagePosition.applyH(88);
	private float rockLeftLimitX = StagePosition.applyH(-2);
	/**
	 * True only between a press that lands inside the rock and the next release, so scrolls that
	 * start elsewhere leave the rock where it is.
	 */
	private boolean rockGrabbed;
	
	public Stage42(GameScene gameScene) {
		super(gameScene);
		mainScene.setVisible(true);
		mainScene.setIgnoreUpdate(false);
	}
	
	@Override
	protected void initRoom() {
		this.stageName = "42";
		initSides(171, 147, 256, 512);
		
		scrollDetector = new ScrollDetector(this);
		// A tiny threshold makes almost any finger movement count as a scroll, so the rock follows
		// the drag closely.
		scrollDetector.setTriggerScrollMinimumDistance(0.1f);

		// The three slots, left to right. Their x values all differ, which detachWire relies on to
		// find a wire's slot. They must exist before the attachWire calls below.
		wireAreas = new UnseenButton[] {
				new UnseenButton(71, 151, 28, 215, getDepth()),
				new UnseenButton(97, 151, 28, 215, getDepth()),
				new UnseenButton(123, 151, 28, 215, getDepth()),
		};
		
		for (UnseenButton wireArea : wireAreas) {
			attachAndRegisterTouch(wireArea);
		}

		nippers = new StageSprite(100, 478, 61, 49,
				getSkin("stage" + stageName + "/nippers.png", 64, 64), this.getDepth());
		attachAndRegisterTouch(nippers);
		
		rock = new StageSprite(79, 478, 96, 73, 
				getSkin("stage" + stageName + "/rock.png", 128, 128), this.getDepth());
		attachAndRegisterTouch(rock);

		// Левый провод пока на месте
		blueWire = new Wire(71, 151, 28, 215, getSkin("stage" + stageName + "/wire_blue.png", 32, 256), this.getDepth());
		attachAndRegisterTouch(blueWire);
		blueWire.setIcon(new StageSprite(0, 0, 85, 69, 
				getSkin("stage" + stageName + "/wire_blue_2.png", 128, 128), this.getDepth()));
		attachAndRegisterTouch(blueWire.getIcon());
		blueWire.getIcon().setVisible(false);
		// Placing each wire in its start slot also marks all three slots as taken, so the Boolean
		// cast in onAreaTouched finds a value for every slot.
		attachWire(blueWire, 0);
		// Средний провод пока на месте
		greenWire = new Wire(97, 151, 28, 215, getSkin("stage" + stageName + "/wire_green.png", 32, 256), this.getDepth());
		attachAndRegisterTouch(greenWire);
		greenWire.setIcon(new StageSprite(0, 0, 85, 69, 
				getSkin("stage" + stageName + "/wire_green_2.png", 128, 128), this.getDepth()));
		attachAndRegisterTouch(greenWire.getIcon());
		greenWire.getIcon().setVisible(false);
		attachWire(greenWire, 1);
		// Правый провод пока на месте
		redWire = new Wire(123, 151, 28, 215, getSkin("stage" + stageName + "/wire_red.png", 32, 256), this.getDepth());
		attachAndRegisterTouch(redWire);
		redWire.setIcon(new StageSprite(0, 0, 85, 69, 
				getSkin("stage" + stageName + "/wire_red_2.png", 128, 128), this.getDepth()));
		attachAndRegisterTouch(redWire.getIcon());
		redWire.getIcon().setVisible(false);
		attachWire(redWire, 2);
		

		super.initRoom();
	}
	
	@Override
	public void onEnterFrame() {
		super.onEnterFrame();
		// Positions are compared exactly, which works because attachWire copies the slot's x
		// straight onto the wire.
		if (redWire.isVisible() 
				&& redWire.getX() == wireAreas[0].getX()
				&& blueWire.isVisible()
				&& blueWire.getX() == wireAreas[1].getX() 
				&& greenWire.isVisible() 
				&& greenWire.getX() == wireAreas[2].getX()) {
			openDoors();
		}
	}
	
	/* Обработчик тапов */
	public boolean onAreaTouched(final TouchEvent sceneTouchEvent,
			Scene.ITouchArea pTouchArea, float X, float Y) {
		try {
			if (mainScene.isDialogShowed())
				return false;
			if (super.onAreaTouched(sceneTouchEvent, pTouchArea, X, Y))
				return true;
			if (sceneTouchEvent.isActionDown()) {
				// The nippers lie under the rock, so they are picked up only when the press point
				// falls outside the rock, that is, after the rock has been dragged aside.
				if(nippers.equals(pTouchArea) && !isInventoryItem(nippers) &&
						!rock.contains(sceneTouchEvent.getX(), sceneTouchEvent.getY())) {
					addItem(nippers);
					return true;
				}
				
				// Cutting adds the wire's icon to the inventory, so it is refused while the
				// inventory is full.
				if (isSelectedItem(nippers) && !mainScene.getInventory().isFull()) {
					if(greenWire.equals(pTouchArea) && greenWire.isVisible()) {
						detachWire(greenWire);
						return true;
					}
					if(blueWire.equals(pTouchArea) && blueWire.isVisible()) {
						detachWire(blueWire);
						return true;
					}if(redWire.equals(pTouchArea) && redWire.isVisible()) {
						detachWire(redWire);
						return true;
					}
				}
				for (int i = 0; i < wireAreas.length; i++) {
					// Only a free slot accepts a wire. The selected icon decides which wire goes
					// in, and with no wire icon selected the tap is left unhandled.
					if (wireAreas[i].equals(pTouchArea) && !((Boolean)wireAreas[i].getUserData())) {
						Wire wire;
						if (isSelectedItem(blueWire.getIcon())) {
							wire = blueWire;
						} else if (isSelectedItem(redWire.getIcon())) {
							wire = redWire;
						} else if (isSelectedItem(greenWire.getIcon())) {
							wire = greenWire;
						} else {
							return false;
						}
						
						// Removes the icon from the inventory before the wire reappears in the
						// chosen slot.
						hideSelectedItem();
						attachWire(wire, i);
						
						return true;
					}
				}
			}
		} catch (Exception e) {}
		return false;
	}
	
	/**
	 * Resets the scale, moves the wire onto the slot, marks the slot taken, and swaps the visible
	 * icon back for the wire.
	 */
	private void attachWire(Wire wire, int pos) {
		wire.setScale(1);
		wire.setPosition(wireAreas[pos].getX(),
				wireAreas[pos].getY());
		wireAreas[pos].setUserData(true);
		wire.setVisible(true);
		wire.getIcon().setVisible(false);
	}
	
	private void detachWire(Wire wire) {
		for (UnseenButton wireArea : wireAreas) {
			// Finds the slot by matching its x with the wire's x and frees it; the first match
			// wins.
			if(wireArea.getX() == wire.getX()) {
				wireArea.setUserData(false);
				break;
			}
		}
		// The icon goes into the inventory and becomes visible while the wire itself is hidden, so
		// a hidden wire means it is being carried.
		addItem(wire.getIcon(), false);
		wire.setVisible(false);
		wire.getIcon().setVisible(true);
	}
	
	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		// The detector sees every event first, so it reports scrolls to onScroll regardless of
		// what the rest of this method does.
		scrollDetector.onSceneTouchEvent(pScene, pSceneTouchEvent);
		if (pSceneTouchEvent.isActionDown()) {
			if (rock.contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY())) {
				rockGrabbed = true;
			}
		} else if (pSceneTouchEvent.isActionUp()) {
			rockGrabbed = false;
		}
		return super.onSceneTouchEvent(pScene, pSceneTouchEvent);
	}

	@Override
	public void onScroll(ScrollDetector scrollDetector, TouchEvent pEvent,
			float distanceX, float distanceY) {
		if (rockGrabbed) {
			float nextPosition = rock.getX() + distanceX;
			// Example: if the rock sits 5 units left of the right limit and distanceX is 10, the
			// sum lands past the limit and is clamped to it.
			nextPosition = Math.max(rockLeftLimitX, nextPosition);
			nextPosition = Math.min(rockRightLimitX, nextPosition);
			rock.setPosition(nextPosition, rock.getY());
		}
	}
	
	/**
	 * Wire sprite paired with the icon sprite that stands for it while it is held in the
	 * inventory.
	 */
	public class Wire extends StageSprite{
		private StageSprite icon;
		
		public StageSprite getIcon() {
			return icon;
		}

		public void setIcon(StageSprite icon) {
			this.icon = icon;
		}

		public Wire(float pX, float pY, float pWidth, float pHeight,
				TextureRegion pTextureRegion, int zIndex) {
			super(pX, pY, pWidth, pHeight, pTextureRegion, zIndex);
		}
		
	}
}
