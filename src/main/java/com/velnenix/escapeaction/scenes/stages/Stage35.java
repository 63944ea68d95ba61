/*
 * Challenge stage that runs the DrataTia mini-game, built with this room and 1, and sets up a
 * level shop for it. When the level is passed, the mini-game vanishes first and only then does the
 * inherited pass logic run. Opening the doors also unlocks the third progress achievement.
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

public class Stage35 extends ChallengeRoom {

    public Stage35(GameScene mainscene) {
        super(mainscene, StringsResources.CHALLENGE_ROOM_15_TARGET);
        setMiniGame(new DrataTia(this, 1));
        // Called after setMiniGame, so the challenge starts with the mini-game already set.
        startChallenge();
    }

    @Override
    protected void initRoom() {
        stageName = "35";
        initSides(130, 161, 256, 512);
        ArrayList<PackGoods> packs = gameModel.getMainShopModel().getPackGoods();
        // Needs at least three pack goods in the main shop, because the one at index 2 is offered
        // alongside a MasterGoods.
        getGameModel().createLevelShopModel(new Goods[]{new MasterGoods()}, new Goods[]{packs.get(2)});
        // Saved state is loaded into the level shop model created on the line above, so this call
        // must follow createLevelShopModel.
        Saver.loadLevelShopGoods(gameModel.getLevelShopModel());
        shopController = new ShopController(gameModel, this);

    }

    @Override
    public void passLevel() {
        miniGame.vanish(new EntityModifierListenerAdapter() {
            @Override
            public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pEntity) {
                // Runs from the vanish modifier's finish callback, so the superclass pass waits
                // until the mini-game has finished vanishing.
                Stage35.super.passLevel();
            }
        });
    }

    @Override
    protected void openDoors() {
        AchievementsManager.getInstance().unlockAchievement(AchievementsType.PROGRESS3_ACHIEVEMENT, getAchievementPopUp());
        super.openDoors();
    }
}
