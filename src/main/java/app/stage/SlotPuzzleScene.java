/*
 * Runs a two-phase puzzle. First the player drags each of three locks to the left; once a lock
 * would pass 165 scaled units it is hidden, the slot at the same list index gets fadeIn, and a
 * track plays. When the third lock is gone, the sphere appears and advanceSphere moves it to the
 * first button. Next the player drags the sphere across four lettered buttons. Each newly entered
 * button appends its label to hintText, and when hintText contains the code for currentIndex,
 * advanceSphere slides the next picture out and moves the sphere on. After the third code the
 * sphere fades and the stage completes. Lifting the finger clears the selection and the typed
 * letters, so each code has to be traced in one drag.
 */
package app.stage;

import org.anddev.andengine.entity.modifier.MoveModifier;
import org.anddev.andengine.entity.modifier.MoveXModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

import app.game.GameScene;
import app.game.LevelScene;
import app.screen.ScreenScale;
import app.sound.SoundBank;
import app.text.DraggableSprite;
import app.text.TouchRect;

public class SlotPuzzleScene extends LevelScene {

	public SpriteList3 slots;
	public EntityList locks, pictures;
	public DraggableSprite sphere;
	public String[] codes;
	/**
	 * currentIndex indexes codes, pictures and pendingShapes together and runs from -1 to 3;
	 * solvedSlots counts removed locks and is pushed to 4 after the third.
	 */
	public int currentIndex, solvedSlots;

	public SlotPuzzleScene(GameScene game1) {
		super(game1);
		super.game.setVisible(true);
		super.game.setIgnoreUpdate(false);
	}

	@Override
	public final void skipStage() {
		// Only slots and locks whose alpha isn't zero get fadeIn, and the sphere only when
		// visible.
		for (DraggableSprite slot : (Iterable<DraggableSprite>) this.slots) {
			if(slot.getAlpha() != 0f) {
				slot.fadeIn();
			}		
		}
		
		for (DraggableSprite lock : (Iterable<DraggableSprite>) this.locks) {
			if(lock.getAlpha() != 0f) {
				lock.fadeIn();
			}
		}
		
		if(this.sphere.isVisible()) {
			this.sphere.fadeIn();
		}

		this.completeStage();
	}

	/**
	 * With currentIndex at -1 after setup, the first call gives 0: picture 0 slides to -100 scaled
	 * units and the sphere moves to the A button, the first pendingShape. The call that brings
	 * currentIndex to 3 takes the else branch, because there are three pictures.
	 */
	public final void advanceSphere() {
		this.currentIndex++;
		if (this.currentIndex < this.pictures.size()) {

			// Slide the current picture out to the left
			((DraggableSprite) this.pictures.get(this.currentIndex)).registerEntityModifier(new MoveXModifier(0.3f, ((DraggableSprite) this.pictures.get(this.currentIndex)).getX(), -100 * ScreenScale.scaleX));

			// Move sphere to new position
			this.sphere.registerEntityModifier(new MoveModifier(0.4f, this.sphere.getX(), ((TouchRect) this.pendingShapes.get(this.currentIndex)).getX(), this.sphere.getY(), ((TouchRect) this.pendingShapes.get(this.currentIndex)).getY()));
		} else {
			this.sphere.fadeIn();
			this.completeStage(); // Finished
		}
	}

	@Override
	public final boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			Scene.ITouchArea pTouchArea, float pTouchAreaLocalX,
			float pTouchAreaLocalY) {

		try {
			// If the game object is locked, discard the event
			if (super.game.locked)
				return false;

			// Let the base scene handle the touch first
			if (super.onAreaTouched(pSceneTouchEvent, pTouchArea, pTouchAreaLocalX, pTouchAreaLocalY))
				return true;

			if (pSceneTouchEvent.isActionDown()) { // On first click

				// Test if tapped a lock
				for (DraggableSprite lock : (Iterable<DraggableSprite>) this.locks) {
					if (lock.equals(pTouchArea) && lock.isVisible()) {

						// Select the lock and remember the drag start
						lock.selected = true;
						// The touch x is stored so that later move events can measure the drag
						// against it.
						lock.setDragOffsetX(pSceneTouchEvent.getX());
						SoundBank.soundL.play();
						return true;
					}
				}
				
				if (this.sphere.equals(pTouchArea) && this.sphere.isVisible()) {
					this.sphere.selected = true;
					SoundBank.soundL.play();
					return true;
				}
			}

		} catch (Exception e) {
		}
		return false;
	}

	////////////////////////////// On screen drag: move horizontally and check

	@Override
	public final boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {

		try {
			if (pSceneTouchEvent.isActionMove()) {
				for (DraggableSprite lock : (Iterable<DraggableSprite>) this.locks) {
					// Selected lock dragged to the left
					if(lock.selected && pSceneTouchEvent.getX() - lock.dragOffsetX < lock.getX()) {
						
						// With scaleX 1, a target of 170 still moves the lock, while a target of
						// 160 removes it.
						if (pSceneTouchEvent.getX() - lock.dragOffsetX > 165 * ScreenScale.scaleX) {
							lock.applyDragPosition(pSceneTouchEvent.getX(), 0);
						} else {
							lock.setVisible(false);
							lock.selected = false; // Lock removed, deselect
							
							((DraggableSprite) this.slots.get(this.locks.indexOf(lock))).fadeIn();
							++this.solvedSlots;
							this.playTrack();
							
							// Move sphere first time
							if (this.solvedSlots == 3) {
								this.advanceSphere();
								this.sphere.setVisible(true);
								this.solvedSlots++; // Making sure this only happens once
							}
						}
					}
				}

				// Did the sphere move over a button?
				if (this.sphere.selected) {
					for (TouchRect shape : (Iterable<TouchRect>) this.pendingShapes) {
						// pressed keeps a button from adding its letter again while the sphere
						// stays on it. Clearing the others lets the sphere return to an earlier
						// button and add that letter again, as BADCA needs for A.
						if (shape.contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY()) && !shape.pressed) {

							this.hintText += shape.label;

							// Deselect other buttons
							for (TouchRect others : (Iterable<TouchRect>) this.pendingShapes) {
								others.pressed = false;
							}

							// Highlight pressed button
							shape.pressed = true;

							// This uses contains rather than equals, so stray letters before the
							// code still count: for ABC, the path A, B, C builds A, AB, ABC and
							// matches, and DABC would match too.
							if (this.hintText.contains(this.codes[this.currentIndex])) {
								// Player typed correct set of letters
								this.hintText = "";
								this.advanceSphere();
								return true;
							}
						}
					}
				}
			}

			// Lifting the finger drops lock and sphere selection and clears any partly typed code.
			if (pSceneTouchEvent.isActionUp()) {
				// Turn off lock selection
				for (DraggableSprite lock : (Iterable<DraggableSprite>) this.locks) {
					lock.selected = false;
				}
				this.sphere.selected = false;
				for (TouchRect shape : (Iterable<TouchRect>) this.pendingShapes) {
					shape.pressed = false;
					this.hintText = "";
				}
			}
			
		} catch (Exception e) {
		}
		return super.onSceneTouchEvent(pScene, pSceneTouchEvent);
	}

	@Override
	public final void setupStage() {
		this.levelName = "169";
		this.initStage(163, 160, 256, 512, true);

		this.currentIndex = -1; // Moves to 0 when first action is validated
		this.solvedSlots = 0;

		this.codes  = new String[] {"ABC", "BADCA", "CBDAC"};

		TextureRegion slot1 = super.loadRegion(256, 64, "stage169/slot1.png");
		TextureRegion slot2 = super.loadRegion(256, 64, "stage169/slot2.png");
		TextureRegion slot3 = super.loadRegion(256, 64, "stage169/slot3.png");

		SpriteList3 list = new SpriteList3();
		list.add(new DraggableSprite(163, 212, 174, 53, slot1, this.nextZIndex()));
		list.add(new DraggableSprite(163, 281, 174, 53, slot2, this.nextZIndex()));
		list.add(new DraggableSprite(163, 351, 174, 53, slot3, this.nextZIndex()));
		this.slots = list;

		TextureRegion lock1 = super.loadRegion(64, 64,"stage169/lock.png");
		EntityList list2 = new EntityList();
		list2.add(new DraggableSprite(284, 213, 50, 50, lock1, this.nextZIndex()));
		// The second and third locks use copies of the first lock's region.
		list2.add(new DraggableSprite(284, 282, 50, 50, lock1.deepCopy(), this.nextZIndex()));
		list2.add(new DraggableSprite(284, 352, 50, 50, lock1.deepCopy(), this.nextZIndex()));
		this.locks = list2;

		TextureRegion movingImg1 = super.loadRegion(128, 128, "stage169/picture1.png");
		TextureRegion movingImg2 = super.loadRegion(128, 128, "stage169/picture2.png");
		TextureRegion movingImg3 = super.loadRegion(128, 128, "stage169/picture3.png");

		EntityList list3 = new EntityList();
		list3.add(new DraggableSprite(1, 70, 117, 120, movingImg1, this.nextZIndex()));
		list3.add(new DraggableSprite(1, 191, 117, 120, movingImg2, this.nextZIndex()));
		list3.add(new DraggableSprite(1, 313, 117, 120, movingImg3, this.nextZIndex()));
		this.pictures = list3;

		EntityList list4 = new EntityList();
		list4.add(new TouchRect(148, 363, 60, 60, this.nextZIndex(), "A"));
		list4.add(new TouchRect(148, 180, 60, 60, this.nextZIndex(), "B"));
		list4.add(new TouchRect(278, 180, 60, 60, this.nextZIndex(), "C"));
		list4.add(new TouchRect(278, 363, 60, 60, this.nextZIndex(), "D"));
		this.pendingShapes = list4;

		// Final sprite
		TextureRegion ball = super.loadRegion(128, 128, "stage169/sphere.png");
		this.sphere = new DraggableSprite(145, 363, 60, 60, ball, this.nextZIndex());
		// Stays hidden until the third lock is removed.
		this.sphere.setVisible(false);

		// Attach all elements
		for (DraggableSprite slot : (Iterable<DraggableSprite>) this.slots) {
			this.attachEntity(slot);
		}
		for (DraggableSprite lock : (Iterable<DraggableSprite>) this.locks) {
			this.addSprite(lock);
		}
		for (DraggableSprite slot : (Iterable<DraggableSprite>) this.pictures) {
			this.attachEntity(slot);
		}
		this.addSprite(this.sphere);

		super.setupStage();	
	}

}
