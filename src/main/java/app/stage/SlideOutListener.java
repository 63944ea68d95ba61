/*
 * A modifier listener for BoxShuffleScene that, when its modifier ends, slides every cover box and
 * cap box off to the left in staggered pairs. It then waits on the key sprite before handing over
 * to SlideOutFinishedListener.
 */
package app.stage;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.DelayModifier;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.MoveXModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.util.modifier.IModifier;

import app.display.ScreenScale;
import app.text.DraggableSprite;

public final class SlideOutListener implements IEntityModifier.IEntityModifierListener
{
	public final BoxShuffleScene scene;

	@Override
	public final void onModifierFinished(IModifier<IEntity> modifier, IEntity entity) 
	{
		// slide each pair of boxes off screen one after another
		float delay = 0.0F;
		  int i = 0;
		  // The loop runs over capBoxes, so coverBoxes needs at least as many entries. Pair i
		  // starts 0.1 seconds after pair i - 1 and moves to x -80, scaled, in 0.25 seconds.
		  while (i < this.scene.capBoxes.size()) {
		   ((DraggableSprite)this.scene.coverBoxes.get(i)).registerEntityModifier(new SequenceEntityModifier(new IEntityModifier[] { new DelayModifier(delay), new MoveXModifier(0.25F, ((DraggableSprite)this.scene.coverBoxes.get(i)).getX(), -80.0F * ScreenScale.scaleX) }));
		   ((DraggableSprite)this.scene.capBoxes.get(i)).registerEntityModifier(new SequenceEntityModifier(new IEntityModifier[] { new DelayModifier(delay), new MoveXModifier(0.25F, ((DraggableSprite)this.scene.capBoxes.get(i)).getX(), -80.0F * ScreenScale.scaleX) }));
		   delay += 0.1F;
		   i += 1;
		 
		  }
		  // The wait equals the summed stagger, so with three pairs the finished listener fires
		  // 0.3 seconds after this callback.
		  this.scene.keySprite.registerEntityModifier(new DelayModifier(delay, new SlideOutFinishedListener(this.scene)));
		  
	}
	 
	@Override
	public final void onModifierStarted(IModifier<IEntity> modifier, IEntity entity) {
	}
	public SlideOutListener(BoxShuffleScene scene)
	{
	  this.scene = scene;
	}
	}
