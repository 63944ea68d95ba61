// Stand-in for AndEngine GLES1 (no GL): entity modifiers run one after another.
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.util.modifier.IModifier;
import org.anddev.andengine.util.modifier.SequenceModifier;

@SuppressWarnings("unchecked")
public class SequenceEntityModifier extends SequenceModifier<IEntity> implements IEntityModifier {
	public SequenceEntityModifier(final IEntityModifier... pEntityModifiers) {
		super(pEntityModifiers);
	}

	public SequenceEntityModifier(final IEntityModifierListener pEntityModifierListener, final IEntityModifier... pEntityModifiers) {
		super(pEntityModifierListener, pEntityModifiers);
	}

	public SequenceEntityModifier(final ISubSequenceShapeModifierListener pSubSequenceShapeModifierListener, final IEntityModifier... pEntityModifiers) {
		super(pSubSequenceShapeModifierListener, pEntityModifiers);
	}

	@Override
	public SequenceEntityModifier deepCopy() {
		final IModifier<IEntity>[] copies = this.deepCopySubModifiers();
		final IEntityModifier[] entityModifiers = new IEntityModifier[copies.length];
		for(int i = 0; i < copies.length; i++) {
			entityModifiers[i] = (IEntityModifier) copies[i];
		}
		return new SequenceEntityModifier(entityModifiers);
	}

	/* Extends the raw listener on purpose, so that typed and erased (IModifier, Object, int) overrides both work. */
	@SuppressWarnings("rawtypes")
	public static interface ISubSequenceShapeModifierListener extends SequenceModifier.ISubSequenceModifierListener {
		@Override
		default void onSubSequenceStarted(final IModifier pModifier, final Object pItem, final int pIndex) {
			this.onSubSequenceStarted((IModifier<IEntity>) pModifier, (IEntity) pItem, pIndex);
		}

		@Override
		default void onSubSequenceFinished(final IModifier pModifier, final Object pItem, final int pIndex) {
			this.onSubSequenceFinished((IModifier<IEntity>) pModifier, (IEntity) pItem, pIndex);
		}

		default void onSubSequenceStarted(final IModifier<IEntity> pModifier, final IEntity pItem, final int pIndex) {
		}

		default void onSubSequenceFinished(final IModifier<IEntity> pModifier, final IEntity pItem, final int pIndex) {
		}
	}
}
