// Stand-in for AndEngine GLES1 (no GL): entity modifiers run side by side.
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.util.modifier.IModifier;
import org.anddev.andengine.util.modifier.ParallelModifier;

@SuppressWarnings("unchecked")
public class ParallelEntityModifier extends ParallelModifier<IEntity> implements IEntityModifier {
	public ParallelEntityModifier(final IEntityModifier... pEntityModifiers) {
		super(pEntityModifiers);
	}

	public ParallelEntityModifier(final IEntityModifierListener pEntityModifierListener, final IEntityModifier... pEntityModifiers) {
		super(pEntityModifierListener, pEntityModifiers);
	}

	@Override
	public ParallelEntityModifier deepCopy() {
		final IModifier<IEntity>[] copies = this.deepCopySubModifiers();
		final IEntityModifier[] entityModifiers = new IEntityModifier[copies.length];
		for(int i = 0; i < copies.length; i++) {
			entityModifiers[i] = (IEntityModifier) copies[i];
		}
		return new ParallelEntityModifier(entityModifiers);
	}
}
