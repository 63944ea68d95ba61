/*
 * Defers a call that takes one boolean. The constructor stores a kind, a target and the flag, and
 * run() casts the target to the type that kind selects and passes the flag on. Kinds 0 to 10 each
 * name their own receiver, and any other kind treats the target as a Context. The target's runtime
 * type must match the kind, or run() throws ClassCastException.
 */
package app.dispatch2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.media3.exoplayer.audio.AudioRendererEventListener;

import com.applovin.impl.l4;
import com.google.android.material.internal.ViewUtils;
import com.inmobi.media.Tg;
import com.vungle.ads.internal.ui.VungleWebClient;

import io.appmetrica.analytics.impl.Zb;

import app.callbacks2.Executable2;
import app.dispatch5.Util2;
import app.listeners.EngineCallback;
import app.player.PlayerEngine;

import yads.sh3;
import yads.uk;

public final class BooleanRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final boolean flag;

    public BooleanRunnable(int kind, Object target, boolean flag) {
        this.kind = kind;
        this.target = target;
        this.flag = flag;
    }

    /**
     * This constructor always selects kind 7, the VungleWebClient branch, whatever order the
     * caller might expect.
     */
    public BooleanRunnable(boolean flag, VungleWebClient webClient) {
        this.kind = 7;
        this.flag = flag;
        this.target = webClient;
    }

    @Override
    public final void run() {
        boolean value = this.flag;
        Object owner = this.target;
        switch (this.kind) {
            case 0:
                sh3.b((ViewGroup) owner, value);
                return;
            case 1:
                ((uk) owner).a(value);
                return;
            case 2:
                AudioRendererEventListener.EventDispatcher.a((AudioRendererEventListener.EventDispatcher) owner, value);
                return;
            case 3:
                l4.k((l4) owner, value);
                return;
            case 4:
                com.google.android.exoplayer2.audio.AudioRendererEventListener.EventDispatcher.g((com.google.android.exoplayer2.audio.AudioRendererEventListener.EventDispatcher) owner, value);
                return;
            case 5:
                ViewUtils.showKeyboard((View) owner, value);
                return;
            case 6:
                ((com.startapp.sdk.adsbase.c) owner).b(value);
                return;
            case 7:
                VungleWebClient.e(value, (VungleWebClient) owner);
                return;
            case 8:
                Zb.a((Zb) owner, value);
                return;
            case 9:
                // Kind 9 tolerates a null target and then does nothing.
                Executable2 executable = (Executable2) owner;
                if (executable != null) {
                    executable.execute(value);
                    return;
                }
                return;
            case 10:
                // Update the engine's skip-silence flag and notify listeners (event 23) only on change.
                EngineCallback callback = (EngineCallback) owner;
                // getClass() makes a null callback fail with NullPointerException before any
                // engine state is touched.
                callback.getClass();
                int i = Util2.sdkVersion;
                PlayerEngine engine = callback.owner.engine;
                // With skipSilenceEnabled false, run() with true stores true and sends one event.
                // A second run() with true finds the values equal and sends nothing.
                if (engine.skipSilenceEnabled != value) {
                    engine.skipSilenceEnabled = value;
                    // The BooleanConsumer uses kind 3, which falls to its default branch, so each
                    // listener it is invoked with gets onSkipSilenceEnabledChanged(value).
                    engine.listeners.sendEvent(23, new BooleanConsumer(value, 3));
                    return;
                }
                return;
            default:
                // Any kind above 10 ends here, with the target cast to Context.
                Tg.a((Context) owner, value);
                return;
        }
    }
}
