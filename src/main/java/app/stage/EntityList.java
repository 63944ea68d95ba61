/*
 * An untyped ArrayList subclass that adds nothing beyond its two pass-through constructors.
 */
package app.stage;

import java.util.ArrayList;

public final class EntityList extends ArrayList {
	public EntityList() {
	}
	
	public EntityList(final int initialCapacity) {
		super(initialCapacity);
	}
}
