/*
 * Runs a room where a hidden scroll panel lets the player enter a letter code and pick one of
 * three slots, which slides one of four floor objects sideways; dropping the stone into the last
 * slot breaks the glowing sphere and passes the level. initRoom builds the sprites, and
 * onAreaTouched routes presses to the posters, the panel toggles and the confirm area. checkCode
 * matches the entered letters against codes and hands the chosen object to moveObject. Each
 * object's value holds its current slot, and isCanTap is cleared while a move animates so no new
 * input arrives mid-move.
 */
package com.velnenix.escapeaction.scenes.stages;

import com.velnenix.escapeaction.objects.StageSprite;
import com.velnenix.escapeaction.objects.UnseenButton;
import com.velnenix.escapeaction.scenes.GameScene;
import com.velnenix.escapeaction.scenes.TopRoom;
import com.velnenix.escapeaction.utils.StagePosition;
import com.velnenix.escapeaction.vo.enums.SoundsEnum;

import java.util.ArrayList;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.LoopEntityModifier;
import org.anddev.andengine.entity.modifier.MoveXModifier;
import org.anddev.andengine.entity.modifier.MoveYModifier;
import org.anddev.andengine.entity.modifier.ScaleModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.util.modifier.IModifier;
import org.anddev.andengine.util.modifier.ease.EaseCubicIn;
import org.anddev.andengine.util.modifier.ease.EaseCubicOut;

public class Stage81 extends TopRoom {
	
	private UnseenButton hintButton;
	private StageSprite hintPoster;
	
	private UnseenButton scrollButton;
	private ScrollPoster scrollPoster;
	
	/**
	 * Movable floor objects in code order, loaded from the stone, broom, scull and hat images;
	 * index i pairs with codes[i] and baseObjectsY[i], and index 0 is the stone.
	 */
	private ArrayList<StageSprite> objects;
	/**
	 * Letter sets that select each object. A letter is 'a' plus the index of a toggled panel
	 * button, so "bfgk" means buttons 1, 5, 6 and 10 are on.
	 */
	private String[] codes = {"bfgk", "afik", "bdgl", "adil"};
	/**
	 * Horizontal spacing in stage units between neighbouring slots; moveObject scales it with
	 * StagePosition.applyH.
	 */
	private float distance = 150;
	private int codeBase = 'a';
	/**
	 * Resting Y for each object after a normal move, matching its starting Y in initRoom.
	 */
	private int[] baseObjectsY = {479, 427, 487, 421};
	/**
	 * Cleared while an object is animating and after the level is passed; onAreaTouched ignores
	 * presses while it is false.
	 */
	private boolean isCanTap = true;
	
	/**
	 * Landing Y for the stone when it falls into slot 2 and breaks the sphere.
	 */
	private float stoneFinishY = 424;
	
	private StageSprite sphere;
	private StageSprite sphereBroken;
	private StageSprite sphereLight;

	public Stage81(GameScene mainScene) {
		super(mainScene);
	}

	@Override
	protected void initRoom() {
		stageName = "81";
		initSides(175, 183, 256, 512);
		
		objects = new ArrayList<StageSprite>();
		objects.add(new StageSprite(50, 479, 72, 72, getSkin("stage" + stageName + "/stone.png", 128, 128), getDepth()));
		objects.add(new StageSprite(50, 427, 112, 148, getSkin("stage" + stageName + "/broom.png", 128, 256), getDepth()));
		objects.add(new StageSprite(56, 487, 58, 80, getSkin("stage" + stageName + "/scull.png", 64, 128), getDepth()));
		objects.add(new StageSprite(26, 421, 102, 116, getSkin("stage" + stageName + "/hat.png", 128, 128), getDepth()));
		
		// The value is the slot index (0 to 2) each object sits in, and every object starts in
		// slot 0.
		for (StageSprite object: objects)
			object.setValue(0);
		
		// Objects 1 to 3 are attached before the sphere so they draw beneath it. The stone is
		// attached later, after the sphere and its light, so it draws above them; the broken
		// sphere is added last, on top.
		for (int i=1; i<objects.size(); i++)
			attachChild(objects.get(i));
		
		attachChild(sphere = new StageSprite(329, 396, 148, 188, getSkin("stage" + stageName + "/sphere.png", 256, 256), getDepth()));
		attachChild(sphereLight = new StageSprite(330, 407, 121, 122, getSkin("stage" + stageName + "/sphere_light.png", 128, 128), getDepth()));
		// Pulses the light forever, shrinking to half size over one second and growing back over
		// the next.
		sphereLight.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new ScaleModifier(1, 1, 0.5f), new ScaleModifier(1, 0.5f, 1))));
		attachChild(objects.get(0));
		attachChild(sphereBroken = new StageSprite(280, 416, 222, 187, getSkin("stage" + stageName + "/sphere_broken.png", 256, 256), getDepth()));
		
		sphereBroken.setVisible(false);
		
		attachAndRegisterTouch(hintButton = new UnseenButton(101, 289, 44, 63, getDepth()));
		attachAndRegisterTouch(scrollButton = new UnseenButton(334, 286, 47, 74, getDepth()));
		attachAndRegisterTouch(hintPoster = new StageSprite(0, 0, 480, 600, getSkin("stage" + stageName + "/hint_poster.jpg", 512, 1024), getDepth()));
		hintPoster.setVisible(false);
		attachAndRegisterTouch(scrollPoster = new ScrollPoster(0, 0, 480, 600, getSkin("stage" + stageName + "/scroll_poster.jpg", 512, 1024), getDepth()));
		scrollPoster.setVisible(false);
		// The panel's child buttons are registered on the main scene so their touches reach
		// onAreaTouched.
		scrollPoster.registerTouch(mainScene);
		super.initRoom();
	}

	@Override
	public boolean onAreaTouched(TouchEvent event, Scene.ITouchArea area, float X,
			float Y) {
		try {
			// Presses are ignored while a dialog shows or while an animation runs. The base room
			// handler gets the first chance at each touch.
			if (!mainScene.isDialogShowed()) {
				if (super.onAreaTouched(event, area, X, Y))
					return true;
				
				if (event.isActionDown()) {
					if (!isCanTap)
						return false;

					if (hintButton.equals(area) && !hintPoster.isVisible()) {
						SoundsEnum.CLICK.play();
						hintPoster.setVisible(true);
						return true;
					} else if (scrollButton.equals(area) && !scrollButton.isVisible()) {
						SoundsEnum.CLICK.play();
						scrollPoster.setVisible(true);
						return true;
					} else if (hintPoster.equals(area) && hintPoster.isVisible()) {
						hintPoster.setVisible(false);
						return true;
					} else if (scrollPoster.isVisible()) {
						for (StageSprite button: scrollPoster.getButtons()) {
							if (button.equals(area)) {
								SoundsEnum.CLICK.play();
								button.setVisible(!button.isVisible());
								return true;
							}
						}
						for (StageSprite button: scrollPoster.getPositions()) {
							if (button.equals(area)) {
								SoundsEnum.CLICK.play();
								scrollPoster.setPositionButton(button);
								return true;
							}
						}
						if (scrollPoster.getConfirmButton().equals(area)) {
							checkCode();
							return true;
						}
					}
				}
			}
		} catch (Exception e) {
		}
		return false;
	}
	
	@Override
	public boolean onSceneTouchEvent(Scene scene, TouchEvent event) {
		// Any press that reaches this handler while the panel is open closes the panel and clears
		// its toggles, returning the slot choice to 0.
		try {
			if (event.isActionDown() && scrollPoster.isVisible()) {
				scrollPoster.setVisible(false);
				scrollPoster.reset();
			}
		} catch (Exception e) {
		}
		return super.onSceneTouchEvent(scene, event);
	}
	
	/**
	 * Reads the toggled letters and the chosen slot, then moves the first object whose code
	 * matches exactly and whose move is allowed. The panel is closed and reset on both success and
	 * failure, so each attempt starts blank. Letters come out in button order, so only which
	 * buttons are toggled matters, not the order they were pressed.
	 */
	private void checkCode() {
		String code = scrollPoster.getStringCode();
		int destination = scrollPoster.getDestination();
		
		for (int i=0; i<codes.length; i++) 
			if (code.equals(codes[i]) && isCanMove(i)) {
				SoundsEnum.SUCCESS.play();
				scrollPoster.setVisible(false);
				scrollPoster.reset();
				moveObject(objects.get(i), destination, i);
				return;
			}
				
		scrollPoster.setVisible(false);
		scrollPoster.reset();
	}
	
	/**
	 * Only the stone is restricted: it may move only once objects 1 to 3 all have a non-zero
	 * value, meaning they have left slot 0. For example, if the hat still sits in slot 0, the
	 * stone's code is rejected and the panel just closes.
	 */
	private boolean isCanMove(int index) {
		if (index != 0) {
			return true;
		} else {
			for (int i=index+1; i<objects.size(); i++)
				if (objects.get(i).getValue() == 0)
					return false;
		}
		return true;
	}
	
	private void moveObject(final StageSprite object, int destination, final int index) {
		// Shifts by the slot difference times the scaled spacing. Moving from slot 0 to slot 2
		// gives finalX = x + 2 * applyH(150); choosing the current slot leaves X unchanged.
		float finalX = object.getX() - (object.getValue() - destination) * StagePosition.applyH(distance);
		// Every move lifts the object to Y 100, slides it, then lowers it. When the stone goes to
		// slot 2, it lands on the sphere instead of its resting spot.
		if (index == 0 && destination==2) {
			// Step 0 starting clears isCanTap. Step 2 ending sets it again unless the sphere has
			// already broken, in which case tapping stays off.
			object.registerEntityModifier(new SequenceEntityModifier(new SequenceEntityModifier.ISubSequenceShapeModifierListener() {
				
				public void onSubSequenceStarted(IModifier<IEntity> arg0, IEntity arg1, int i) {
					if (i == 0)
						isCanTap = false;
				}
				
				public void onSubSequenceFinished(IModifier<IEntity> arg0, IEntity arg1, int i) {
					if (i == 2 && !sphereBroken.isVisible())
						isCanTap = true;
				}
			},
				new MoveYModifier(1, object.getY(), StagePosition.applyV(100), EaseCubicOut.getInstance()),
				new MoveXModifier(1, object.getX(), finalX),
				new MoveYModifier(1, StagePosition.applyV(100), StagePosition.applyV(stoneFinishY), new IEntityModifier.IEntityModifierListener() {
					
					public void onModifierStarted(IModifier<IEntity> arg0, IEntity arg1) {
					}
					
					// On landing, the stone vanishes, the intact sphere and its light are swapped
					// for the broken sphere, and the level is passed.
					public void onModifierFinished(IModifier<IEntity> arg0, IEntity arg1) {
						SoundsEnum.MEDIUM_ITEM_FALL.play();
						object.setVisible(false);
						sphereBroken.setVisible(true);
						sphere.setVisible(false);
						sphereLight.setVisible(false);
						passLevel();
					}
				}, EaseCubicIn.getInstance())));
		} else {
			// Ordinary move: the same lift and slide, then the object drops back to its own
			// resting Y. Tapping is restored when the drop ends.
			object.registerEntityModifier(new SequenceEntityModifier(new SequenceEntityModifier.ISubSequenceShapeModifierListener() {
				
				public void onSubSequenceStarted(IModifier<IEntity> arg0, IEntity arg1, int i) {
					if (i == 0)
						isCanTap = false;
				}
				
				public void onSubSequenceFinished(IModifier<IEntity> arg0, IEntity arg1, int i) {
					if (i == 2)
						isCanTap = true;
				}
			},
				new MoveYModifier(1, object.getY(), StagePosition.applyV(100), EaseCubicOut.getInstance()),
				new MoveXModifier(1, object.getX(), finalX),
				new MoveYModifier(1, StagePosition.applyV(100), StagePosition.applyV(baseObjectsY[index]), EaseCubicOut.getInstance())));
		}
		// The slot is recorded at once, before the animation ends; isCanMove and the next finalX
		// read this value.
		object.setValue(destination);
	}
	
	@Override
	public void passLevel() {
		super.passLevel();
		// Blocks further input and hides any open poster once the level is done.
		isCanTap = false;
		if (hintPoster.isVisible())
			hintPoster.setVisible(false);
		if (scrollPoster.isVisible()) {
			scrollPoster.setVisible(false);
		}
	}
	
	/**
	 * Full-screen panel holding twelve toggle buttons in a three-by-four grid, three slot buttons
	 * in a row below, and an invisible confirm area. The visibility of each child is its state.
	 */
	private class ScrollPoster extends StageSprite {
		
		private ArrayList<StageSprite> buttons;
		private ArrayList<StageSprite> positions;
		private UnseenButton confirmButton;
		
		public ArrayList<StageSprite> getButtons() {
			return buttons;
		}
			
		public UnseenButton getConfirmButton() {
			return confirmButton;
		}
		
		public ArrayList<StageSprite> getPositions() {
			return positions;
		}

		public ScrollPoster(float pX, float pY, float pWidth, float pHeight,
				TextureRegion pTextureRegion, int pDepth) {
			super(pX, pY, pWidth, pHeight, pTextureRegion, pDepth);
			
			TextureRegion selected = Stage81.this.getSkin("stage" + Stage81.this.stageName + "/selected.png", 128, 128);
			
			buttons = new ArrayList<StageSprite>();
			buttons.add(new StageSprite(107, 66, 103, 102, selected, Stage81.this.getDepth()));
			buttons.add(new StageSprite(190, 66, 103, 102, selected.deepCopy(), Stage81.this.getDepth()));
			buttons.add(new StageSprite(272, 66, 103, 102, selected.deepCopy(), Stage81.this.getDepth()));
			buttons.add(new StageSprite(107, 148, 103, 102, selected.deepCopy(), Stage81.this.getDepth()));
			buttons.add(new StageSprite(190, 148, 103, 102, selected.deepCopy(), Stage81.this.getDepth()));
			buttons.add(new StageSprite(272, 148, 103, 102, selected.deepCopy(), Stage81.this.getDepth()));
			buttons.add(new StageSprite(107, 231, 103, 102, selected.deepCopy(), Stage81.this.getDepth()));
			buttons.add(new StageSprite(190, 231, 103, 102, selected.deepCopy(), Stage81.this.getDepth()));
			buttons.add(new StageSprite(272, 231, 103, 102, selected.deepCopy(), Stage81.this.getDepth()));
			buttons.add(new StageSprite(107, 315, 103, 102, selected.deepCopy(), Stage81.this.getDepth()));
			buttons.add(new StageSprite(190, 315, 103, 102, selected.deepCopy(), Stage81.this.getDepth()));
			buttons.add(new StageSprite(272, 315, 103, 102, selected.deepCopy(), Stage81.this.getDepth()));
			
			positions = new ArrayList<StageSprite>();
			positions.add(new StageSprite(107, 396, 103, 102, selected.deepCopy(), Stage81.this.getDepth()));
			positions.add(new StageSprite(190, 396, 103, 102, selected.deepCopy(), Stage81.this.getDepth()));
			positions.add(new StageSprite(272, 396, 103, 102, selected.deepCopy(), Stage81.this.getDepth()));
			
			for (StageSprite button: buttons) {
				attachChild(button);
				button.setVisible(false);
			}
			
			for (StageSprite position: positions) {
				attachChild(position);
				position.setVisible(false);
			}
			
			// Slot 0 is the default choice, so getDestination finds a highlighted slot right after
			// construction.
			positions.get(0).setVisible(true);
			
			confirmButton = new UnseenButton(191, 492, 103, 97, Stage81.this.getDepth());
			attachChild(confirmButton);
		}
		
		public void registerTouch(Scene scene) {
			for (StageSprite button: buttons)
				scene.registerTouchArea(button);
			for (StageSprite position: positions)
				scene.registerTouchArea(position);
			scene.registerTouchArea(confirmButton);
		}
		
		/**
		 * Clears every toggle and selects slot 0 again.
		 */
		public void reset() {
			for (StageSprite button: buttons) 
				button.setVisible(false);
			setPositionButton(positions.get(0));
		}
		
		/**
		 * Builds the code from the visible buttons in index order. For example, buttons 0, 5, 8
		 * and 10 give "afik"; the result is an empty string when no button is on.
		 */
		private String getStringCode() {
			String result = "";
			for (int i=0; i<buttons.size(); i++)
				if (buttons.get(i).isVisible())
					result += (char)(codeBase + i);
			return result;
		}
		
		/**
		 * Returns the index of the highlighted slot, or -1 when none is; setPositionButton and
		 * reset keep exactly one highlighted.
		 */
		private int getDestination() {
			for (StageSprite spr: positions)
				if (spr.isVisible())
					return positions.indexOf(spr);
			return -1;
		}
		
		/**
		 * Highlights the given slot and hides the other two; a button that is not one of the slots
		 * hides all three.
		 */
		public void setPositionButton(StageSprite button) {
			for (StageSprite spr: positions)
				if (button.equals(spr))
					spr.setVisible(true);
				else 
					spr.setVisible(false);
		}
	}
	
	@Override
	public void onEnterFrame() {
	}
}
