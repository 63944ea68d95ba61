// Stand-in for AndEngine GLES1 (no GL): drawable contract; draw hooks are never called.
package org.anddev.andengine.opengl;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.engine.camera.Camera;

public interface IDrawable {
	void onDraw(GL10 pGL, Camera pCamera);
}
