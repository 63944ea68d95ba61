/*
 * Deferred factory that builds a helper from the held downloader's context, chosen by a selector
 * fixed at construction.
 */
package com.appodeal.ads.nativead.downloader;

import kotlin.jvm.functions.Function0;

public final class DownloaderValueLambda implements Function0 {
    public final int selector;
    public final AssetDownloader downloader;

    public DownloaderValueLambda(AssetDownloader downloader, int selector) {
        this.selector = selector;
        this.downloader = downloader;
    }

    @Override
    public final Object invoke() {
        int selector = this.selector;
        AssetDownloader downloader = this.downloader;
        // Selector 0 yields a CollectContinuation and every other value yields a
        // VideoThumbnailLoader; each call creates a new object.
        switch (selector) {
            case 0:
                return new CollectContinuation(downloader.getContext());
            default:
                return new VideoThumbnailLoader(downloader.getContext());
        }
    }
}
