/*
 * Reacts to a dial rotation animation starting and finishing. While the dial turns, the stage's
 * active flag is cleared. When it stops, the final angle becomes one digit character, which is
 * appended to the stage's input history and checked against the solution.
 */
package app.stage;

import java.util.ArrayList;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.util.modifier.IModifier;

import app.sound.SoundBank;
import app.text.DraggableSprite;

public final class DialSpinListener implements IEntityModifier.IEntityModifierListener
{
	public final LampStage scene;
	public final float angle;
	
	public DialSpinListener(LampStage newScene, float newAngle)
	{
		scene = newScene;
		angle = newAngle;
	}
	
	@Override
	public final void onModifierFinished(IModifier modifier, IEntity entity)
	{
		scene.active = true;
		
		// Wrapping the angle into one turn and dividing by the stage's step gives a slot index.
		// The int cast truncates, so any angle inside a step maps to that step's slot, and the
		// same index picks the glow to fade.
		int sprite = (int)(angle % 360.0f / scene.ANGLE_STEP);		
		
		String input = String.valueOf((char)(scene.NUMBER_START + sprite));
		
		scene.inputHistory += input;

		if (scene.solution.startsWith(scene.inputHistory))
		{
		    SoundBank.soundD.play();
		    ((DraggableSprite)scene.glows.get(sprite)).fadeOut();
		    
			if (scene.inputHistory.equals(scene.solution))
			    scene.solve();
		}
		else
		{
		    // A wrong digit clears the whole history and hides every glow, so entry restarts from
		    // the first digit.
		    scene.inputHistory = "";
		    
		    for (DraggableSprite glow: (ArrayList<DraggableSprite>)scene.glows)
		    	glow.setAlpha(0.0f);
		}
	}

	@Override
	public final void onModifierStarted(IModifier modifier, IEntity entity)
	{
		scene.active = false;
	}
}
