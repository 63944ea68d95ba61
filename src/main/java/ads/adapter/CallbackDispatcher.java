/*
 * Packs a small closure into one object: kind picks the target, and primary and secondary are the
 * captured arguments. Each implemented callback interface is served by a method that casts these
 * fields to the types its target expects and forwards the call with the callback's own arguments.
 * a(int, u43, int[]), invoke(Object) and create branch on kind; every other method ignores kind
 * and always uses one fixed target. Because the fields are untyped, a constructor call whose kind
 * or argument types do not match the interface actually invoked fails only later, with a
 * ClassCastException at the cast. All three fields are final.
 */
package ads.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.media3.common.AudioAttributes;
import androidx.media3.common.DeviceInfo;
import androidx.media3.common.FlagSet;
import androidx.media3.common.Metadata;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;
import androidx.media3.common.TrackGroup;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.common.Tracks;
import androidx.media3.common.VideoSize;
import androidx.media3.common.text.CueGroup;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;
import androidx.privacysandbox.ads.adservices.java.internal.CoroutineAdapterKt;

import com.amazon.aps.ads.Aps;
import com.amazon.aps.shared.util.ApsAsyncUtil;

import io.bidmachine.NetworkAdUnit;

import java.util.List;

import kotlinx.coroutines.Deferred;

import app.lazy2.ValueSupplier;

import yads.b63;
import yads.c20;
import yads.d31;
import yads.e21;
import yads.fr1;
import yads.gc2;
import yads.iu1;
import yads.je0;
import yads.l31;
import yads.nc2;
import yads.oe0;
import yads.ou1;
import yads.pu0;
import yads.qc2;
import yads.qf0;
import yads.re;
import yads.re0;
import yads.te_2;
import yads.tg3;
import yads.u43;
import yads.vk1;
import yads.xa0;
import yads.xd1;
import yads.yd1;

public final class CallbackDispatcher implements ValueSupplier, ou1, e21, oe0, xd1, yd1, ListenerSet.Event,
        ListenerSet.IterationFinishedEvent, DefaultTrackSelector.TrackInfo.Factory, CallbackToFutureAdapter.Resolver, ApsAsyncUtil.ApsReturnRunnable {
    /**
     * Read only by three methods. Value 3 selects the String variant in a(int, u43, int[]); 5 to
     * 24, except 9 and 17, select invoke(Object) targets; 26 selects the int[] variant in create.
     * Any value without a case takes the default branch of that method.
     */
    public final int kind;
    /**
     * The receiver or first argument of the target, for example an AnalyticsListener.EventTime for
     * kinds 15 to 24, a DefaultTrackSelector.Parameters in create, and a String in run.
     */
    public final Object primary;
    /**
     * The second captured argument. Its type varies even within one method, for example String for
     * kind 3 but int[] otherwise in a(int, u43, int[]).
     */
    public final Object secondary;

    /**
     * Kind 3 hands secondary to re0.a as a String; every other kind hands it over as int[], so
     * kind alone decides which overload runs.
     */
    @Override
    public List a(int i, u43 u43, int[] iArr) {

        switch (kind) {
            case 3:
                return re0.a((je0) primary, (String) secondary, i, u43, iArr);
            default:
                return re0.a((je0) primary, (int[]) secondary, i, u43, iArr);
        }
    }

    /**
     * Two families share this entry point. Kinds 5 to 14 cast primary to re and obj to te_2, then
     * call xa0.a with secondary. Kinds 15 to 24 treat primary as the event time and obj as the
     * AnalyticsListener being notified by a Media3 ListenerSet.
     */
    @Override
    public void invoke(Object obj) {

        switch (kind) {
            case 5:
                // The cast on secondary picks the xa0.a overload at compile time; the casts in the
                // following cases do the same for their own types.
                nc2 nc2_2 = (nc2) secondary;
                te_2 te_2 = (te_2) obj;
                xa0.a((re) primary, nc2_2, te_2);
                return;
            case 6:
                c20 c20_2 = (c20) secondary;
                te_2 te_2_2 = (te_2) obj;
                xa0.a((re) primary, c20_2, te_2_2);
                return;
            case 7:
                gc2 gc2_2 = (gc2) secondary;
                te_2 te_2_3 = (te_2) obj;
                xa0.a((re) primary, gc2_2, te_2_3);
                return;
            case 8:
                fr1 fr1_2 = (fr1) secondary;
                te_2 te_2_4 = (te_2) obj;
                xa0.a((re) primary, fr1_2, te_2_4);
                return;
            case 10:
                qf0 qf0_2 = (qf0) secondary;
                te_2 te_2_5 = (te_2) obj;
                xa0.a((re) primary, qf0_2, te_2_5);
                return;
            case 11:
                b63 b632 = (b63) secondary;
                te_2 te_2_6 = (te_2) obj;
                xa0.a((re) primary, b632, te_2_6);
                return;
            case 12:
                List list = (List) secondary;
                te_2 te_2_7 = (te_2) obj;
                xa0.a((re) primary, list, te_2_7);
                return;
            case 13:
                vk1 vk1 = (vk1) secondary;
                te_2 te_2_8 = (te_2) obj;
                xa0.a((re) primary, vk1, te_2_8);
                return;
            case 14:
                tg3 tg3 = (tg3) secondary;
                te_2 te_2_9 = (te_2) obj;
                xa0.a((re) primary, tg3, te_2_9);
                return;
            // From here on obj is a Media3 analytics listener and primary the captured EventTime;
            // each case passes its own payload type to a different static method.
            case 15:
                AnalyticsListener analyticsListener4 = (AnalyticsListener) obj;
                DefaultAnalyticsCollector.U(
                        (AnalyticsListener.EventTime) primary,
                        (PlaybackParameters) secondary,
                        analyticsListener4
                );
                return;
            case 16:
                AnalyticsListener analyticsListener5 = (AnalyticsListener) obj;
                DefaultAnalyticsCollector.j0(
                        (AnalyticsListener.EventTime) primary,
                        (Player.Commands) secondary,
                        analyticsListener5
                );
                return;
            case 18:
                AnalyticsListener analyticsListener7 = (AnalyticsListener) obj;
                DefaultAnalyticsCollector.l0(
                        (AnalyticsListener.EventTime) primary,
                        (AudioAttributes) secondary,
                        analyticsListener7
                );
                return;
            case 19:
                AnalyticsListener analyticsListener8 = (AnalyticsListener) obj;
                DefaultAnalyticsCollector.e0(
                        (AnalyticsListener.EventTime) primary,
                        (Metadata) secondary,
                        analyticsListener8
                );
                return;
            case 20:
                AnalyticsListener analyticsListener9 = (AnalyticsListener) obj;
                DefaultAnalyticsCollector.h0(
                        (AnalyticsListener.EventTime) primary,
                        (Tracks) secondary,
                        analyticsListener9
                );
                return;
            case 21:
                AnalyticsListener analyticsListener10 = (AnalyticsListener) obj;
                DefaultAnalyticsCollector.Y(
                        (AnalyticsListener.EventTime) primary,
                        (List) secondary,
                        analyticsListener10
                );
                return;
            case 22:
                AnalyticsListener analyticsListener11 = (AnalyticsListener) obj;
                DefaultAnalyticsCollector.c0(
                        (AnalyticsListener.EventTime) primary,
                        (DeviceInfo) secondary,
                        analyticsListener11
                );
                return;
            case 23:
                AnalyticsListener analyticsListener12 = (AnalyticsListener) obj;
                DefaultAnalyticsCollector.f(
                        (AnalyticsListener.EventTime) primary,
                        (VideoSize) secondary,
                        analyticsListener12
                );
                return;
            case 24:
                AnalyticsListener analyticsListener13 = (AnalyticsListener) obj;
                DefaultAnalyticsCollector.B(
                        (AnalyticsListener.EventTime) primary,
                        (CueGroup) secondary,
                        analyticsListener13
                );
                return;
            // Reached by kinds 9 and 17 and by any kind outside the listed cases, all of which
            // forward TrackSelectionParameters to DefaultAnalyticsCollector.r.
            default:
                AnalyticsListener analyticsListener6 = (AnalyticsListener) obj;
                DefaultAnalyticsCollector.r(
                        (AnalyticsListener.EventTime) primary,
                        (TrackSelectionParameters) secondary,
                        analyticsListener6
                );
                return;
        }
    }

    /**
     * Ignores kind: primary must be the DefaultAnalyticsCollector and secondary the Player, and
     * the FlagSet from the listener set is passed through unchanged.
     */
    @Override
    public void invoke(Object obj, FlagSet flagSet) {
        AnalyticsListener analyticsListener = (AnalyticsListener) obj;
        DefaultAnalyticsCollector.G(
                (DefaultAnalyticsCollector) primary,
                (Player) secondary,
                analyticsListener,
                flagSet
        );
    }

    /**
     * Ignores kind. Unlike the static xa0.a calls in invoke, here primary is itself the xa0
     * instance that receives qc2, the cast obj and pu0.
     */
    @Override
    public void a(Object obj, pu0 pu0) {
        qc2 qc2 = (qc2) secondary;
        te_2 te_2 = (te_2) obj;
        ((xa0) primary).a(qc2, te_2, pu0);
    }

    /**
     * Ignores kind and forwards the drawable to the static l31.a, with primary cast to l31 and
     * secondary to d31.
     */
    @Override
    public void a(Drawable drawable) {
        l31.a((l31) primary, (d31) secondary, drawable);
    }

    /**
     * Stores the arguments without checks; a mismatched kind or a null field is accepted here and
     * matters only when a callback reads it.
     */
    public CallbackDispatcher(int kind, Object primary, Object secondary) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
    }

    /**
     * Serves as a CallbackToFutureAdapter resolver: primary must be a Deferred, and the completer
     * is handed on so the helper can complete the future. The returned object is what the adapter
     * uses as its debug tag.
     */
    @Override
    public Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        return CoroutineAdapterKt.a((Deferred) primary, secondary, completer);
    }

    /**
     * Ignores kind and forwards the string to the static iu1.a, with primary cast to iu1 and
     * secondary to String.
     */
    public void dispatch(String str) {
        iu1.a((iu1) primary, (String) secondary, str);
    }

    /**
     * Kind 26 passes secondary as int[] to DefaultTrackSelector.d; every other kind passes it as a
     * String to DefaultTrackSelector.b. The track group and support array are forwarded in both
     * cases.
     */
    @Override
    public List create(int i, TrackGroup trackGroup, int[] iArr) {
        switch (kind) {
            case 26:
                return DefaultTrackSelector.d((DefaultTrackSelector.Parameters) primary, (int[]) secondary, i, trackGroup, iArr);
            default:
                return DefaultTrackSelector.b((DefaultTrackSelector.Parameters) primary, (String) secondary, i, trackGroup, iArr);
        }
    }

    /**
     * The fields are stored in the reverse order of the call: primary holds the String and
     * secondary the Context, while Aps.c takes the Context first.
     */
    @Override
    public Object run() {
        String str = (String) primary;
        return Aps.c((Context) secondary, str);
    }

    /**
     * Builds the description only when asked. primary must be a NetworkAdUnit whose id is
     * formatted, and secondary goes through %s, so a null secondary prints as "null".
     */
    @Override
    public Object get() {
        return String.format("reserveGAMAd (networkAdUnitId - %s, %s)", ((NetworkAdUnit) primary).getId(), secondary);
    }
}
