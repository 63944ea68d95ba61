/*
 * Handles taps on the in-level shop view and buying from it. processTap tests regions in a fixed
 * order: money view, item buttons, buy button, then item pictures. The first region hit consumes
 * the tap. showShopView pauses the room, hides the hint icon and registers the view's touch areas,
 * and showHintIcon reverses each of these. buyItem runs the purchase command for the selected
 * goods, saves the level shop model on success and otherwise opens the main shop.
 */
package com.velnenix.escapeaction.scenes.shop;

import android.util.Log;

import com.velnenix.escapeaction.GameModel;
import com.velnenix.escapeaction.objects.AbstractController;
import com.velnenix.escapeaction.scenes.TopRoom;
import com.velnenix.escapeaction.scenes.shop.command.PurchaseCommandHashmap;
import com.velnenix.escapeaction.scenes.shop.goods.Goods;
import com.velnenix.escapeaction.scenes.shop.goods.GoodsView;
import com.velnenix.escapeaction.scenes.shop.goods.MasterGoods;
import com.velnenix.escapeaction.utils.Saver;
import com.velnenix.escapeaction.vo.Constants;
import com.velnenix.escapeaction.vo.enums.SoundsEnum;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;

public class ShopController extends AbstractController
{
	private TopRoom topRoom;

    private LevelShopView levelShopView;
	private GameModel gameModel;

    private PurchaseCommandHashmap purchaseCommandHashmap;

	/**
	 * The selection persists between openings because showShopView reselects it. It indexes both
	 * getGoodsButtons and getGoodsViews.
	 */
	private int selectedItem = 0;
    private boolean isShopViewShowed = false;
	
	public ShopController(GameModel gameModel, TopRoom topRoom)
	{
		this.gameModel = gameModel;
		this.topRoom = topRoom;
        levelShopView = new LevelShopView(gameModel, topRoom);

        purchaseCommandHashmap = new PurchaseCommandHashmap();
	}
	
	public LevelShopView getLevelShopView()
	{
		return levelShopView;
	}

	public void setLevelShopView(LevelShopView levelShopView)
	{
		this.levelShopView = levelShopView;
	}

    @Override
    public boolean processTap(Scene.ITouchArea pTouchArea, TouchEvent pSceneTouchEvent)
    {
		Log.i("DATA", "MYDATA processTap SHOP CONTROLLER");

		// CHECK MONEY VIEW
		if (levelShopView.getMoneyView().getBackground().contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY()))
        {
            SoundsEnum.MENU_CLICK.play();
            showHintIcon();
            topRoom.getMainScene().showMainShopView();
			return true;
        }
		
		// CHECK CURRENT GOODS
        for (int i = 0; i < levelShopView.getGoodsButtons().size(); i++)
        {
            if (levelShopView.getGoodsButtons().get(i).contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY()))
            {
				// When only one item exists, a tap on it is still consumed but plays no sound and
				// changes nothing.
				if (levelShopView.getGoodsButtons().size() > 1)
				{
                    SoundsEnum.MENU_CLICK.play();
					selectedItem = i;
					levelShopView.selectItem(selectedItem);
				}
				return true;
            }
        }
		
		// BUY BUTTON
		if (levelShopView.getBuyButton().contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY()))
        {
			// A hidden buy button still consumes taps in its area; it only skips the purchase.
			if (levelShopView.getBuyButton().isVisible())
                buyItem();
			return true;
        }
		
		// MASTER ITEM
        for (GoodsView view : levelShopView.getGoodsViews())
        {
            // A hit on any picture leads to a check of the item at selectedItem. If that item is
            // purchased MasterGoods, the level is passed and the shop closes.
            if (view.getPic().contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY()))
            {
                if (levelShopView.getGoodsViews().get(selectedItem).getGoods() instanceof MasterGoods && levelShopView.getGoodsViews().get(selectedItem).isPurchased())
                {
                    topRoom.passLevel();
                    showHintIcon();
                    return true;
                }
            }
        }

		// No region was hit, so the tap is reported as not handled.
		return false;
    }
	
	// -------------------------------------------------------------------------------------
	// functions
	// -------------------------------------------------------------------------------------
	
	// -------- level shop view --------
	
	public void showShopView()
	{
		topRoom.setPause(true);
		topRoom.getMainScene().getHintIcon().setVisible(false);
		levelShopView.setVisible(true);
        levelShopView.getMoneyView().updateMoney();
		levelShopView.selectItem(selectedItem);
        // Touch registration waits for the update thread, while isShopViewShowed turns true at
        // once.
        Constants.defaultContext.getEngine().runOnUpdateThread(new Runnable(){
            @Override
            public void run()
            {
                levelShopView.registerTouch();
            }
        });
        isShopViewShowed = true;
	}
	
	public void showHintIcon()
	{
		topRoom.setPause(false);
		topRoom.getMainScene().getHintIcon().setVisible(true);
		levelShopView.setVisible(false);
        Constants.defaultContext.getEngine().runOnUpdateThread(new Runnable(){
            @Override
            public void run()
            {
                levelShopView.unregisterTouch();
            }
        });
        isShopViewShowed = false;
	}
	
	private void buyItem()
	{
        Goods item = levelShopView.getGoodsViews().get(selectedItem).getGoods();
        // The command is chosen by the goods' concrete class, so each goods type has its own
        // purchase action. Its boolean result decides whether the model is saved.
        boolean purchased = purchaseCommandHashmap.get(item.getClass()).onPurchaseAction(topRoom, item);
        if (purchased)
            Saver.saveShopGoods(gameModel.getLevelShopModel());

        // not enough coins: open the main shop at the coins panel
        if (!purchased)
        {
            SoundsEnum.MENU_CLICK.play();
            showHintIcon();
            // showHintIcon runs first, so the level shop is hidden and the room resumed before the
            // main shop opens on panel 1, which is the coin panel.
            topRoom.getMainScene().showMainShopViewAtPanel(1);
        }
    }

    public boolean isShopViewShowed() {
        return isShopViewShowed;
    }

}
