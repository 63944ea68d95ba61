/*
 * Shows the details of one pack item in a dialog with its icon, name, description and price, plus
 * a buy button and a close button. The constructor attaches the background, close button and buy
 * button once. Each call to setCurrentGoods detaches the previous icon, name and description
 * before it attaches new ones, so only one of each stays on the dialog. The price text goes into
 * the buy button's own price field. The close button is returned through the DialogView override.
 */
package com.velnenix.escapeaction.scenes.shop;

import com.velnenix.escapeaction.GameModel;
import com.velnenix.escapeaction.objects.DialogView;
import com.velnenix.escapeaction.objects.StageSprite;
import com.velnenix.escapeaction.resources.IAndengineResourceManager;
import com.velnenix.escapeaction.scenes.CoreScene;
import com.velnenix.escapeaction.scenes.shop.goods.Goods;
import com.velnenix.escapeaction.scenes.shop.goods.PackGoods;
import com.velnenix.escapeaction.scenes.shop.panel.GameGoodsView;
import com.velnenix.escapeaction.utils.StagePosition;
import com.velnenix.escapeaction.vo.Constants;
import com.velnenix.escapeaction.vo.enums.FontsEnum;

import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.util.HorizontalAlign;

public class MainShopGoodsView extends DialogView
{
    private ChangeableText name;
    private ChangeableText description;
    private GameGoodsView icon;
    private CoreScene scene;
    private StageSprite background, closeButton;
    private BuyButton buyButton;
    private Goods currentGoods;
    
    public MainShopGoodsView(GameModel gameModel, CoreScene scene)
    {
        // The dialog and every sprite it creates use the scene's z-index, so the children draw at
        // the same depth as the dialog.
        super(scene, gameModel, scene.getZIndex());
        
        this.scene = scene;
        
        IAndengineResourceManager resourceManager = scene.getResourceManager();
        
        background = new StageSprite(41, 60, 400, 588, resourceManager.getTextureRegion("ShopGoods"), scene.getZIndex());
        this.attachChild(background);
        
        closeButton = new StageSprite(384, 0, 97, 98, resourceManager.getTextureRegion("CloseBtn"), scene.getZIndex());
        this.attachChild(closeButton);
        
        buyButton = new BuyButton(162, 514, 154, 64, resourceManager.getTextureRegion("ShopBuyBtn"), scene.getZIndex());
        this.attachChild(buyButton);
    }
    
    public BuyButton getBuyButton()
    {
        return buyButton;
    }
    
    public Goods getCurrentGoods()
    {
        return currentGoods;
    }
    
    /**
     * Call this before getIcon, which returns null until the first call. The same dialog instance
     * is reused for every item shown.
     */
    public void setCurrentGoods(PackGoods goods)
    {
        this.currentGoods = goods;
        if (icon != null)
            this.detachChild(icon);
        
        // The assignment inside attachChild keeps the icon field pointing at the attached view, so
        // the next call can detach it.
        this.attachChild(icon = new GameGoodsView(scene, 149, 200, goods, scene.getZIndex()));

        if (name != null) this.detachChild(name);
        name = new ChangeableText(0, 0, FontsEnum.BOOK_ANTIQUA_BALD_WHITE, goods.getName());
        // Centring sets x to applyH(240) minus half the text width, so the text's midpoint sits at
        // stage x 240 after scaling. The y value is centred on stage y 380 the same way.
        name.setPosition(StagePosition.applyH(240) - name.getWidth() / 2, StagePosition.applyV(380) - name.getHeight() / 2);
        name.setColor(0, 0, 0);
        this.attachChild(name);

        if (description != null) this.detachChild(description);
        // The last AndEngine ChangeableText argument caps the characters this text can hold at
        // 100.
        description = new ChangeableText(0, 0, FontsEnum.BOOK_ANTIQUA_BALD_WHITE_24, goods.getDescription(), HorizontalAlign.CENTER, 100);
        // Unlike the name, the description is centred on the raw camera width rather than on a
        // StagePosition-scaled coordinate.
        description.setPosition(Constants.CAMERA_WIDTH / 2.0f - description.getWidth() / 2, StagePosition.applyV(410));
        description.setColor(0, 0, 0);
        this.attachChild(description);

        // show the price without a fraction when it is a whole number
        float price = goods.getPrice();
        // For example, 4.0f casts to 4 and compares equal, so "4" is shown. For 0.99f the cast
        // gives 0, which is not equal, so "0.99" is shown.
        int tmp = (int)price;
        if (tmp == price)
            buyButton.getPrice().setText(Integer.toString(tmp));
        else
            buyButton.getPrice().setText(Float.toString(price));
    }

    @Override
    public StageSprite getCloseButton()
    {
        return closeButton;
    }
    
    public GameGoodsView getIcon()
    {
        return icon;
    }
}
