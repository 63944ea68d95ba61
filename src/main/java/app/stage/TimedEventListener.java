package app.stage;

import app.touch.EmptyModifierListener;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.util.modifier.IModifier;

/**
 * Only step 10 does anything when the modifier ends: it slides the desk in.
 */
public final class TimedEventListener extends EmptyModifierListener
{
	public final DeskStage owner;
	public final int step; 
	
	public TimedEventListener(DeskStage owner, int step)
	{
		this.owner = owner;
		this.step = step;
	}
	
	@Override
	public void onModifierFinished(IModifier<IEntity> modifier, IEntity item) {
		
		if(step == 10)
			owner.slideIn();
	}
}
