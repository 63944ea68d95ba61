/*
 * Defers a call that takes one int. run() casts the target to the type selected by kind and passes
 * value to it. Kinds 0 to 13 each have their own receiver, and any other kind goes to va_2. The
 * target's runtime type must match the kind, or run() throws ClassCastException.
 */
package app.dispatch2;

import android.view.View;

import androidx.core.content.res.ResourcesCompat;

import com.applovin.mediation.nativeAds.adPlacer.MaxAdPlacer;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.inmobi.media.va_2;
import com.my.target.e5;
import com.my.target.y4;

import net.pubnative.lite.sdk.mraid.MRAIDView;

import app.analytics.PlaybackAnalytics;
import app.audiofocus.AudioFocusHandler;
import app.lazy.ListenerEventAction;
import app.player.PlaybackPipeline;

import yads.ln2;
import yads.ok;

public final class IndexedRunnable implements Runnable {
    public final int kind;
    /**
     * The meaning of value depends on the branch. In kind 12 it indexes pipeline.renderers, and in
     * kind 10 it is handed on as an audio focus change code.
     */
    public final int value;
    public final Object target;

    public IndexedRunnable(Object target, int value, int kind) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    /**
     * Always selects kind 12, the PlaybackPipeline branch, whatever flag is passed.
     */
    public IndexedRunnable(PlaybackPipeline target, int value, boolean flag) {
        this.kind = 12;
        this.target = target;
        this.value = value;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ((ln2) this.target).a(this.value);
                return;
            case 1:
                ((ok) this.target).a(this.value);
                return;
            case 2:
                ResourcesCompat.FontCallback.b((ResourcesCompat.FontCallback) this.target, this.value);
                return;
            case 3:
                com.applovin.impl.adview.a_2.r((com.applovin.impl.adview.a_2) this.target, this.value);
                return;
            case 4:
                com.applovin.impl.sdk.i_2.b((com.applovin.impl.sdk.i_2.a_2) this.target, this.value);
                return;
            case 5:
                MaxAdPlacer.a((MaxAdPlacer) this.target, this.value);
                return;
            case 6:
                SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) this.target;
                View sheet = (View) sideSheetBehavior.r.get();
                // A null View from get() makes run() do nothing.
                if (sheet != null) {
                    sideSheetBehavior.c(sheet, this.value, false);
                    return;
                }
                return;
            case 7:
                com.my.tracker.obfuscated.i2_2.d((com.my.tracker.obfuscated.i2_2) this.target, this.value);
                return;
            case 8:
                ((e5) this.target).b(this.value);
                return;
            case 9:
                y4.a_2.a((y4.a_2) this.target, this.value);
                return;
            case 10:
                ((AudioFocusHandler) this.target).focusListener.onAudioFocusChange(this.value);
                return;
            case 11:
                MRAIDView.h((MRAIDView) this.target, this.value);
                return;
            case 12:
                // Reads the renderer's track type, then reports analytics event 1033.
                PlaybackPipeline pipeline = (PlaybackPipeline) this.target;
                // value must be a valid index into renderers. Otherwise this line throws
                // ArrayIndexOutOfBoundsException before any event is sent.
                int i = pipeline.renderers[this.value].renderer.trackType;
                PlaybackAnalytics analytics = pipeline.analytics;
                // The event time is created inside run(), when the runnable executes, not when it
                // was constructed.
                analytics.sendEvent(analytics.createEventTime(), 1033, new ListenerEventAction(26));
                return;
            case 13:
                com.inmobi.media.e2_2.a((com.inmobi.media.e2_2) this.target, this.value);
                return;
            default:
                // Every kind above 13 lands here.
                va_2.a((va_2) this.target, this.value);
                return;
        }
    }
}
