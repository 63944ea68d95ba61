/*
 * Raw ArrayList subtype; the int constructor passes initial capacity through.
 */
package app.stage;

import java.util.ArrayList;

public final class SpriteList extends ArrayList {

	public SpriteList() {
	}

	public SpriteList(int i) {
		super(i);
	}
}
