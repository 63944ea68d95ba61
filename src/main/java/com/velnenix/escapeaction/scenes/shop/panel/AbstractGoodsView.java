/*
 * Base for one shop item's view: an entity at the origin whose children hold the real coordinates.
 * It draws them in the order they were attached. Subclasses supply the touch area and the goods
 * item it stands for.
 */
package com.velnenix.escapeaction.scenes.shop.panel;

import com.velnenix.escapeaction.scenes.shop.goods.Goods;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.scene.Scene;

public abstract class AbstractGoodsView extends Entity {

	public AbstractGoodsView(int zIndex) {
		super(0,0);
        setZIndex(zIndex);
	}

	@Override
	public void onManagedDrawChildren(GL10 pGL, Camera pCamera) {
		try{
 			for(final IEntity entity : this.mChildren) {
 					entity.onDraw(pGL, pCamera);
 			}	
		}catch(Exception e){}
	}

    /**
     * A caller matches a touched area against this to reach the item through getGoods.
     */
    public abstract Scene.ITouchArea getTouchArea();

    public abstract Goods getGoods();
}
