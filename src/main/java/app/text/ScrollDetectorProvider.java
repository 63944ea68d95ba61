/*
 * Declares one accessor for a SurfaceScrollDetector.
 */
package app.text;

import org.anddev.andengine.input.touch.detector.SurfaceScrollDetector;

public interface ScrollDetectorProvider {

    SurfaceScrollDetector getScrollDetector();

}
