/*
 * Completes a sphere-breaking effect: when the fade modifier it is registered with finishes, it
 * plays the shatter sound, hides the fading sprite and the owner's sphere and sphere light, and
 * shows the broken sphere. It then calls the owner's onSolved; start events are ignored.
 */
package app.stage;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.util.modifier.IModifier;

import app.sound.SoundBank;
import app.text.DraggableSprite;

public final class FadeOutCompletionListener implements IEntityModifier.IEntityModifierListener
{
	public final ItemCodeStage owner;
	public final DraggableSprite fadingSprite;

    public FadeOutCompletionListener(ItemCodeStage stage, DraggableSprite sphere)
    {
        this.owner =  stage;
        fadingSprite = sphere;
    }


	@Override
	public final void onModifierStarted(IModifier<IEntity> arg0, IEntity arg1)
	{
		return;
	}

	@Override
	public final void onModifierFinished(IModifier<IEntity> pEntityModifier, IEntity pEntity)
	{
		SoundBank.shatter.play();
		
		fadingSprite.setVisible(false);
		owner.sphereBroken.setVisible(true);
		owner.sphere.setVisible(false);
		owner.sphereLight.setVisible(false);
		// Called last so the sprite swap is already done when the stage reacts.
		owner.onSolved();
	}


}
