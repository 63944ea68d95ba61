package app.stage;

import app.touch.EmptyModifierListener;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.util.modifier.IModifier;

/** The BusyFlagListener keeps the owner locked while the modifier runs. */
public final class BusyFlagListener extends EmptyModifierListener {

	public final CodeLockScene owner;

	/**
	 * Instantiates a new busy flag listener.
	 *
	 * @param owner the owner
	 */
	public BusyFlagListener(CodeLockScene owner) {
		this.owner = owner;
	}

	@Override
	public void onModifierStarted(IModifier pModifier, IEntity pItem) {
		// locked stays true for the modifier's whole run. If two such modifiers overlap, the first
		// to finish clears it.
		owner.locked = true;
	}

	@Override
	public void onModifierFinished(IModifier pModifier, IEntity paramIEntity) {
		owner.locked = false;
	}
}
