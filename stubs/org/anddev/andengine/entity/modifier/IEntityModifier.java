// Stand-in for AndEngine GLES1 (no GL): modifier of an entity. The listener also accepts the erased (IModifier, Object) form.
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.util.modifier.IModifier;

public interface IEntityModifier extends IModifier<IEntity> {
	@Override
	IEntityModifier deepCopy() throws DeepCopyNotSupportedException;

	/* Extends the raw listener on purpose, so that (IModifier<IEntity>, IEntity) and (IModifier, Object) overrides both work. */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public static interface IEntityModifierListener extends IModifier.IModifierListener {
		@Override
		default void onModifierStarted(final IModifier pModifier, final Object pItem) {
			this.onModifierStarted((IModifier<IEntity>) pModifier, (IEntity) pItem);
		}

		@Override
		default void onModifierFinished(final IModifier pModifier, final Object pItem) {
			this.onModifierFinished((IModifier<IEntity>) pModifier, (IEntity) pItem);
		}

		default void onModifierStarted(final IModifier<IEntity> pModifier, final IEntity pItem) {
		}

		default void onModifierFinished(final IModifier<IEntity> pModifier, final IEntity pItem) {
		}
	}
}
