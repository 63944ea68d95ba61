/*
 * Declares the hook that hands a tapped touch area and its touch event to a controller.
 */
package com.velnenix.escapeaction.objects;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;

public abstract class AbstractController {
    public abstract boolean processTap(Scene.ITouchArea button, final TouchEvent sceneTouchEvent);
}
