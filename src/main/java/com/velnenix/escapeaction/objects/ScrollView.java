/*
 * Scrolls a wrapper entity vertically inside a ClippingEntity with flings that slow down over
 * time. Touches reach the scene's ScrollDetector through onSceneTouchEvent, and onScroll turns
 * each drag step into a speed held in accel. A 60 Hz timer registered on the scene runs doSetPos
 * each tick, moving mCurrentY by accel / 60, keeping it within -WRAPPER_HEIGHT to 0 and applying
 * FRICTION. setWrapper attaches the wrapper and container to this view and fixes the scroll range.
 * The scene passed to onSceneTouchEvent must implement IScrollableScene, or the cast throws.
 */
package com.velnenix.escapeaction.objects;

import android.os.SystemClock;

import com.velnenix.escapeaction.GameModel;

import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.input.touch.detector.ScrollDetector;

public class ScrollView extends AbstractView {
    private final int STATE_WAIT = 0;
    private final int STATE_SCROLLING = 1;
    private final int STATE_MOMENTUM = 2;
    private final int STATE_DISABLE = 3;

    private static final float FREQ_D = 60;
    private final float MAX_ACCEL = 5000f;
    /**
     * Speed multiplier per tick: at 60 ticks a second, 0.96^60 leaves about 8.6% of the speed
     * after one second.
     */
    private final double FRICTION = 0.96f;

    protected IEntity mWrapper;
    protected ClippingEntity container;
    protected int WRAPPER_HEIGHT;
    protected float mCurrentY;
    protected boolean isScrollAvailable;

    /**
     * Current speed in units per second; accel0 and accel1 hold the two previous samples so each
     * new sample is averaged over three.
     */
    private double accel;
    private double accel0;
    private double accel1;
    private boolean scrollStart;

    private int mState = STATE_DISABLE;
    private long t0;
    private TimerHandler thandle;

    /**
     * Minimum |pDistanceY| needed to start scrolling from STATE_WAIT; at the default 0 any
     * movement starts a scroll.
     */
    private float threshold = 0;

    public ScrollView(GameModel gameModel, Scene s, final ClippingEntity container) {
        super(gameModel, s.getZIndex());
        isScrollAvailable = true;
        this.container = container;

        thandle = new TimerHandler(1f / FREQ_D, true,
                new ITimerCallback() {
                    @Override
                    public void onTimePassed(TimerHandler pTimerHandler) {
                        doSetPos();
                    }
                });
        s.registerUpdateHandler(thandle);

        mState = STATE_WAIT;
        mWrapper = new Entity(0, 0);
    }

    public boolean isScrollAvailable() {
        return isScrollAvailable;
    }

    protected void setWrapper() {
        WRAPPER_HEIGHT = getWrapperHeight();
        container.attachChild(mWrapper);
        this.attachChild(container);
    }

    protected void setWrapperHeight(float height) {
        WRAPPER_HEIGHT = (int) height;
    }

    public boolean onSceneTouchEvent(Scene scene, TouchEvent touchEvent) {
        if(isScrollAvailable) {
            if (mState == STATE_DISABLE) {
                return true;
            }

            if (touchEvent.isActionDown()) {
                t0 = SystemClock.elapsedRealtime();
            }
            ((IScrollableScene) scene).getmScrollDetector().onTouchEvent(touchEvent);
        }
        return true;
    }

    public void onScroll(ScrollDetector scrollDetector, TouchEvent pTouchEvent, float pDistanceX, float pDistanceY) {
        if(isScrollAvailable) {
            if (mState == STATE_WAIT) {
                if (Math.abs(pDistanceY) < threshold)
                    return;
            }

            long t = (SystemClock.elapsedRealtime() - t0);

            // Steps under 3 ms are dropped, so the division below never divides by zero or by a
            // tiny interval that would give an extreme speed.
            if (t < 3)
                return;

            // Distance per millisecond times 1000 gives units per second, averaged with the two
            // prior samples. Example: pDistanceY 10 over t 20 with empty history gives (0 + 0 +
            // 500) / 3 ≈ 166.7.
            accel = (accel0 + accel1 + ((double) pDistanceY / t) * 1000) / 3.0;

            accel0 = accel1;
            accel1 = accel;

            t0 = SystemClock.elapsedRealtime();
            mState = STATE_SCROLLING;
        }
    }

    protected void doSetPos() {


        if (accel == 0)
            return;


        // Bounds are checked before moving, so the previous tick's overshoot is pulled back to the
        // edge here and all speed is cleared, which ends the fling.
        if (mCurrentY > 0) {
            mCurrentY = 0;
            mState = STATE_WAIT;
            accel = 0;
            accel1 = 0;
            accel0 = 0;
        }

        if (mCurrentY < -WRAPPER_HEIGHT) {
            mCurrentY = -WRAPPER_HEIGHT;
            mState = STATE_WAIT;
            accel = 0;
            accel1 = 0;
            accel0 = 0;
        }

        mWrapper.setPosition(0, mCurrentY);


        if (accel < 0 && accel < -MAX_ACCEL) {
            accel = -MAX_ACCEL;
            accel1 = -MAX_ACCEL;
            accel0 = -MAX_ACCEL;
        } if (accel > 0 && accel > MAX_ACCEL) {
            accel = MAX_ACCEL;
            accel1 = MAX_ACCEL;
            accel0 = MAX_ACCEL;
        }

        // Distance for this tick: at accel 166.7 it is about 2.78 units, and the next tick works
        // from 166.7 × 0.96 = 160.
        double dif = accel / FREQ_D;

        if (!Double.isNaN(dif) && !Double.isInfinite(dif)) {
            mCurrentY += dif;
        }
        accel *= FRICTION;
    }

    protected void doSetPosDirect(float y) {
        mCurrentY = y;

        if (mCurrentY > 0) {
            mCurrentY = 0;
        }

        if (mCurrentY < -WRAPPER_HEIGHT){
            mCurrentY = -WRAPPER_HEIGHT;
        }

        mWrapper.setPosition(0, mCurrentY);
    }

    public boolean isScrolling() {
        return mState == STATE_SCROLLING || mState == STATE_MOMENTUM;
    }

    public void setWait() {
        mState = STATE_WAIT;
    }

    public void setScrollThreshold(float v) {
        threshold = v;
    }

    @Override
    public void reset() {
        mState = STATE_WAIT;
        mCurrentY = 0;
        accel = 0;
        accel0 = 0;
        accel1 = 0;
        mWrapper.setPosition(0, mCurrentY);
    }

    /**
     * Default scroll range read by setWrapper; subclasses can override it.
     */
    public int getWrapperHeight() {
        return 200;
    }
}
