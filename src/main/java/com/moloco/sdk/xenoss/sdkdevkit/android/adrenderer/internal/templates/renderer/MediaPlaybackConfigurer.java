/*
 * Coroutine block that sets whether media in an ad web view may start without a user gesture. It
 * maps the chosen MediaPlaybackMode's ordinal through InteractionModeMapping to a switch label and
 * writes the matching flag into the view's WebSettings. invoke with a CoroutineScope builds a copy
 * bound to the same view and mode and runs it straight through without suspending.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer;

import android.webkit.WebSettings;
import android.webkit.WebView;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.events.handlers.MediaPlaybackMode;

import coroutines.impl.CoroutineSingletons;
import coroutines.jvm.SuspendLambda;

import io.bidmachine.c1_2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class MediaPlaybackConfigurer extends SuspendLambda implements Function2 {
    public final AdWebView webView;
    public final MediaPlaybackMode mode;

    public MediaPlaybackConfigurer(AdWebView webView, MediaPlaybackMode mode, Continuation continuation) {
        super(2, continuation);
        this.webView = webView;
        this.mode = mode;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new MediaPlaybackConfigurer(this.webView, this.mode, continuation);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((MediaPlaybackConfigurer) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        c1_2.p(result);
        WebView webView = this.webView;
        WebSettings settings = webView.getSettings();
        // Label 1 (ordinal 1) keeps this default of true, so playback waits for a gesture. Label 2
        // (ordinal 0) clears it, so playback can start on its own.
        boolean requiresGesture = true;
        switch (InteractionModeMapping.$SwitchMap$com$moloco$sdk$xenoss$sdkdevkit$android$adrenderer$internal$templates$renderer$events$handlers$MediaPlaybackMode[this.mode.ordinal()]) {
            case 1:
                break;
            case 2:
                requiresGesture = false;
                break;
            default:
                // Unknown mode: keep the current setting.
                requiresGesture = webView.getSettings().getMediaPlaybackRequiresUserGesture();
                break;
        }
        // Written on every run, even in the default branch, where it writes back the value just
        // read.
        settings.setMediaPlaybackRequiresUserGesture(requiresGesture);
        return Unit.a;
    }
}
