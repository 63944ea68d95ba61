package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer

import com.moloco.sdk.internal.MolocoLogger
import kotlin.coroutines.cancellation.CancellationException
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.creative.mraid.MraidCreative

/**
 * Collects the playlist item displaying events of [renderer] and hands each of them over together with [creative].
 * Any error thrown while collecting is logged and ends the collection.
 */
internal class PlaylistEventCollector(
    private val renderer: AdWebView,
    private val creative: MraidCreative,
) {

    /**
     * Suspends the caller until collection stops.
     */
    suspend operator fun invoke() {
        try {
            // The event flow never completes, so this only returns by throwing.
            renderer.templateEvents.playlistItemDisplaying.collect { item ->
                renderer.onPlaylistItemDisplaying(item, creative)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Cancelling the calling coroutine ends collect with a CancellationException, which
            // is passed on to the caller above; only other errors are logged here.
            MolocoLogger.info("TemplateWebView", "Error collecting playlist item displaying events", e)
        }
    }
}
