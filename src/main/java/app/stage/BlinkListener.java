/*
 * Blocks movement in the lizard stage while a modifier runs: on start the lizard sprite loops a
 * two-frame animation at 100 ms per frame and canMove goes false, and on finish the animation
 * stops and canMove returns to true.
 */
package app.stage;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.util.modifier.IModifier;

public final class BlinkListener implements IEntityModifier.IEntityModifierListener {
	public final LizardCellStage owner;


	public BlinkListener(LizardCellStage p) {
		owner = p;
	}


	@Override
	public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
		owner.lizardSprite.animate(new long[] { 100, 100 }, true);
		owner.canMove = false;
	}


	@Override
	public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
		owner.lizardSprite.stopAnimation();
		owner.canMove = true;
	}
}
