/*
 * Shows one pack offer as a textured tile with its label centred on it. Once the pack reports it
 * is purchased, the tile gets a half-transparent overlay and a tick. The tile itself is the touch
 * area. update can be called again after a purchase to add the mark.
 */
package com.velnenix.escapeaction.scenes.shop.panel;

import com.velnenix.escapeaction.objects.StageSprite;
import com.velnenix.escapeaction.scenes.CoreScene;
import com.velnenix.escapeaction.scenes.shop.goods.Goods;
import com.velnenix.escapeaction.scenes.shop.goods.PackGoods;
import com.velnenix.escapeaction.utils.StagePosition;
import com.velnenix.escapeaction.vo.enums.FontsEnum;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.text.ChangeableText;

public class GameGoodsView extends AbstractGoodsView{

	private StageSprite background;
	private PackGoods packGoods;
	private ChangeableText label;
	private StageSprite mask = null;
    private CoreScene scene;
    /**
     * Kept so the sprites created later in showPurchaseStatus share the view's z-index.
     */
    private int zIndex;

    public GameGoodsView(CoreScene scene, int x, int y, PackGoods goods, int zIndex){
        super(zIndex);
        this.setZIndex(zIndex);
        this.scene = scene;
        this.packGoods = goods;
        this.zIndex = zIndex;

        background = new StageSprite(x , y, 190, 175, scene.getResourceManager().getTextureRegion(goods.getTextureName()), zIndex);
        this.attachChild(background);
        label = new ChangeableText(StagePosition.applyH(x + 96), StagePosition.applyV(y + 105), FontsEnum.BOOK_ANTIQUA_BALD_WHITE_18, "Lorem ipsum");
        label.setZIndex(zIndex);
        label.setText(goods.getLabel());
        background.attachChild(label);
        // Centres the label on the point x + 96, y + 105, using the size of the final text.
        label.setPosition(label.getX() - label.getWidth() / 2, label.getY() - label.getHeight() / 2);
        // The label is a child of the background, so subtracting the background's position makes
        // its coordinates relative to the background.
        label.setPosition(label.getX() - background.getX(), label.getY() - background.getY());

        update();
    }

    public StageSprite getBackground(){
        return background;
    }

    @Override
    public Scene.ITouchArea getTouchArea() {
        return background;
    }

    public Goods getGoods() {
        return packGoods;
    }

	public void showPurchaseStatus() {
 		// mask doubles as a flag: the overlay and tick are added once, and repeated calls add
 		// nothing.
 		if(mask == null){
			// Coordinates here are in the background's frame, since the sprite is attached to the
			// background.
			mask = new StageSprite(7, 13,178, 151, scene.getResourceManager().getTextureRegion("ShopPurchasedItem"), zIndex);
			mask.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
			mask.setAlpha(0.5f);
			background.attachChild(mask);
    
            StageSprite tick  =  new StageSprite(60, 36, 78, 80, scene.getResourceManager().getTextureRegion("TickSign"), zIndex);
			background.attachChild(tick);
		}
	}

	/**
	 * Only adds the mark; nothing here removes it again.
	 */
	public void update() {
		if(packGoods.isPurchased()){
			showPurchaseStatus();
		}
	}
}
