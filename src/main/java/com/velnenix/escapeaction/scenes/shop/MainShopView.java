/*
 * The main shop dialog, with a background and title, two goods panels, one tab button per panel
 * and a close button. It also builds a MainShopGoodsView detail dialog that is attached only on
 * demand. setCurrentPanel shows one panel and hides the other, switching tab tiles and the panels'
 * touch areas to match. registerTouch and unregisterTouch cover only the close and tab buttons.
 * showShopGoodsView and update read panel 0 and cast its views, so that panel must hold pack
 * goods.
 */
package com.velnenix.escapeaction.scenes.shop;

import com.velnenix.escapeaction.GameModel;
import com.velnenix.escapeaction.objects.DialogView;
import com.velnenix.escapeaction.objects.StageObject;
import com.velnenix.escapeaction.objects.StageSprite;
import com.velnenix.escapeaction.resources.IAndengineResourceManager;
import com.velnenix.escapeaction.scenes.CoreScene;
import com.velnenix.escapeaction.scenes.shop.goods.PackGoods;
import com.velnenix.escapeaction.scenes.shop.panel.AbstractGoodsView;
import com.velnenix.escapeaction.scenes.shop.panel.CoinGoodsPanel;
import com.velnenix.escapeaction.scenes.shop.panel.GameGoodsPanel;
import com.velnenix.escapeaction.scenes.shop.panel.GameGoodsView;
import com.velnenix.escapeaction.scenes.shop.panel.Panel;
import com.velnenix.escapeaction.vo.Constants;

import java.util.ArrayList;

public class MainShopView extends DialogView
{
    private StageSprite background, title;
    /**
     * Tab button i belongs to panel i. setCurrentPanel indexes both lists with the same counter.
     */
    private ArrayList<StageObject> tabButtons;
    private ArrayList<Panel> panels;
    private StageSprite closeButton;
    private MainShopGoodsView shopGoodsView;
    private CoreScene scene;
    
    public ArrayList<StageObject> getTabButtons()
    {
        return tabButtons;
    }
    
    public ArrayList<Panel> getPanels()
    {
        return panels;
    }
    
    @Override
    public StageSprite getCloseButton()
    {
        return closeButton;
    }
    
    public void setCloseButton(StageSprite closeButton)
    {
        this.closeButton = closeButton;
    }
    
    public MainShopGoodsView getShopGoodsView()
    {
        return shopGoodsView;
    }
    
    public MainShopView(CoreScene scene, GameModel gameModel)
    {
        super(scene, gameModel, scene.getZIndex());
        
        this.scene = scene;
        
        IAndengineResourceManager resourceManager = scene.getResourceManager();
        
        background = new StageSprite(0, 82, 480, 592, resourceManager.getTextureRegion("ShopBack"), scene.getZIndex());
        title = new StageSprite(116, 72, 248, 73, resourceManager.getTextureRegion("LabelShopTitle"), scene.getZIndex());
        this.attachChild(background);
        this.attachChild(title);
        
        panels = new ArrayList<Panel>();
        // The order matters: index 0 is the pack panel, which showShopGoodsView and update cast.
        // Index 1 is the coin panel, which ShopController opens through
        // showMainShopViewAtPanel(1).
        panels.add(new GameGoodsPanel(scene, gameModel.getShopModel().getPackGoods(), scene.getZIndex()));
        panels.add(new CoinGoodsPanel(scene, gameModel.getShopModel().getMoneyGoods(), scene.getZIndex()));

        for (int i = 0; i < panels.size(); i++)
        {
            this.attachChild(panels.get(i));
        }
        
        tabButtons = new ArrayList<StageObject>();
        // These are tiled sprites starting on tile 0. setCurrentPanel puts tile 1 on the active
        // tab and tile 0 on the others.
        tabButtons.add(new StageObject(81, 144, 128, 102, resourceManager.getTiledTextureRegion("ShopPackBtn"), 0, scene.getZIndex()));
        tabButtons.add(new StageObject(271, 144, 128, 102, resourceManager.getTiledTextureRegion("ShopCoinBtn"), 0, scene.getZIndex()));
        for (StageObject btn : tabButtons)
        {
            this.attachChild(btn);
        }
        
        closeButton = new StageSprite(384, 0, 97, 98, resourceManager.getTextureRegion("CloseBtn"), scene.getZIndex());
        this.attachChild(closeButton);
        
        // The detail view is created here but not attached. showShopGoodsView attaches it and
        // hideShopGoodsView detaches it.
        shopGoodsView = new MainShopGoodsView(gameModel, scene);
    }

    // -----------------------------------------------------------------------------------
    // tabs controll
    // -----------------------------------------------------------------------------------
    
    public void setCurrentPanel(final int id)
    {
        // For example, with id 1, panel 0 is hidden, tab 0 gets tile 0 and panel 0's item areas
        // are unregistered. Panel 1 becomes visible, tab 1 gets tile 1 and its areas are
        // registered. An id outside 0..1 hides both panels.
        for (int i = 0; i < panels.size(); i++)
        {
            if (i == id)
            {
                panels.get(i).setVisible(true);
                tabButtons.get(i).setCurrentTileIndex(1);
                // The loop variable changes, so it is copied into a final local that the anonymous
                // Runnable can capture.
                final int i2 = i;
                // Touch-area changes are queued on the engine's update thread, so they run there
                // rather than on the calling thread. Visibility and tiles change at once.
                Constants.defaultContext.getEngine().runOnUpdateThread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        for (int j = 0; j < panels.get(i2).getViews().size(); j++)
                        {
                            scene.registerTouchArea(panels.get(i2).getViews().get(j).getTouchArea());
                        }
                    }
                });
            }
            else
            {
                panels.get(i).setVisible(false);
                tabButtons.get(i).setCurrentTileIndex(0);
                final int i2 = i;
                Constants.defaultContext.getEngine().runOnUpdateThread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        for (int j = 0; j < panels.get(i2).getViews().size(); j++)
                        {
                            scene.unregisterTouchArea(panels.get(i2).getViews().get(j).getTouchArea());
                        }
                    }
                });
            }
        }
    }
    
    /**
     * Only the close and tab buttons are registered here. The item touch areas are managed by
     * setCurrentPanel.
     */
    public void registerTouch()
    {
        scene.registerTouchArea(closeButton);
        for (StageObject btn : tabButtons)
        {
            scene.registerTouchArea(btn);
        }
    }
    
    public void unregisterTouch()
    {
        scene.unregisterTouchArea(closeButton);
        for (StageObject btn : tabButtons)
        {
            scene.unregisterTouchArea(btn);
        }
    }
    
    // -----------------------------------------------------------------------------------
    // goods view controll
    // -----------------------------------------------------------------------------------
    
    public void showShopGoodsView(int num)
    {
        // num indexes the views of the pack panel. The goods are loaded and the money display is
        // refreshed before the dialog is attached.
        shopGoodsView.setCurrentGoods((PackGoods) panels.get(0).getViews().get(num).getGoods());
        shopGoodsView.getMoneyView().updateMoney();
        this.attachChild(shopGoodsView);
    }
    
    public void hideShopGoodsView()
    {
        this.detachChild(shopGoodsView);
    }
    
    // -----------------------------------------------------------------------------------
    // update
    // -----------------------------------------------------------------------------------
    public void update()
    {
        // Only the pack panel is refreshed, and each of its views is cast to GameGoodsView.
        ArrayList<AbstractGoodsView> views = panels.get(0).getViews();
        for (int i = 0; i < views.size(); i++)
        {
            ((GameGoodsView)views.get(i)).update();
        }
    }
}
