/*
 * A digging puzzle: the player picks up the shovel, then, with the shovel selected, taps three
 * ground pieces in array order, and each piece fades out when dug. Touches pass the dialog check
 * and the base room first, then this room's own handling. groundPartsRemoved is the only progress
 * state. When it reaches three, the water slides into place, the wheel starts spinning, and the
 * doors open shortly after.
 */
package com.velnenix.escapeaction.scenes.stages;

import com.velnenix.escapeaction.objects.StageCircle;
import com.velnenix.escapeaction.objects.StageSprite;
import com.velnenix.escapeaction.scenes.GameScene;
import com.velnenix.escapeaction.scenes.TopRoom;
import com.velnenix.escapeaction.utils.EntityModifierListenerAdapter;
import com.velnenix.escapeaction.vo.enums.SoundsEnum;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.AlphaModifier;
import org.anddev.andengine.entity.modifier.DelayModifier;
import org.anddev.andengine.entity.modifier.LoopEntityModifier;
import org.anddev.andengine.entity.modifier.MoveXModifier;
import org.anddev.andengine.entity.modifier.RotationModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.util.modifier.IModifier;

public class Stage46 extends TopRoom {

	private StageSprite water;
	private StageSprite waterBack;
	private StageSprite shovel;
	private StageSprite stage;
	private StageSprite groundParts[];
	/**
	 * Number of ground pieces dug so far, from 0 to 3. It also limits which pieces can be tapped,
	 * so the pieces must be dug in array order.
	 */
	private int groundPartsRemoved;
	private StageCircle wheel;

	public Stage46(GameScene mainScene) {
		super(mainScene);

	}

	@Override
	protected void initRoom() {
		stageName = "46";
		initSides(141, 168, 256, 512);

		waterBack = new StageSprite(0, 450, 480, 150, getSkin("stage"+stageName+"/bottom.jpg",512, 256), getDepth());
		attachChild(waterBack);

		// Starts 220 px left of its final x so that it can slide to x 0 once the ground is
		// cleared. It is drawn at 0.4 alpha over the bottom image attached just before it.
		water = new StageSprite(-220, 450, 480, 161, getSkin("stage"+stageName+"/water.jpg",512, 256), getDepth());
		water.setAlpha(0.4f);
		attachChild(water);

		stage = new StageSprite(0, 0, 480, 600, getSkin("stage"+stageName+"/stage.png",512, 1024), getDepth());
		attachChild(stage);

		groundParts = new StageSprite[] {
				new StageSprite(123, 512, 82, 50, getSkin("stage"+stageName+"/first.png",128, 64), getDepth()),
				new StageSprite(167, 524, 96, 76, getSkin("stage"+stageName+"/second.png",128, 128), getDepth()),
				new StageSprite(247, 515, 86, 86, getSkin("stage"+stageName+"/third.png",128, 128), getDepth()),
		};

		for (StageSprite sprite : groundParts) {
			attachAndRegisterTouch(sprite);
		}

		shovel = new StageSprite(24, 304, 94, 174, getSkin("stage"+stageName+"/shovel.png",128, 256), getDepth());
		attachAndRegisterTouch(shovel);

		wheel = new StageCircle(370, 255, 300, 296, getSkin("stage"+stageName+"/wheel.png",512, 512), getDepth());
		wheel.setFlippedHorizontal(true);
		attachChild(wheel);

		super.initRoom();
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, Scene.ITouchArea pTouchArea, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		try {
			if (mainScene.isDialogShowed()) {
				return false;
			}
			// action from base room
			if (super.onAreaTouched(pSceneTouchEvent, pTouchArea, pTouchAreaLocalX, pTouchAreaLocalY))
				return true;

			if (pSceneTouchEvent.isActionDown()) {
				// The shovel can be picked up only while it is not already in the inventory.
				// Picking it up uses the tap, so it cannot also dig on the same touch.
				if (shovel.equals(pTouchArea) && !isInventoryItem(shovel)) {
					addItem(shovel);
					return true;
				}

				// Only pieces 0 through groundPartsRemoved are tested. With one piece dug, pieces
				// 0 and 1 are checked; piece 0 is already fading below alpha 1, so only piece 1
				// can count, and piece 2 is ignored.
				if (groundPartsRemoved < 3) {
					for (int i = 0; i < groundPartsRemoved+1; i++) {
						if (groundParts[i].equals(pTouchArea) && isSelectedItem(shovel) && groundParts[i].getAlpha() == 1) {
							SoundsEnum.SUCCESS.play();
							groundPartsRemoved++;
							// Fades the piece over one second. Its alpha dropping below 1 is what
							// stops the loop above from counting it again.
							groundParts[i].registerEntityModifier(new AlphaModifier(1f, 1, 0));
							if (groundPartsRemoved == 3) {
								// After a half-second delay, the water moves from its current x to
								// 0 over one second. Its finish listener then starts the wheel.
								water.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(0.5f), new MoveXModifier(1, water.getX(), 0, new EntityModifierListenerAdapter() {
									@Override
									public void onModifierFinished(
											IModifier<IEntity> pModifier,
											IEntity pItem) {
										// The wheel spins forever, one turn every five seconds. A
										// separate delay on the wheel opens the doors 1.5 seconds
										// later without waiting for a full turn.
										wheel.registerEntityModifier(new LoopEntityModifier(new RotationModifier(5, 360, 0)));
										wheel.registerEntityModifier(new DelayModifier(1.5f, new EntityModifierListenerAdapter() {
											@Override
											public void onModifierFinished(
													IModifier<IEntity> pModifier,
													IEntity pItem) {
												// success
												openDoors();
											}
										}));
									}
								})));
							}
							return true;
						}
					}
				}
			}
		} catch (Exception ex) {}

		// Reached for touches that are not action-down or that hit nothing handled. It is also
		// reached when the try block threw, because that exception is swallowed.
		return false;
	}

	@Override
	public void passLevel() {
		super.passLevel();
	}
}
