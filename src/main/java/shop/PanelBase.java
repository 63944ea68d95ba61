/*
 * Base for shop panels placed at the origin with a given z-index, carrying an untyped items list.
 * Children draw in list order, and an exception during drawing stops that frame's pass without
 * propagating.
 */
package shop;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.IEntity;

public abstract class PanelBase extends Entity {
	
	public PanelBase(final int zIndex) {
		
		super(0f, 0f);
		
		setZIndex(zIndex);
	}
	
	public ArrayList items;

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
