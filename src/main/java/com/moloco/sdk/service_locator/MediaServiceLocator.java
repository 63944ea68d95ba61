/*
 * Lazily creates the media config and the media cache once each on first use; getMediaConfig
 * returns the config cast to MediaConfig.
 */
package com.moloco.sdk.service_locator;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.MediaConfig;

import kotlin.Lazy;
import kotlin.LazyKt;

public abstract class MediaServiceLocator {

    public static final Lazy mediaCache;

    public static final Lazy mediaConfig;

    static {
        Lazy lazy2;
        Lazy lazy3;
        // Declared in this order, but each factory runs only on its first getValue.
        lazy2 = LazyKt.lazy(new ServiceFactory(8));
        mediaConfig = lazy2;
        lazy3 = LazyKt.lazy(new ServiceFactory(9));
        mediaCache = lazy3;
    }

    public static MediaConfig getMediaConfig() {
        return (MediaConfig) mediaConfig.getValue();
    }
}
