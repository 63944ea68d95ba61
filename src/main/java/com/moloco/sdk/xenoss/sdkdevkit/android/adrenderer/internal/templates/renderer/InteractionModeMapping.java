/*
 * Static lookup table that turns a MediaPlaybackMode ordinal into a switch label, built once when
 * the class loads.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.events.handlers.MediaPlaybackMode;

// Maps MediaPlaybackMode ordinals to the case labels used by MediaPlaybackConfigurer.
public abstract class InteractionModeMapping {
    public static final int[] $SwitchMap$com$moloco$sdk$xenoss$sdkdevkit$android$adrenderer$internal$templates$renderer$events$handlers$MediaPlaybackMode;

    static {
        // The table size follows the enum. Ordinal 1 maps to label 1 and ordinal 0 to label 2,
        // while any further ordinal stays 0, which the consumer's switch sends to its default
        // branch.
        int[] iArr = new int[MediaPlaybackMode.values().length];
        try {
            iArr[1] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            iArr[0] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        $SwitchMap$com$moloco$sdk$xenoss$sdkdevkit$android$adrenderer$internal$templates$renderer$events$handlers$MediaPlaybackMode = iArr;
    }
}
