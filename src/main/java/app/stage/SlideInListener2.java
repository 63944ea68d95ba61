/*
 * When the watched modifier finishes, starts two modifiers at once on the ChainStage. One is a 0.3
 * second delay on its drop button, handled by a RevealOnFinishListener. The other is a 0.5 second
 * quint ease-in move of the chain sprite from its current Y to the scaled hidden Y, handled by a
 * ModifierFinishListener3.
 */
package app.stage;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.DelayModifier;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.MoveYModifier;
import org.anddev.andengine.util.modifier.IModifier;
import org.anddev.andengine.util.modifier.ease.EaseQuintIn;

import screen.ScreenScale;

public final class SlideInListener2 implements IEntityModifier.IEntityModifierListener {
	
	public final ChainStage act;
	
	public SlideInListener2(ChainStage act) {
		this.act = act;
	}

	@Override public final void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {}

	@Override public final void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
		act.dropButton.registerEntityModifier(new DelayModifier(0.30f, new RevealOnFinishListener(this)));
		act.chainSprite.registerEntityModifier(new MoveYModifier(0.5f, act.chainSprite.getY(), 
				act.chainHiddenY * ScreenScale.scaleY, new ModifierFinishListener3(this), EaseQuintIn.getInstance()));
	}
}
