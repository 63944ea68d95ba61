/*
 * Listener for Stage221 modifiers, created with an index into rightColumn. When the modifier for
 * the last index finishes, it clears the entered code and sets introPending. It also shows every
 * sprite in both columns again and moves the left column to x -50 and the right column to x 450,
 * both at y -37, in StagePosition-adjusted units.
 */
package com.velnenix.escapeaction.scenes.stages;

import com.velnenix.escapeaction.utils.StagePosition;
import com.velnenix.escapeaction.objects.StageSprite;
import java.util.ArrayList;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.util.modifier.IModifier;

public final class ResetPositionListener implements IEntityModifier.IEntityModifierListener
{
	public final Stage221 owner;
	public final int targetIndex;
	
	public ResetPositionListener(Stage221 owner, int targetIndex)
	{
		this.owner = owner;
		this.targetIndex = targetIndex;
	}
	
	
	
	@Override
	public void onModifierStarted(IModifier<IEntity> arg0, IEntity arg1)
	{
	}
	
	
	
	@Override
	public void onModifierFinished(IModifier<IEntity> arg0, IEntity arg1)
	{
		int last = owner.rightColumn.size() - 1;
		// Listeners created for any other index do nothing when their modifier finishes, so the
		// reset happens once and not once per sprite.
		if (targetIndex == last)
		{
			owner.enteredCode = "";
			owner.introPending = true;
			for (StageSprite s : (ArrayList<StageSprite>) owner.leftColumn)
			{
				s.setVisible(true);
				s.setPosition(StagePosition.applyH(-50), StagePosition.applyV(-37));
			}
			for (StageSprite s : (ArrayList<StageSprite>) owner.rightColumn)
			{
				s.setVisible(true);
				s.setPosition(StagePosition.applyH(450), StagePosition.applyV(-37));
			}
		}
	}
}
