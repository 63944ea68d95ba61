/*
 * Challenge room that runs a FullSquareGame mini game and uses stage "80" as its stageName.
 * initRoom builds a level shop from three goods and three pack goods taken from the main shop,
 * loads saved level-shop state into it, then creates the ShopController for it. passLevel holds
 * off the base level pass until the mini game's vanish has finished.
 */
package com.velnenix.escapeaction.scenes.stages;

import com.velnenix.escapeaction.minigames.fullsquare.FullSquareGame;
import com.velnenix.escapeaction.objects.StringsResources;
import com.velnenix.escapeaction.scenes.ChallengeRoom;
import com.velnenix.escapeaction.scenes.GameScene;
import com.velnenix.escapeaction.scenes.shop.ShopController;
import com.velnenix.escapeaction.scenes.shop.goods.Goods;
import com.velnenix.escapeaction.scenes.shop.goods.MasterGoods;
import com.velnenix.escapeaction.scenes.shop.goods.PackGoods;
import com.velnenix.escapeaction.scenes.shop.goods.TimeGoods;
import com.velnenix.escapeaction.utils.EntityModifierListenerAdapter;
import com.velnenix.escapeaction.utils.Saver;

import java.util.ArrayList;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.util.modifier.IModifier;

public class Stage100 extends ChallengeRoom {

    public Stage100(GameScene gameScene) {
        super(gameScene, StringsResources.CHALLENGE_ROOM_FULLSQUARE_TARGET);

        setMiniGame(new FullSquareGame(this, 2));
        startChallenge();
    }

    @Override
    protected void initRoom() {

        stageName = "80";
        initSides(165, 183, 256, 512);

        // Indexes 2 and 3 are read, so the main shop must hold at least four pack goods.
        ArrayList<PackGoods> packGoods = gameModel.getMainShopModel().getPackGoods();
        // Two arrays of three entries each; the second reuses pack index 3 twice.
        getGameModel().createLevelShopModel(
                new Goods[]{new TimeGoods(4, 2, 40, 20), new TimeGoods(5, 3, 100, -1), new MasterGoods()},
                new Goods[]{packGoods.get(3), packGoods.get(3), packGoods.get(2)});

        // Runs after the level shop model exists, so saved goods are loaded into the model just
        // built.
        Saver.loadLevelShopGoods(gameModel.getLevelShopModel());

        // Created last, once the model is filled and loaded.
        shopController = new ShopController(gameModel, this);
    }

    @Override
    public void passLevel() {
        addExtraTime(-1);

        // The level is passed only in onModifierFinished, after the vanish has run to its end.
        miniGame.vanish(new EntityModifierListenerAdapter() {
            @Override
            public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
                // Stage100.super is needed inside the anonymous listener to reach ChallengeRoom's
                // passLevel rather than this override, which would start another vanish.
                Stage100.super.passLevel();
            }
        });
    }

}
