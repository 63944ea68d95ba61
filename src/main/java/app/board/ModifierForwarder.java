/*
 * Relays each finished-modifier callback to the listener given at construction; other callbacks
 * keep the base class behaviour.
 */
package app.board;

import app.touch.EmptyModifierListener;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.util.modifier.IModifier;

public final class ModifierForwarder extends EmptyModifierListener
{
	public final EmptyModifierListener orignalSink;

	public ModifierForwarder(EmptyModifierListener sink) {
		orignalSink = sink;
	}

	@Override
	public final void onModifierFinished(IModifier aModifier, IEntity pItem) {
		orignalSink.onModifierFinished(aModifier, pItem);
	}
}
