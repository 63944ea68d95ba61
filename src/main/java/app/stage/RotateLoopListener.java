/*
 * When the watched modifier finishes, sets the shovel level's wheel spinning forever, one turn
 * from 360 to 0 degrees every five seconds, and registers a 1.5-second DelayModifier whose
 * listener is a ModifierActionListener2 built from this listener and 11.
 */
package app.stage;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.DelayModifier;
import org.anddev.andengine.entity.modifier.LoopEntityModifier;
import org.anddev.andengine.entity.modifier.RotationModifier;
import org.anddev.andengine.util.modifier.IModifier;

import app.game.ModifierActionListener2;
import app.touch.EmptyModifierListener;

public final class RotateLoopListener extends EmptyModifierListener {
	public final ShovelLevelScene owner;


	public RotateLoopListener(ShovelLevelScene p) {
		owner = p;
	}


	@Override
	public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
		owner.wheel.registerEntityModifier(new LoopEntityModifier(
				new RotationModifier(5f, 360f, 0f)));
		owner.wheel.registerEntityModifier(new DelayModifier(1.5f,
				new ModifierActionListener2(this, 11)));
	}
}
