/*
 * When run, unregisters each of the owner's vases and its concrete block from the game's touch
 * areas, so taps on them are no longer delivered.
 */
package app.stage;

import java.util.ArrayList;

import app.text.DraggableSprite;

public final class TouchAreaRemover implements Runnable
{
	public final HammerStageScene owner;

	public TouchAreaRemover(HammerStageScene hammerStageScene)
	{
		this.owner = hammerStageScene;
	}

	@Override
	public final void run()
	{
		for (DraggableSprite vase: (ArrayList<DraggableSprite>) owner.vases)
		{
			owner.game.unregisterTouchArea(vase);
		}
		
		owner.game.unregisterTouchArea(owner.concreteBlock);
	}
}
