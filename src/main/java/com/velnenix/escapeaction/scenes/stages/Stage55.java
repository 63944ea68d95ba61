/*
 * Sets up a challenge room built around a mini game and gives it its own level shop. Passing first
 * runs the mini game's vanish animation and only then the parent pass logic. Opening the doors
 * unlocks an achievement before the parent opens them.
 */
package com.velnenix.escapeaction.scenes.stages;

import com.velnenix.escapeaction.minigames.dratatia.DrataTia;
import com.velnenix.escapeaction.objects.StringsResources;
import com.velnenix.escapeaction.scenes.ChallengeRoom;
import com.velnenix.escapeaction.scenes.GameScene;
import com.velnenix.escapeaction.scenes.achievements.AchievementsManager;
import com.velnenix.escapeaction.scenes.achievements.AchievementsType;
import com.velnenix.escapeaction.scenes.shop.ShopController;
import com.velnenix.escapeaction.scenes.shop.goods.Goods;
import com.velnenix.escapeaction.scenes.shop.goods.MasterGoods;
import com.velnenix.escapeaction.scenes.shop.goods.PackGoods;
import com.velnenix.escapeaction.utils.EntityModifierListenerAdapter;
import com.velnenix.escapeaction.utils.Saver;

import java.util.ArrayList;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.util.modifier.IModifier;

public class Stage55 extends ChallengeRoom{
	
	
	
	public Stage55(GameScene aGameScene) {
		super(aGameScene, StringsResources.CHALLENGE_ROOM_15_TARGET);
		
		setMiniGame(new DrataTia(this, 2));

		startChallenge();
	}
	
	protected void initRoom() {
		stageName = "15";
		
		initSides(130, 161, 256, 512);
		
		ArrayList<PackGoods> packGoods = gameModel.getMainShopModel().getPackGoods();
		// The level shop offers a MasterGoods and the third pack from the main shop, so the main
		// shop must hold at least three packs. Saved state is then loaded into this shop before
		// the ShopController is built on the model.
		getGameModel().createLevelShopModel(
											new Goods[] { new MasterGoods() },
											new Goods[] { packGoods.get(2) }
				);
		Saver.loadLevelShopGoods(gameModel.getLevelShopModel());
		shopController = new ShopController(gameModel, this);
	}

	@Override
	public void passLevel() {
		// ChallengeRoom.passLevel runs only after the vanish animation ends.
		miniGame.vanish(new EntityModifierListenerAdapter() {
			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
				Stage55.super.passLevel();
			}
		});
	}
	
	@Override
	protected void openDoors() {
		// The achievement is unlocked before the parent opens the doors.
		AchievementsManager.getInstance().unlockAchievement(AchievementsType.PROGRESS5_ACHIEVEMENT, getAchievementPopUp());
		super.openDoors();
	}

}
