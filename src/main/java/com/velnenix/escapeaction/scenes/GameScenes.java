/*
 * Contract for a playable stage: per-frame hook and load state.
 */
package com.velnenix.escapeaction.scenes;

public interface GameScenes extends IStageKeyListener {

	public void onEnterFrame();
	public boolean isLoaded();

}
