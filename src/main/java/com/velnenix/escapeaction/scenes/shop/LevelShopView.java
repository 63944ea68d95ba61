/*
 * Builds the level shop overlay on a TopRoom: a dimming rectangle, a dialog background, one
 * GoodsView and one tab button per goods entry, a close button, a buy button and a money view. The
 * constructor creates all of these hidden. attachToScene, registerTouch, unregisterTouch and
 * setVisible add, wire, show or hide them. selectItem and showAsPurchased change which goods is
 * shown and whether the buy button appears. Goods views and buttons share their indexes with the
 * model's goods list.
 */
package com.velnenix.escapeaction.scenes.shop;

import android.opengl.GLES11;
import android.util.Log;

import com.velnenix.escapeaction.GameModel;
import com.velnenix.escapeaction.objects.StageObject;
import com.velnenix.escapeaction.objects.StageSprite;
import com.velnenix.escapeaction.resources.IAndengineResourceManager;
import com.velnenix.escapeaction.scenes.TopRoom;
import com.velnenix.escapeaction.scenes.money.MoneyView;
import com.velnenix.escapeaction.scenes.shop.goods.GoodsView;
import com.velnenix.escapeaction.utils.StagePosition;

import java.util.ArrayList;

import org.anddev.andengine.entity.primitive.Rectangle;

public class LevelShopView {
    /**
     * Added to the room depth to give every part a z index of room depth plus 10000.
     */
    private int shopZIndex = 10000;
    private TopRoom room;
    private MoneyView moneyView;
    private GameModel gameModel;
    private Rectangle back;
    private StageSprite background;
    private LevelShopModel levelShopModel;
    private ArrayList<GoodsView> goodsViews;
    private StageSprite closeButton;
    private ArrayList<StageObject> goodsButtons;
    private BuyButton buyButton;

    public GameModel getGameModel() {
        return gameModel;
    }

    public StageSprite getCloseButton() {
        return closeButton;
    }

    public MoneyView getMoneyView() {
        return moneyView;
    }

    public void setMoneyView(MoneyView moneyView) {
        this.moneyView = moneyView;
    }

    public LevelShopView(GameModel gameModel, TopRoom room) {
        this.gameModel = gameModel;
        this.room = room;
        IAndengineResourceManager resourceManager = room.getMainScene().getResourceManager();
        // Covers the whole 480 by 800 stage, scaled through StagePosition, in black at 75 percent
        // opacity.
        back = new Rectangle(0, 0,
                StagePosition.applyH(480), StagePosition.applyV(800));
        back.setBlendFunction(GLES11.GL_SRC_ALPHA, GLES11.GL_ONE_MINUS_SRC_ALPHA);
        back.setColor(0.0f, 0.0f, 0.0f);
        back.setAlpha(0.75f);
        back.setZIndex(room.getDepth() + shopZIndex);
        background = new StageSprite(0, 80, 480, 545,
                resourceManager.getTextureRegion("HelpDialog"),
                room.getDepth() + shopZIndex);
        levelShopModel = gameModel.getLevelShopModel();
        goodsViews = new ArrayList<GoodsView>();
        // Without a shop model, no goods views or buttons are made, and selectItem then only hides
        // the buy button.
        if (levelShopModel != null) {
            for (int i = 0; i < levelShopModel.getGoods().size(); i++) {
                // Goods i is paired with packs i, so the packs list must be at least as long as
                // the goods list, or get throws IndexOutOfBoundsException. Every view shares
                // position 84, 222, and selectItem shows one at a time.
                goodsViews.add(new GoodsView(84, 222, levelShopModel.getGoods().get(i), levelShopModel.getPacks().get(i),
                        room, gameModel.getMoneyModel(), room.getDepth() + shopZIndex));
            }
        }
        closeButton = new StageSprite(384, 0, 97, 98,
                resourceManager.getTextureRegion("CloseBtn"),
                room.getDepth() + shopZIndex);
        goodsButtons = new ArrayList<StageObject>();
        // Buttons sit in a row 115 apart: x is 61, 176 and 291 for the first three. Each uses the
        // tiled region named after the goods texture plus "Btn".
        for (int i = 0; levelShopModel != null && i < levelShopModel.getGoods().size(); i++) {
            Log.i("Textures", "Name: " + levelShopModel.getGoods().get(i).getTextureName() + "Btn");
            goodsButtons.add(new StageObject(61 + 115 * i, 98, 128, 102,
                    resourceManager.getTiledTextureRegion(levelShopModel.getGoods().get(i).getTextureName() + "Btn"),
                    0, room.getDepth() + shopZIndex));
        }
        // With a single goods entry, its button is made fully transparent, but it stays visible
        // and registered for touch.
        if (goodsButtons.size() == 1){
            goodsButtons.get(0).setBlendFunction(GLES11.GL_SRC_ALPHA, GLES11.GL_ONE_MINUS_SRC_ALPHA);
            goodsButtons.get(0).setAlpha(0f);
        }
        buyButton = new BuyButton(162, 514, 154, 64,
                resourceManager.getTextureRegion("ShopBuyBtn"),
                room.getDepth() + shopZIndex);
        moneyView = new MoneyView(room.getMainScene(), gameModel.getMoneyModel(),
                room.getDepth() + shopZIndex);
        // Starts hidden, so attaching the parts shows nothing until setVisible(true).
        setVisible(false);
    }

    public ArrayList<GoodsView> getGoodsViews() {
        return goodsViews;
    }

    public void setGoodsViews(ArrayList<GoodsView> goodsViews) {
        this.goodsViews = goodsViews;
    }

    public ArrayList<StageObject> getGoodsButtons() {
        return goodsButtons;
    }

    public void setGoodsButtons(ArrayList<StageObject> goodsButtons) {
        this.goodsButtons = goodsButtons;
    }

    public Rectangle getBack() {
        return back;
    }

    public void setBack(Rectangle back) {
        this.back = back;
    }

    public void attachToScene() {
        room.attachChild(back);
        for (GoodsView view : goodsViews) {
            room.attachChild(view);
        }
        for (StageObject but : goodsButtons) {
            room.attachChild(but);
        }
        room.attachChild(background);
        room.attachChild(closeButton);
        room.attachChild(buyButton);
        room.attachChild(moneyView);
    }

    /**
     * Registers the buy button, every goods button and each goods view's picture; unregisterTouch
     * removes the same set.
     */
    public void registerTouch() {
        room.registerTouchArea(buyButton);
        for (StageObject but : goodsButtons) {
            room.registerTouchArea(but);
        }
        for (GoodsView view : goodsViews) {
            room.registerTouchArea(view.getPic());
        }
    }

    public void unregisterTouch() {
        room.unregisterTouchArea(buyButton);
        for (StageObject but : goodsButtons) {
            room.unregisterTouchArea(but);
        }
        for (GoodsView view : goodsViews) {
            room.unregisterTouchArea(view.getPic());
        }
    }

    public void setVisible(boolean visible) {
        back.setVisible(visible);
        buyButton.setVisible(visible);
        for (GoodsView view : goodsViews) {
            view.setVisible(visible);
        }
        for (StageObject but : goodsButtons) {
            but.setVisible(visible);
        }
        background.setVisible(visible);
        moneyView.setVisible(visible);
        closeButton.setVisible(visible);
    }

    public BuyButton getBuyButton() {
        return buyButton;
    }

    public void setBuyButton(BuyButton buyButton) {
        this.buyButton = buyButton;
    }

    /**
     * itemNumber must be below the number of goods views. Tile 1 marks the chosen button and tile
     * 0 the others, and only the chosen view is made visible.
     */
    public void selectItem(int itemNumber) {
        if (goodsViews.isEmpty()) {
            buyButton.setVisible(false);
            return;
        }
        for (int i = 0; i < goodsButtons.size(); i++) {
            if (i == itemNumber) {
                goodsButtons.get(i).setCurrentTileIndex(1);
                goodsViews.get(i).setVisible(true);
            } else {
                goodsButtons.get(i).setCurrentTileIndex(0);
                goodsViews.get(i).setVisible(false);
            }
        }
        // Whole prices drop the decimal part, so 2.0 shows as "2", while 1.99 stays "1.99".
        float price = goodsViews.get(itemNumber).getGoods().getPrice();
        int priceInt = (int) price;
        if (priceInt == price) {
            buyButton.getPrice().setText(Integer.toString(priceInt));
        } else {
            buyButton.getPrice().setText(Float.toString(price));
        }
        if (goodsViews.get(itemNumber).isPurchased()) {
            buyButton.setVisible(false);
        } else {
            buyButton.setVisible(true);
        }
    }

    /**
     * Finds the first view whose goods id equals packId; an unknown id changes nothing. For ids 3
     * to 5, every view from index 0 up to the match is shown as purchased and its goods is
     * flagged. So a match at index 2 also marks indexes 0 and 1. Other ids switch only the
     * matching view.
     */
    public void showAsPurchased(int packId) {
        for (int i = 0; i < goodsViews.size(); i++) {
            if (goodsViews.get(i).getGoods().getId() == packId) {
                if (packId >= 3 && packId <= 5){
                    for (int j = 0; j <= i; j++){
                        goodsViews.get(j).showAsPurchased();
                        getGoodsViews().get(j).getGoods().setPurchased(true);
                    }
                }else {
                    goodsViews.get(i).showAsPurchased();
                }
                buyButton.setVisible(false);
                break;
            }
        }
    }
}
