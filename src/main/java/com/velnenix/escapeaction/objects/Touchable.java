package com.velnenix.escapeaction.objects;

import org.anddev.andengine.input.touch.TouchEvent;

/** An object that can test whether a point hits it and react to touch events. */
public interface Touchable {
    /** @return true if the touch event was handled. */
    public boolean handleTouch(TouchEvent pSceneTouchEvent);
    /** @return true if the given point lies within this object. */
    public boolean contains(float pX, float pY);
}
