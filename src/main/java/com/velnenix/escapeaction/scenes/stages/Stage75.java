/*
 * Builds a challenge room that runs a DrataTia mini game and a level shop offering MasterGoods and
 * the third main-shop pack. Passing the level first fades the mini game out, and opening the doors
 * unlocks a progress achievement.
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

public class Stage75 extends ChallengeRoom {
	
	public Stage75(GameScene mainScene) {
		super(mainScene, StringsResources.CHALLENGE_ROOM_15_TARGET);
		setMiniGame(new DrataTia(this, 2));
		startChallenge();
	}

	@Override
	protected void initRoom() {
		stageName = "15";

		initSides(130, 161, 256, 512);

		ArrayList<PackGoods> packGoods = gameModel.getMainShopModel().getPackGoods();
		// Builds the level shop from a master item and the pack at index 2 of the main shop's pack
		// list.
		getGameModel().createLevelShopModel(new Goods[]{new MasterGoods()}, new Goods[]{packGoods.get(2)});
		// Saved level-shop state is loaded before the ShopController is built, so the controller
		// sees the restored goods.
		Saver.loadLevelShopGoods(gameModel.getLevelShopModel());
		shopController = new ShopController(gameModel, this);
	}

	@Override
	public void passLevel() {
		// super.passLevel runs only once the vanish animation has finished, so the mini game is
		// gone before the level completes.
		miniGame.vanish(new EntityModifierListenerAdapter() {
			@Override
			public void onModifierFinished(IModifier<IEntity> modifier, IEntity item) {
				Stage75.super.passLevel();
			}
		});
	}

	@Override
	protected void openDoors() {
		// The achievement is unlocked before the doors open.
		AchievementsManager.getInstance().unlockAchievement(AchievementsType.PROGRESS7_ACHIEVEMENT, getAchievementPopUp());
		super.openDoors();
	}
}
