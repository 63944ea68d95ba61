// Stand-in for AndEngine GLES1 (no GL): listener bookkeeping shared by all modifiers.
package org.anddev.andengine.util.modifier;

import java.util.ArrayList;

public abstract class BaseModifier<T> implements IModifier<T> {
	protected boolean mFinished;
	private boolean mRemoveWhenFinished = true;
	private final ArrayList<IModifierListener<T>> mModifierListeners = new ArrayList<IModifierListener<T>>(2);

	public BaseModifier() {
		this(null);
	}

	public BaseModifier(final IModifierListener<T> pModifierListener) {
		this.addModifierListener(pModifierListener);
	}

	@Override
	public boolean isFinished() {
		return this.mFinished;
	}

	@Override
	public final boolean isRemoveWhenFinished() {
		return this.mRemoveWhenFinished;
	}

	@Override
	public final void setRemoveWhenFinished(final boolean pRemoveWhenFinished) {
		this.mRemoveWhenFinished = pRemoveWhenFinished;
	}

	@Override
	public void addModifierListener(final IModifierListener<T> pModifierListener) {
		if(pModifierListener != null) {
			this.mModifierListeners.add(pModifierListener);
		}
	}

	@Override
	public boolean removeModifierListener(final IModifierListener<T> pModifierListener) {
		return pModifierListener != null && this.mModifierListeners.remove(pModifierListener);
	}

	@Override
	public abstract IModifier<T> deepCopy() throws DeepCopyNotSupportedException;

	protected void onModifierStarted(final T pItem) {
		final ArrayList<IModifierListener<T>> listeners = this.mModifierListeners;
		for(int i = 0; i < listeners.size(); i++) {
			listeners.get(i).onModifierStarted(this, pItem);
		}
	}

	protected void onModifierFinished(final T pItem) {
		final ArrayList<IModifierListener<T>> listeners = this.mModifierListeners;
		for(int i = 0; i < listeners.size(); i++) {
			listeners.get(i).onModifierFinished(this, pItem);
		}
	}
}
