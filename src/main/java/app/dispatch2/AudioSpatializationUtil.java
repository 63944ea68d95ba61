/*
 * Static helpers that set spatialization options on an AudioAttributes.Builder in place. Each
 * changes only the builder it is given and returns nothing, so the caller must still call build().
 * These builder setters need API level 32 or higher.
 */
package app.dispatch2;

import android.media.AudioAttributes;

public abstract class AudioSpatializationUtil {
    public static void disableContentSpatialization(AudioAttributes.Builder builder) {
        builder.setIsContentSpatialized(false);
    }

    public static void resetSpatialization(AudioAttributes.Builder builder) {
        builder.setSpatializationBehavior(AudioAttributes.SPATIALIZATION_BEHAVIOR_AUTO);
    }

    public static void setSpatialization(AudioAttributes.Builder builder, int behavior) {
        builder.setSpatializationBehavior(behavior);
    }
}
