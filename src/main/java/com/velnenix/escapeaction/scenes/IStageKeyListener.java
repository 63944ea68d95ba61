/*
 * Stage callbacks for key presses and releasing textures; GameScene calls unloadTextures.
 */
package com.velnenix.escapeaction.scenes;

public interface IStageKeyListener {
	public void onKeyPressed();
	public void unloadTextures();
}
