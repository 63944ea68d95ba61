package app.stage;

import app.touch.EmptyModifierListener;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.util.modifier.IModifier;

/**
 * When the jump ends, the owner may move again, and step 10 also slides the desk in.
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
		owner.moving = false;
		if(step == 10)
			owner.slideIn();
	}
}
