/*
 * Keeps a Lazy made by k_2.a from ComponentInitializer(2); create builds a new AssetDownloader
 * from the application context of AppContextHolder.instance.
 */
package com.appodeal.ads.nativead.downloader;

import com.appodeal.ads.ComponentInitializer;
import com.appodeal.ads.context.AppContextHolder;

import if_.k_2;

import kotlin.Lazy;

public abstract class DownloaderFactory {
    public static final Lazy instance = k_2.a(new ComponentInitializer(2));

    public static final AssetDownloader create() {
        return new AssetDownloader(AppContextHolder.instance.context.getApplicationContext());
    }
}
