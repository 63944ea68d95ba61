/*
 * Drives the main shop dialog. It owns a MainShopView, tracks the selected tab and whether the
 * per-goods sub-dialog is open, and routes taps to tabs, goods, close and buy buttons. A purchase
 * runs a command looked up by the goods' class, with the current stage or the scene as callback.
 * showShopView and hideShopView flag the scene as showing a dialog, attach or detach the view, and
 * defer touch registration to the engine's update thread.
 */
package com.velnenix.escapeaction.scenes.shop;

import com.velnenix.escapeaction.GameModel;
import com.velnenix.escapeaction.objects.AbstractController;
import com.velnenix.escapeaction.objects.DialogScene;
import com.velnenix.escapeaction.scenes.CoreScene;
import com.velnenix.escapeaction.scenes.GameScene;
import com.velnenix.escapeaction.scenes.shop.command.IPurchaseCallBack;
import com.velnenix.escapeaction.scenes.shop.command.IPurchaseCommand;
import com.velnenix.escapeaction.scenes.shop.command.PurchaseCommandHashmap;
import com.velnenix.escapeaction.scenes.shop.goods.Goods;
import com.velnenix.escapeaction.scenes.shop.panel.Panel;
import com.velnenix.escapeaction.vo.Constants;
import com.velnenix.escapeaction.vo.enums.SoundsEnum;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;

public class MainShopController extends AbstractController {
    private MainShopView shopView;
    private PurchaseCommandHashmap purchaseCommandHashmap;
    /**
     * Index of the open tab. It survives hiding, so showShopView reopens the same tab.
     */
    private int selectedTab = 0;

    private CoreScene scene;
    private GameModel gameModel;
    /**
     * True while the goods sub-dialog is open. Then only its close and buy buttons, plus the money
     * view, react to taps.
     */
    private boolean isShopDialogShowed = false;

    public MainShopController(GameModel gameModel, CoreScene scene) {
        this.gameModel = gameModel;
        this.scene = scene;
        this.shopView = new MainShopView(scene, gameModel);
        purchaseCommandHashmap = new PurchaseCommandHashmap();
    }

    public MainShopView getShopView() {
        return shopView;
    }

    public void attachChild(){
        scene.attachChild(shopView);
    }

    /**
     * Hit tests use the touch coordinates, not pTouchArea. The money view is checked first in
     * every state: it closes any open sub-dialog and switches to tab 1. Returns false when nothing
     * was hit.
     */
    @Override
    public boolean processTap(Scene.ITouchArea pTouchArea, TouchEvent pSceneTouchEvent) {
        if (shopView.getMoneyView().getBackground().contains(
                pSceneTouchEvent.getX(),
                pSceneTouchEvent.getY())) {
            SoundsEnum.MENU_CLICK.play();
            if (isShopDialogShowed){
                hideShopGoodsView();
            }
            selectedTab = 1;
            shopView.setCurrentPanel(selectedTab);
            return true;
        }
        if (!isShopDialogShowed){
            if (shopView.getCloseButton().contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY())) {
                SoundsEnum.POP_UP_CLOSE.play();
                hideShopView();
                return true;
            }
            for (int i = 0; i < shopView.getTabButtons().size(); i++) {
                if (shopView.getTabButtons().get(i).contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY())) {
                    SoundsEnum.MENU_CLICK.play();
                    selectedTab = i;
                    shopView.setCurrentPanel(i);
                    return true;
                }
            }
            // On tab 1, a tap on goods buys them directly. On other tabs it opens the sub-dialog,
            // but only for goods not yet purchased; a tap on purchased goods falls through.
            Panel curPan = shopView.getPanels().get(selectedTab);
            for (int i = 0; i < curPan.getViews().size(); i++) {//Tap handling for goods display depending on tab
                if (curPan.getViews().get(i).getTouchArea().contains(
                        pSceneTouchEvent.getX(),
                        pSceneTouchEvent.getY())) {
                    if (selectedTab == 1) {
                        buyItem(curPan.getViews().get(i).getGoods());
                        return true;
                    }
                    if (!curPan.getViews().get(i).getGoods().isPurchased()){
                        SoundsEnum.POP_UP_OPEN.play();
                        isShopDialogShowed = true;
                        shopView.showShopGoodsView(i);
                        return true;
                    }
                }
            }
        }else{
            if (shopView.getShopGoodsView().getCloseButton().contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY())) {
                SoundsEnum.POP_UP_CLOSE.play();
                hideShopGoodsView();
                return true;
            }
            if (shopView.getShopGoodsView().getBuyButton().contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY())) {
                buyItem(shopView.getShopGoodsView().getCurrentGoods());
                return true;
            }
        }
        return false;
    }

    /**
     * The cast requires the scene to be a DialogScene. Touch registration runs later on the update
     * thread, so the areas take taps only after that run.
     */
    public void showShopView(){
        ((DialogScene)scene).setDialogShowed(true);
        shopView.getMoneyView().updateMoney();
        scene.attachChild(shopView);
        shopView.setVisible(true);
        shopView.update();
        shopView.setCurrentPanel(selectedTab);
        Constants.defaultContext.getEngine().runOnUpdateThread(new Runnable() {
            @Override
            public void run() {
                shopView.registerTouch();
            }
        });
    }

    /**
     * showShopView first selects the stored tab, and panelNumber then replaces it.
     */
    public void showShopViewAtPanel(int panelNumber){
        showShopView();
        selectedTab = panelNumber;
        shopView.setCurrentPanel(selectedTab);
    }

    public void hideShopView(){
        ((DialogScene)scene).setDialogShowed(false);
        scene.detachChild(shopView);
        shopView.setVisible(false);
        Constants.defaultContext.getEngine().runOnUpdateThread(new Runnable() {
            @Override
            public void run() {
                shopView.unregisterTouch();
            }
        });
    }

    /**
     * The command for the goods' class does the purchase. In a GameScene the current stage must
     * implement IPurchaseCallBack; otherwise the scene itself must. When the command returns
     * false, the controller moves to tab 1 and closes the sub-dialog with the close sound.
     */
    private void buyItem(Goods goods) {
        IPurchaseCommand command = purchaseCommandHashmap.get(goods.getClass());
        IPurchaseCallBack cb;
        if (scene instanceof GameScene) {
            cb = (IPurchaseCallBack) ((GameScene) scene).getCurrentStage();
        } else {
            cb = (IPurchaseCallBack) scene;
        }
        boolean ret = command.onPurchaseAction(cb, goods);
        if (!ret) {
            selectedTab = 1;
            shopView.setCurrentPanel(selectedTab);
            SoundsEnum.POP_UP_CLOSE.play();
            hideShopGoodsView();
        }
    }

    /**
     * Clears the flag so processTap handles the main view's buttons again.
     */
    public void hideShopGoodsView(){
        shopView.hideShopGoodsView();
        isShopDialogShowed = false;
    }
}
