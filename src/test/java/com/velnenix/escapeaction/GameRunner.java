package com.velnenix.escapeaction;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.velnenix.escapeaction.utils.Saver;

import java.lang.reflect.Field;
import java.time.Duration;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.shape.RectangularShape;
import org.anddev.andengine.input.touch.TouchEvent;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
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

    /** BACK pressed, then a few frames so that the game reacts. */
    public static void back(MainActivity activity) {
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        runSeconds(0.2);
    }

    /** A tap: down and up at (x, y), then a few frames so that the game reacts. */
    public static void tap(MainActivity activity, float x, float y) {
        touch(activity, TouchEvent.ACTION_DOWN, x, y);
        run(Duration.ofMillis(48));
        touch(activity, TouchEvent.ACTION_UP, x, y);
        run(Duration.ofMillis(200));
    }

    /** Taps the centre of a shape where it is on screen now. */
    public static void tap(MainActivity activity, RectangularShape shape) {
        float[] centre = center(shape);
        tap(activity, centre[0], centre[1]);
    }

    /** The centre of a shape in scene coordinates. */
    public static float[] center(RectangularShape shape) {
        return shape.convertLocalToSceneCoordinates(shape.getWidth() / 2, shape.getHeight() / 2);
    }

    /** The game's preferences file, written before launch() to set up a saved state. */
    public static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences(Saver.PREF_NAME, Context.MODE_PRIVATE);
    }

    /** Reads a field (private ones too) of the object or its superclasses: the sprites have no getters. */
    @SuppressWarnings("unchecked")
    public static <T> T field(Object owner, String name) {
        for (Class<?> c = owner.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                return (T) field.get(owner);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("no field " + name + " in " + owner.getClass());
    }
}
