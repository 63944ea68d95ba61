/*
 * Base for shop cards placed at the origin with a given z-index. Subclasses supply the tip shown
 * and the area that receives touches. Children are drawn directly, and any exception while drawing
 * quietly ends that frame's pass.
 */
package shop;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.scene.Scene;

import tips.Tip;

public abstract class ItemCard extends Entity {
	
	public ItemCard(final int zIndex) {
		
		super(0f, 0f);
		
		setZIndex(zIndex);
	}
	
	public abstract Tip getItemData();
	
	public abstract Scene.ITouchArea getTouchArea();
	
	@Override
	public final void onManagedDrawChildren(final GL10 pGL, final Camera pCamera) {
		try {
			final ArrayList<IEntity> children = this.mChildren;
			for (final IEntity child : children) {
				child.onDraw(pGL, pCamera);
			}
		} catch (final Exception ignored) { }
	}
	
}
