// Stands in for AndEngine GLES1's BaseGameActivity: no GL surface; onCreate loads engine, resources and scene, then starts the update loop.
package org.anddev.andengine.ui.activity;

import android.app.Activity;
import android.os.Bundle;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.ui.IGameInterface;

public abstract class BaseGameActivity extends Activity implements IGameInterface {
	protected Engine mEngine;

	@Override
	protected void onCreate(final Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);
		// Everything loads here at once; AndEngine sets up its GL view here and loads resources
		// and scene on the first resume instead.
		this.mEngine = this.onLoadEngine();
		this.onLoadResources();
		final Scene scene = this.onLoadScene();
		this.mEngine.onLoadComplete(scene);
		this.onLoadComplete();
		this.mEngine.start();
	}

	@Override
	protected void onResume() {
		super.onResume();
		this.mEngine.start();
		this.onResumeGame();
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (this.mEngine != null) {
			this.mEngine.stop();
		}
		this.onPauseGame();
	}

	@Override
	protected void onDestroy() {
		if (this.mEngine != null) {
			this.mEngine.stop();
		}
		this.onUnloadResources();
		super.onDestroy();
	}

	public Engine getEngine() {
		return this.mEngine;
	}

	public void runOnUpdateThread(final Runnable pRunnable) {
		this.mEngine.runOnUpdateThread(pRunnable);
	}

	@Override
	public void onUnloadResources() {
	}

	@Override
	public void onPauseGame() {
	}

	@Override
	public void onResumeGame() {
	}
}
