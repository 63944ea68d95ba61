/*
 * A modifier listener that, once the watched modifier ends, fades out the door of the given
 * BalloonStageScene and plays the click sound; its start callback does nothing.
 */
package app.stage;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.util.modifier.IModifier;

import app.sound.SoundBank;

public final class ResetOnFinishListener implements IEntityModifier.IEntityModifierListener
{
	public final BalloonStageScene screen;
	@Override
	public final void onModifierFinished(IModifier<IEntity> modifier, IEntity entity)
	{
		screen.fadeOutDoor();
		SoundBank.playSound(SoundBank.clickSound);
	}
	 
	@Override
	public final void onModifierStarted(IModifier<IEntity> modifier, IEntity entity) {
	}
	public ResetOnFinishListener(BalloonStageScene screen)
	{
	  this.screen = screen;
	}
	}
