/*
 * One object serves two roles through untyped fields: as a ShaderSource it picks a shader, and as
 * a Callback it installs primary as a MenuScene's active overlay. The fields must hold the types
 * cast in the role in use, or a ClassCastException is thrown.
 */
package app.levels;

import android.graphics.Shader;

import org.anddev.andengine.util.Callback;

import app.text.TouchHandler;
import shaders.PrimaryShader;
import shaders.SecondaryShader;
import shaders.ShaderSource;

public final class ShaderCallback implements Callback, ShaderSource {
    public boolean useSecond;
    public Object primary;
    public Object secondary;

    @Override
    public Shader getShader(boolean z) {
        // Secondary is returned only when useSecond is set, it is non-null and z is true;
        // otherwise primary is returned.
        if (this.useSecond) {
            SecondaryShader secondaryShader = (SecondaryShader) this.secondary;
            if (secondaryShader != null && z) {
                return secondaryShader;
            }
        }
        return (PrimaryShader) this.primary;
    }

    @Override
    public void onCallback(Object obj) {
        TouchHandler touchHandler = (TouchHandler) this.primary;
        MenuScene menuScene = (MenuScene) this.secondary;
        menuScene.activeOverlay = touchHandler;
        menuScene.touchEnabled = this.useSecond;
    }
}
