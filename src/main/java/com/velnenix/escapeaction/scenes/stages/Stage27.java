/*
 * Runs a staged puzzle. A ghost keeps crossing the room carrying a hammer, and tapping the hammer
 * puts it in the inventory and stops and hides the ghost. With the hammer selected, tapping each
 * of three vases breaks it and darkens an oil slick. After the third vase, nine hammer taps wear
 * down and remove a concrete block, which is replaced by two halves. The left half can only be
 * dragged left and the right half only right. Each slides off screen once released past its
 * threshold, and when both have value 1 the level passes and openDoors unlocks an achievement.
 */
package com.velnenix.escapeaction.scenes.stages;

import com.velnenix.escapeaction.objects.StageObject;
import com.velnenix.escapeaction.objects.StageSprite;
import com.velnenix.escapeaction.scenes.GameScene;
import com.velnenix.escapeaction.scenes.TopRoom;
import com.velnenix.escapeaction.scenes.achievements.AchievementsManager;
import com.velnenix.escapeaction.scenes.achievements.AchievementsType;
import com.velnenix.escapeaction.utils.StagePosition;
import com.velnenix.escapeaction.vo.Constants;
import com.velnenix.escapeaction.vo.enums.SoundsEnum;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.entity.modifier.AlphaModifier;
import org.anddev.andengine.entity.modifier.DelayModifier;
import org.anddev.andengine.entity.modifier.LoopEntityModifier;
import org.anddev.andengine.entity.modifier.MoveXModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class Stage27 extends TopRoom {

	private StageSprite oilSlick;
	private StageSprite ghost;
	private StageSprite hammer;
	private StageSprite inventoryHammer;
	
	private ArrayList<StageSprite> vases;
	private ArrayList<StageSprite> brokenVases;
	/**
	 * Counts distinct vases broken; reaching 3 sets isAllVasesBroken, which lets hammer taps reach
	 * the concrete block.
	 */
	private int numberOfBrokenVases = 0;
	
	private StageObject concreteBlock;
	/**
	 * Hammer taps on the concrete block: taps 1 to 8 pick its cracked frame and the 9th removes
	 * it.
	 */
	private int numberOfConcreteTouches = 0;
	
	private StageSprite leftBlock;
	private StageSprite rightBlock;
	/**
	 * Gates both the block dragging and the pass check in onSceneTouchEvent; it is cleared right
	 * before passLevel so the level passes once.
	 */
	private boolean isCanMoveBlocks = true;
	
	private boolean isAllVasesBroken = false;
	
	/**
	 * Design-unit x limits, scaled by applyH when used. The left block counts as cleared when its
	 * right edge is at or left of 100, the right block when its left edge is at or right of 380.
	 */
	float leftThreshold = 100;
	float rightThreshold = 380;
	
	public Stage27(GameScene gameScene) {
		super(gameScene);
		mainScene.setVisible(true);
		mainScene.setIgnoreUpdate(false);
	}

	@Override
	protected void initRoom() {
		stageName = "27";
		initSides(131, 168, 256, 512);
		
		// OIL SLICK
		TextureRegion oilSlickSkin = getSkin("stage" + stageName + "/oil-slick.png", 512, 64);
		oilSlick = new StageSprite(37, 458, 430, 63, oilSlickSkin, getDepth());
		oilSlick.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		attachChild(oilSlick);
		// Starts fully transparent; each broken vase adds 0.33, giving about 0.33, 0.66 and 0.99.
		oilSlick.setAlpha(0);
		
		// CONCRETE BLOCK
		TiledTextureRegion concreteSkin = getTiledSkin("stage" + stageName + "/concrete_block.png", 512, 512, 1, 3);
		// Three-frame tiled skin; frame 0 shows at start and later frames are chosen by the tap
		// count.
		concreteBlock = new StageObject(57, 379, 362, 118, concreteSkin, 0, getDepth());
		attachAndRegisterTouch(concreteBlock);
		
		// LEFT & RIGHT BLOCKS
		rightBlock = new StageSprite(209, 379, 210, 118, getSkin("stage" + stageName + "/right_block.png", 256, 128), getDepth());
		leftBlock = new StageSprite(57, 379, 181, 118, getSkin("stage" + stageName + "/left_block.png", 256, 128), getDepth());
		
		// VASES
		TextureRegion vaseSkin = getSkin("stage" + stageName + "/vase.png", 128, 128);
		vases = new ArrayList<StageSprite>();
		vases.add(new StageSprite(71, 418, 75, 110, vaseSkin, getDepth()));
		vases.add(new StageSprite(201, 418, 75, 110, vaseSkin.deepCopy(), getDepth()));
		vases.add(new StageSprite(330, 418, 75, 110, vaseSkin.deepCopy(), getDepth()));
		for (StageSprite vase: vases) {
			attachAndRegisterTouch(vase);
		}
		
		// BROKEN VASES
		TextureRegion brokenVaseSkin = getSkin("stage" + stageName + "/smithereens.png", 128, 64);
		brokenVases = new ArrayList<StageSprite>();
		// Broken vase i appears in place of vase i, so both lists must keep the same order.
		brokenVases.add(new StageSprite(31, 491, 126, 53, brokenVaseSkin, getDepth()));
		brokenVases.add(new StageSprite(157, 491, 126, 53, brokenVaseSkin.deepCopy(), getDepth()));
		brokenVases.add(new StageSprite(299, 491, 126, 53, brokenVaseSkin.deepCopy(), getDepth()));
		for (StageSprite brokenVase: brokenVases) {
			attachChild(brokenVase);
			// Hidden until the matching vase is broken.
			brokenVase.setVisible(false);
		}
		
		// GHOST
		ghost = new StageSprite(243, -15, 244, 366, getSkin("stage" + stageName + "/ghost.png", 256, 512), getDepth());
		// The loop below moves the ghost in 1 second from scaled x 480 to -244, its own width, so
		// it fully leaves the screen, then waits 2 seconds before repeating.
		attachChild(ghost);
		// Ghost carries the hammer
		TextureRegion ghostHammerSkin = getSkin("stage" + stageName + "/hammer.png", 128, 64);
		// Positioned relative to the ghost as its child, so it travels with it; its touch area is
		// registered with the main scene without attaching it there.
		hammer = new StageSprite(-22, 180, 98, 48, ghostHammerSkin, getDepth());
		ghost.attachChild(hammer);
		mainScene.registerTouchArea(hammer);

		TextureRegion inventoryHammerSkin = getSkin("stage" + stageName + "/inventory_hammer.png", 64, 128);
		inventoryHammer = new StageSprite(0, 0, 43, 86, inventoryHammerSkin, getDepth());
		attachAndRegisterTouch(inventoryHammer);
		// Hidden until the hammer is caught.
		inventoryHammer.setVisible(false);
		
		// Ghost moves from right to left
		ghost.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new MoveXModifier(1, StagePosition.applyH(480), StagePosition.applyH(-244)), new DelayModifier(2))));
		
		super.initRoom();
	}
	
	@Override
	protected void showRoom() {
		super.showRoom();
	}
	
	@Override
	public void onEnterFrame() {
		super.onEnterFrame();
	}
	
	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, Scene.ITouchArea pTouchArea, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		try {
			if (mainScene.isDialogShowed()) {
				return false;
			}

			if (super.onAreaTouched(pSceneTouchEvent, pTouchArea, pTouchAreaLocalX, pTouchAreaLocalY)) {
				return true;
			}

			if (pSceneTouchEvent.isActionDown()) {

				// HAMMER
				if (hammer.equals(pTouchArea) && !isInventoryItem(inventoryHammer)) {
					SoundsEnum.MYSTERY2.play();
					
					hammer.setVisible(false);
					inventoryHammer.setVisible(true);
					addItem(inventoryHammer);
					
					// Clearing the loop stops the ghost before it is hidden.
					ghost.clearEntityModifiers();
					ghost.hide();
					
					return true;
				}

				// VASES
				if (!isAllVasesBroken) {
					for (int i = 0; i < vases.size(); i++) {
						// The hammer must be the selected item, and the visibility test keeps an
						// already broken vase from counting twice.
						if (vases.get(i).equals(pTouchArea) && isSelectedItem(inventoryHammer) && vases.get(i).isVisible()) {
							SoundsEnum.CLICK.play();
						
							vases.get(i).setVisible(false);
							brokenVases.get(i).setVisible(true);
							
							oilSlick.setAlpha(oilSlick.getAlpha() + 0.33f);
							
							numberOfBrokenVases++;
							if (numberOfBrokenVases == 3) {
								isAllVasesBroken = true;
							}
							
							return true;
						}
					}
				}
				
				// CONCRETE BLOCK
				if (concreteBlock.equals(pTouchArea) && (isAllVasesBroken) && isSelectedItem(inventoryHammer)) {
					SoundsEnum.CLICK.play();
					
					numberOfConcreteTouches++;
					// The tile index is the tap count divided by 3, so taps 1–2 show frame 0, 3–5
					// frame 1 and 6–8 frame 2; the 9th tap takes the else branch.
					if (numberOfConcreteTouches < 9) {
						// Change skin
						concreteBlock.setCurrentTileIndex(numberOfConcreteTouches/3);
					} else {
						// Destroy block
						concreteBlock.setVisible(false);
						
						// Left & right blocks
						isCanMoveBlocks = true;
						// The halves take the block's place: leftBlock starts at the block's x of
						// 57 and rightBlock ends at its right edge, 209 + 210 = 419 = 57 + 362.
						attachAndRegisterTouch(rightBlock);
						attachAndRegisterTouch(leftBlock);
						isCanMoveBlocks = true;

						
						// Vases and the block are unregistered on the engine's update thread
						// rather than inside the current touch dispatch.
						Constants.defaultContext.getEngine().runOnUpdateThread(new Runnable() {
							@Override
							public void run() {
								for (StageSprite vase: vases) {
									mainScene.unregisterTouchArea(vase);
								}
								mainScene.unregisterTouchArea(concreteBlock);
							}
						});
						
						
					}
					
					return true;
				}
					
				// LEFT & RIGHT BLOCKS
				if (isCanMoveBlocks) {
					// setShiftX gets the touch-down x; the move handler subtracts the stored shift
					// from later pointer x values.
					if (leftBlock.equals(pTouchArea)) {
						leftBlock.setSelected(true);
						leftBlock.setShiftX(pSceneTouchEvent.getX());
						
						return true;
					} else if (rightBlock.equals(pTouchArea)) {
						rightBlock.setSelected(true);
						rightBlock.setShiftX(pSceneTouchEvent.getX());
						
						return true;
					}
				}
			}
			
		} catch (Exception e) {}
		
		return false;
	}

	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {

		// Level moving blocks
		try {
			if (isCanMoveBlocks) {

				// Moving
				if (pSceneTouchEvent.isActionMove()) {
					// The left block is dragged only when pointer x minus its shift is below its
					// current x, so it moves left but never back; the right block mirrors this to
					// the right.
					if (leftBlock.isSelected() && pSceneTouchEvent.getX() - leftBlock.getShiftX() < leftBlock.getX() ) {
						leftBlock.drag(pSceneTouchEvent.getX(), leftBlock.getY());
					}
					if (rightBlock.isSelected() && pSceneTouchEvent.getX() - rightBlock.getShiftX() > rightBlock.getX()) {
						rightBlock.drag(pSceneTouchEvent.getX(), rightBlock.getY());
					}
				}
				
				// Finish
				if (pSceneTouchEvent.isActionUp()) {
					leftBlock.setSelected(false);
					rightBlock.setSelected(false);
					
					// For example, with leftBlock 181 wide and no scaling, its right edge reaches
					// 100 once x is -81 or less; it then slides to minus its width in 0.3 seconds.
					if (leftBlock.getX() + leftBlock.getWidth() <= StagePosition.applyH(leftThreshold)) {
						leftBlock.setValue(1);
						leftBlock.registerEntityModifier(new MoveXModifier(0.3f, leftBlock.getX(), -leftBlock.getWidth()));
					}
					// A cleared right block slides past the scaled right edge at 480 by its own
					// width.
					if (rightBlock.getX() >= StagePosition.applyH(rightThreshold)) {
						rightBlock.setValue(1);
						rightBlock.registerEntityModifier(new MoveXModifier(0.3f, rightBlock.getX(), StagePosition.applyH(480) + rightBlock.getWidth()));
					}
				}
				
				// Game passed
				if (leftBlock.getValue() == 1 && rightBlock.getValue() == 1) {
					// Cleared first because this branch runs on every scene touch event and would
					// otherwise pass the level again.
					isCanMoveBlocks = false;
					passLevel();
				}
			}
		} catch (Exception e) {}
		
		return super.onSceneTouchEvent(pScene, pSceneTouchEvent);
	}

	@Override
	public void passLevel() {
		// Fades the ghost and hammer over 1 second and the block and vases faster, and sends both
		// halves off screen from wherever they now are.
		ghost.registerEntityModifier(new AlphaModifier(1, ghost.getAlpha(), 0));
		hammer.registerEntityModifier(new AlphaModifier(1, hammer.getAlpha(), 0));
		
		concreteBlock.registerEntityModifier(new AlphaModifier(0.1f, concreteBlock.getAlpha(), 0));
		for (StageSprite sprite: vases) {
			sprite.registerEntityModifier(new AlphaModifier(0.2f, sprite.getAlpha(), 0));
		}
		leftBlock.registerEntityModifier(new MoveXModifier(1, leftBlock.getX(), -leftBlock.getWidth()));
		rightBlock.registerEntityModifier(new MoveXModifier(1, rightBlock.getX(), StagePosition.applyH(480) + rightBlock.getWidth()));
		
		super.passLevel();
	}
	
	@Override
	protected void openDoors() {
		// Unlocks the progress achievement before the shared door-opening steps.
		AchievementsManager.getInstance().unlockAchievement(AchievementsType.PROGRESS21_ACHIEVEMENT, getAchievementPopUp());
		super.openDoors();
	}
}
