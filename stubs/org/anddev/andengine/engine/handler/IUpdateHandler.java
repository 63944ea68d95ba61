// Stand-in for AndEngine GLES1 (no GL): per-frame update callback.
package org.anddev.andengine.engine.handler;

public interface IUpdateHandler {
	void onUpdate(float pSecondsElapsed);

	void reset();
}
