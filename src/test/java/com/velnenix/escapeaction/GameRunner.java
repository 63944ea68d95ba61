package com.velnenix.escapeaction;

import android.os.Looper;

import java.time.Duration;

import org.robolectric.shadows.ShadowPausedAsyncTask;

import static org.robolectric.Shadows.shadowOf;

/** Runs the game's main looper, frame by frame, as a device would; AsyncTasks finish in turn. */
public final class GameRunner {

    private GameRunner() {
    }

    public static void run(Duration duration) {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        for (long ms = 0; ms < duration.toMillis(); ms += 16) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }
}
