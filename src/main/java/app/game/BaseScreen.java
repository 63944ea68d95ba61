/*
 * An abstract scene base whose constructor packages the texture provider and its activity into a
 * shared holder that subclasses reach through sharedData. showLayer reveals the optional HUD
 * layer, and onPrepare is an empty hook for subclasses to override.
 */
package app.game;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.scene.Scene;

import app.core.SharedHolder;
import app.text.ButtonGroup;
import app.texture.TextureRegionProvider;
import game.achievement.AchievementPresenter;

public abstract class BaseScreen extends Scene {
	public final SharedHolder sharedData;
	public AchievementPresenter gameState;

	public void onPrepare() {
	}
	public ButtonGroup hudLayer;
    
	public BaseScreen(final TextureRegionProvider textureRegionProvider) {
		super();
		// The activity gets its own holder, which is then nested as the tertiary slot of the
		// service holder.
		SharedHolder activityHolder = new SharedHolder(textureRegionProvider.getActivity());
		SharedHolder serviceHolder = new SharedHolder(22, false);
		serviceHolder.secondary = textureRegionProvider;
		serviceHolder.tertiary = activityHolder;
		serviceHolder.primary = textureRegionProvider.getActivity();
		this.sharedData = serviceHolder;
	}

	public void showLayer() {
		if (this.hudLayer != null) {
			this.hudLayer.setVisible(true);
		}
	}

	@Override
	public final void onManagedDrawChildren(GL10 pGL, Camera pCamera) {
		// An exception from any child ends the loop silently, so the children after it are not
		// drawn that frame.
		try {
			for (IEntity e : this.mChildren) {
				e.onDraw(pGL, pCamera);
			}
		} catch (Exception e) {
		}
	}
}
