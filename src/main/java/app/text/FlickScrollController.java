/*
 * Abstract touch layer that turns scroll gestures into a smoothed vertical velocity and clamps a
 * content entity's vertical offset between -maxScroll and 0. The constructor registers a repeating
 * timer on the screen, firing every 1/60 s, that calls a DispatchWrapper with this object and code
 * 22. Touches are forwarded to the scene's scroll detector, and its onScroll callback updates the
 * velocity fields. State 3 blocks touch forwarding, 0 is idle and 1 marks an active scroll.
 */
package app.text;

import android.os.SystemClock;

import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.input.touch.detector.ScrollDetector;

import app.dispatch4.DispatchWrapper;
import app.game.BaseScreen;

public abstract class FlickScrollController extends DimmedLayer {
    public float offsetY;
    public double lastVelocity;
    public double previousVelocity;
    public double flingVelocity;
    public long lastTouchTime;
    public int state = 3;
    public final ScissorEntity view;
    public boolean enabled = true;
    public final Entity content;
    public int maxScroll;

    /**
     * Clamps to the range -maxScroll to 0; with maxScroll 200, -250 becomes -200 and 10 becomes 0.
     * Only the content's y then changes.
     */
    public final void setScrollOffset(float offset) {
        offsetY = offset;
        if (offsetY > 0.0f) {
            offsetY = 0.0f;
        }
        if (offsetY < -maxScroll) {
            offsetY = -maxScroll;
        }
        content.setPosition(0.0f, offsetY);
    }

    public FlickScrollController(BaseScreen scene, ScissorEntity view) {
        super(scene.getZIndex());
        this.view = view;
        scene.registerUpdateHandler(new TimerHandler(0.016666668f, true, new DispatchWrapper(this, 22)));
        state = 0;
        content = new Entity(0.0f, 0.0f);
    }

    /**
     * Always consumes the event. When enabled and not in state 3, a down event stamps
     * lastTouchTime for the first velocity sample. The scene must implement
     * ScrollDetectorProvider, or the cast throws ClassCastException.
     */
    public final boolean onSceneTouchEvent(Scene scene, TouchEvent touchEvent) {
        if (enabled) {
            if (state == 3) {
                return true;
            }
            if (touchEvent.isActionDown()) {
                lastTouchTime = SystemClock.elapsedRealtime();
            }
            ((ScrollDetectorProvider) scene).getScrollDetector().onTouchEvent(touchEvent);
        }
        return true;
    }

    public final void onScroll(ScrollDetector scrollDetector, TouchEvent touchEvent, float offsetX, float offsetY) {
        if (enabled) {
            if (state == 0 && Math.abs(offsetY) < 0.0f) {
                return;
            }
            // Samples less than 3 ms apart are dropped, which also keeps the division below away
            // from a zero or tiny interval.
            final long elapsed = SystemClock.elapsedRealtime() - lastTouchTime;
            if (elapsed < 3L) {
                return;
            }
            // Smoothed velocity over the last three samples, in pixels per second
            final double velocity = flingVelocity = (previousVelocity + lastVelocity + (double) offsetY / elapsed * 1000.0d) / 3.0d;
            // Shifts the sample window. For example, previous 300, last 600 and a new sample of 20
            // px over 10 ms (2000 px/s) give (300+600+2000)/3 ≈ 966.7; previous then becomes 600
            // and last becomes 966.7.
            previousVelocity = lastVelocity;
            lastVelocity = velocity;
            lastTouchTime = SystemClock.elapsedRealtime();
            state = 1;
        }
    }

    /**
     * Returns to idle and zeroes the three velocity values and offsetY; content is not moved,
     * because setScrollOffset is not called.
     */
    @Override
    public final void reset() {
        state = 0;
        
        lastVelocity = 0.0;
        previousVelocity = lastVelocity;
        flingVelocity = previousVelocity;
        
        offsetY = 0.0F;
    }
}
