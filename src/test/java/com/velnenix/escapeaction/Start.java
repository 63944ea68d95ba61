package com.velnenix.escapeaction;

import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README): the host's part and no more. Robolectric boots MainApplication and
 * launches MainActivity, then the main looper runs for start.seconds, as on a device; the engine
 * prints each scene it sets.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void run() {
        long seconds = Long.parseLong(System.getProperty("start.seconds", "5"));
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        GameRunner.run(Duration.ofSeconds(seconds));
        controller.pause().stop().destroy();
    }
}
