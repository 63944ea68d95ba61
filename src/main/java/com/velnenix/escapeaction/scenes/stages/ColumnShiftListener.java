/*
 * When the modifier it listens to finishes, advances the owner's step through its sequence and
 * wraps to 0 at the end. It then slides each selected bottom card down by its own height over
 * 0.5s, using a CursorResetListener, and deselects the card. Start events are ignored.
 */
package com.velnenix.escapeaction.scenes.stages;

import java.util.ArrayList;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.MoveYModifier;
import org.anddev.andengine.util.modifier.IModifier;

import com.velnenix.escapeaction.objects.StageSprite;

public final class ColumnShiftListener implements IEntityModifier.IEntityModifierListener
{

	public final Stage224 owner;

    public ColumnShiftListener(Stage224 caller)
    {
        this.owner =  caller;
    }


	@Override
	public final void onModifierStarted(IModifier<IEntity> arg0, IEntity arg1)
	{
		return;
	}

	@Override
	public final void onModifierFinished(IModifier<IEntity> pEntityModifier, IEntity pEntity)
	{
		owner.step++;
		
		// With a sequence of length 4, step 3 becomes 4, which wraps to 0.
		if (owner.step >= owner.sequence.length)
		{
			owner.step = 0;
		}
		
		for (StageSprite sprite: (ArrayList<StageSprite>) owner.bottomCards)
		{
			if (sprite.isSelected())
			{
				float sourceY = sprite.getY();
				// A card at Y 100 with height 50 slides to Y 150.
				float projectedY = sprite.getY() + sprite.getHeight();
				
				MoveYModifier moveSelectedDownModifier = new MoveYModifier(0.5f, sourceY, projectedY, new CursorResetListener(owner));
                sprite.registerEntityModifier(moveSelectedDownModifier);
              
                // The card is deselected at once, so the next finish event does not pick it up
                // again.
                sprite.setSelected(false);
			}
		}
	}
}
