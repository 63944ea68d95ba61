/*
 * Base for a shop page: an entity at the origin that draws its children in attach order. It
 * exposes the goods views a subclass stores in views.
 */
package com.velnenix.escapeaction.scenes.shop.panel;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.IEntity;

public class Panel extends Entity{

    /**
     * Null until a subclass constructor assigns it; getViews returns this same list.
     */
    protected ArrayList<AbstractGoodsView> views;

    public ArrayList<AbstractGoodsView> getViews() {
		return views;
	}
    
    public Panel(int zIndex) {
  		super(0,0);
  		this.setZIndex(zIndex);
    }

    @Override
    public void onManagedDrawChildren(GL10 pGL, Camera pCamera) {
        try{
            for(final IEntity entity : this.mChildren) {
                entity.onDraw(pGL, pCamera);
            }
        }catch(Exception e){}
    }
}
