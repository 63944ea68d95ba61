/*
 * Lets a scene hand out the SurfaceScrollDetector that tracks its scroll gestures.
 */
package com.velnenix.escapeaction.objects;

import org.anddev.andengine.input.touch.detector.SurfaceScrollDetector;

public interface IScrollableScene{
    SurfaceScrollDetector getmScrollDetector();
}
