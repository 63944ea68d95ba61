/*
 * Runnable that removes circle number index of the MagicCircleScene from the game scene's touch
 * areas when run.
 */
package app.stage;

import org.anddev.andengine.entity.scene.Scene;

public final class TouchAreaRemover2 implements Runnable
{
	public final MagicCircleScene scene;
	public final int index;
	
	public TouchAreaRemover2(MagicCircleScene scene, int index)
	{
		this.scene = scene;
		this.index = index;
	}
	
	@Override
	public void run() 
	{
		scene.game.unregisterTouchArea((Scene.ITouchArea)scene.circles.get(index));
	}
}
