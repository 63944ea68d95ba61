/*
 * Plain holder of the game activity and two untyped view maps.
 */
package app.touch;

import java.util.HashMap;

import org.anddev.andengine.ui.activity.BaseGameActivity;

public final class SceneHolder implements SceneContext {
	public BaseGameActivity activity;
	public HashMap viewsByName, viewsById;
	
}
