package com.velnenix.escapeaction;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import java.time.Duration;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the game as a device would: launches MainActivity, runs the main looper frame by frame
 * (AsyncTasks finish in turn), and touches the scene on screen.
 */
public final class GameRunner {

    private GameRunner() {
    }

    /** Launches the activity and runs it until the menu is on screen. */
    public static MainActivity launch() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        run(Duration.ofSeconds(4));
        return activity;
    }

    public static void run(Duration duration) {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        for (long ms = 0; ms < duration.toMillis(); ms += 16) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }

    public static void runSeconds(double seconds) {
        run(Duration.ofMillis((long) (seconds * 1000)));
    }

    /** The scene the engine shows now. */
    public static Scene scene(MainActivity activity) {
        return activity.getEngine().getScene();
    }

    /** Sends one touch action at scene coordinates (x, y) to the scene on screen. */
    public static boolean touch(MainActivity activity, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent motionEvent = MotionEvent.obtain(now, now, action, x, y, 0);
        return scene(activity).onSceneTouchEvent(TouchEvent.obtain(x, y, action, 0, motionEvent));
    }

    /** A tap: down and up at (x, y), then a few frames so that the game reacts. */
    public static void tap(MainActivity activity, float x, float y) {
        touch(activity, TouchEvent.ACTION_DOWN, x, y);
        run(Duration.ofMillis(48));
        touch(activity, TouchEvent.ACTION_UP, x, y);
        run(Duration.ofMillis(200));
    }
}
