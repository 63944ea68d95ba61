/*
 * Splash scene that shows a full-screen preview image, loads the menu resources in the background,
 * then fades the image out and opens the main menu. A sequence modifier runs a 0.25 s delay, then
 * a 1.1 s delay: showing the sprite when that delay starts and loading resources when it ends. The
 * loading task declares the general, shop, locale and menu resources on the parent manager and
 * loads any that are not yet loaded. When it completes, a 1 s fade runs, after which the scene
 * manager switches to the menu and this scene's child manager unloads everything.
 */
package com.velnenix.escapeaction.scenes;

import android.os.AsyncTask;

import com.velnenix.escapeaction.objects.StageSprite;
import com.velnenix.escapeaction.resources.IAndengineResourceManager;
import com.velnenix.escapeaction.resources.IResourceManager;
import com.velnenix.escapeaction.resources.Resource;
import com.velnenix.escapeaction.resources.scene_resources.GeneralResources;
import com.velnenix.escapeaction.resources.scene_resources.LocalsResources;
import com.velnenix.escapeaction.resources.scene_resources.MenuSceneResources;
import com.velnenix.escapeaction.resources.scene_resources.PreloadSceneResources;
import com.velnenix.escapeaction.resources.scene_resources.ShopResources;
import com.velnenix.escapeaction.utils.EntityModifierListenerAdapter;
import com.velnenix.escapeaction.vo.Constants;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.AlphaModifier;
import org.anddev.andengine.entity.modifier.DelayModifier;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.util.modifier.IModifier;

public class PreviewScene extends CoreScene {
	StageSprite previewSprite;

	public PreviewScene(IAndengineResourceManager resourceManager){
		super(resourceManager);

		// The preload resources must be declared before getTextureRegion asks for "GGPreview".
		new PreloadSceneResources(this.resourceManager).declareResources();

		previewSprite = new StageSprite(0.0F, 0.0F, 480.0F, 800.0F, this.resourceManager.getTextureRegion("GGPreview"), getZIndex());
		previewSprite.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		// Starts fully transparent; the final fade runs from alpha 1 down to 0.
		previewSprite.setAlpha(0f);
		// Timeline: nothing for 0.25 s, show at 0.25 s, and loading starts at 1.35 s.
		previewSprite.registerEntityModifier(new SequenceEntityModifier(
			new DelayModifier(0.25f),
			new DelayModifier(1.1f, new IEntityModifier.IEntityModifierListener() {
				@Override
				public void onModifierStarted(IModifier<IEntity> iEntityIModifier, IEntity iEntity) {
					previewSprite.show();
				}

				@Override
				public void onModifierFinished(IModifier<IEntity> iEntityIModifier, IEntity iEntity) {
					loadMenuTextures();
				}
			})
		));

		this.attachChild(previewSprite);
	}

	private void loadMenuTextures() {
		// The modifier callback fires during the engine update, so the task is started from the UI
		// thread instead.
		Constants.defaultContext.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				new DownloadImageTask().execute();
			}
		});
	}

	private class DownloadImageTask extends AsyncTask<Void, Void, Boolean> {
		@Override
		protected Boolean doInBackground(Void... v) {
			publishProgress();
			// Resources are declared on the parent manager, not on this scene's child manager,
			// which is the one emptied by unloadAll later.
			IResourceManager RM = resourceManager.getParentResourceManager();
			new GeneralResources(RM).declareResources();
			new ShopResources(RM).declareResources();
			new LocalsResources(RM).declareResources();
			new MenuSceneResources(RM).declareResources();
			// Walks every resource the parent manager holds, including ones declared earlier, and
			// loads each unloaded one, blocking this background thread.
			for(int i = 0; i<RM.getResourcesCount(); i++){
				Resource res = RM.getResourceFromIndex(i);
				if(!res.isLoaded()){
					res.load();
				}
			}
			return true;
		}

		@Override
		protected void onProgressUpdate(Void... progress) {
			super.onProgressUpdate(progress);

		}

		@Override
		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);
			try {
				previewSprite.registerEntityModifier(new AlphaModifier(1.0f, 1.0f, 0.0f, new EntityModifierListenerAdapter() {
					@Override
					public void onModifierFinished(IModifier<IEntity> iEntityIModifier, IEntity iEntity) {
						// The menu is set before this scene's resources are unloaded.
						Constants.sceneManager.setMainMenuScreen();
						resourceManager.unloadAll();
					}
				}));
			} catch (IllegalArgumentException ignored) {

			}
		}
	}
}
