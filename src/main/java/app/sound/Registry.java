/*
 * Holds one shared, untyped, static ArrayList that is created empty at class load.
 */
package app.sound;

import java.util.ArrayList;

public abstract class Registry {
	public static ArrayList entries;

	static {
		entries = new ArrayList();
	}

}
