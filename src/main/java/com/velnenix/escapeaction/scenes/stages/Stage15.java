/*
 * Sets up a challenge room whose DrataTia mini game is started in the constructor and which has
 * its own level shop. initRoom builds the shop from one main-shop pack and a MasterGoods discount,
 * restores saved shop state into it, then creates the ShopController. Opening the doors unlocks a
 * progress achievement, and passing the level waits for the mini game to vanish.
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

public class Stage15 extends ChallengeRoom {

    public Stage15(GameScene mainScene) {
        super(mainScene, StringsResources.CHALLENGE_ROOM_15_TARGET);
        setMiniGame(new DrataTia(this, 0));
        startChallenge();
    }

    @Override
    protected void initRoom() {
        stageName = "15";
        initSides(130, 161, 256, 512);

        ArrayList<PackGoods> packGoods = gameModel.getMainShopModel().getPackGoods();
        // Offers the third pack from the main shop list, so that list needs at least three entries
        // or get(2) throws.
        Goods[] goods = {packGoods.get(2)};
        Goods[] discounts = {new MasterGoods()};
        getGameModel().createLevelShopModel(discounts, goods);
        // Saved goods are loaded only after createLevelShopModel, because they fill that model.
        Saver.loadLevelShopGoods(gameModel.getLevelShopModel());
        shopController = new ShopController(gameModel, this);
    }

    @Override
    protected void openDoors() {
        AchievementsManager.getInstance().unlockAchievement(AchievementsType.PROGRESS1_ACHIEVEMENT, getAchievementPopUp());
        super.openDoors();
    }

    @Override
    public void passLevel() {
        miniGame.vanish(new EntityModifierListenerAdapter() {
            @Override
            public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
                // The parent passLevel runs only in the vanish animation's finish callback, after
                // the mini game has gone.
                Stage15.super.passLevel();
            }
        });
    }
}
