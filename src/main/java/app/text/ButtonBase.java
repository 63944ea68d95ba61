/*
 * Abstract touch handler that adds an enabled flag and an owner reference.
 */
package app.text;

import app.levels.ShaderCallback;

public abstract class ButtonBase extends TouchHandler {

	public boolean enabled;
	public ShaderCallback owner;
}
