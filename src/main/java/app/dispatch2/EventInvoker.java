/*
 * Bundles an int and two objects for whichever callback role the caller gives it. As a
 * SynchronizationGuard critical section, execute() hands the TransportContext to the Uploader's
 * scheduler with index + 1. As a listener event, invoke() passes the pair, the index and the
 * listener to a handler chosen by kind. Both constructors fill the same fields and differ only in
 * parameter order.
 */
package app.dispatch2;

import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;
import androidx.media3.common.SimpleBasePlayer;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;

import app.dispatch5.StartCallback;
import app.playback.PlaybackListener;
import app.playback.PlaybackPosition;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

import yads.oc2;
import yads.pc2;
import yads.re;
import yads.rk1;
import yads.te_2;
import yads.vm0;
import yads.xa0;
import yads.xd1;

public final class EventInvoker implements xd1, ListenerSet.Event, SynchronizationGuard.CriticalSection, com.google.android.exoplayer2.util.ListenerSet.Event, StartCallback {
    public final int kind;
    public final int index;
    public final Object first;
    public final Object second;

    public EventInvoker(int index, Object first, Object second, int kind) {
        this.kind = kind;
        this.index = index;
        this.first = first;
        this.second = second;
    }

    /**
     * Here the index comes third: new EventInvoker(owner, arg, 2, k) stores the same state as new
     * EventInvoker(2, owner, arg, k).
     */
    public EventInvoker(Object owner, Object arg, int index, int kind) {
        this.kind = kind;
        this.first = owner;
        this.second = arg;
        this.index = index;
    }

    @Override
    public Object execute() {
        ((Uploader) this.first).d.schedule((TransportContext) this.second, this.index + 1);
        return null;
    }

    @Override
    public void invoke(Object object) {
        // Kind 4 has no case of its own, so like every kind above 5 it reaches the
        // PlaybackListener branch. Kinds 3 and 5 make the same call, against the media3 and the
        // older exoplayer2 analytics types respectively.
        switch (this.kind) {
            case 0:
                vm0.a(this.index, (pc2) this.first, (pc2) this.second, (oc2) object);
                return;
            case 1:
                xa0.a((re) this.first, (rk1) this.second, this.index, (te_2) object);
                return;
            case 2:
                SimpleBasePlayer.H(this.index, (Player.PositionInfo) this.first, (Player.PositionInfo) this.second, (Player.Listener) object);
                return;
            case 3:
                DefaultAnalyticsCollector.A((AnalyticsListener.EventTime) this.first, (MediaItem) this.second, this.index, (AnalyticsListener) object);
                return;
            case 5:
                com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector.J((com.google.android.exoplayer2.analytics.AnalyticsListener.EventTime) this.first, (com.google.android.exoplayer2.MediaItem) this.second, this.index, (com.google.android.exoplayer2.analytics.AnalyticsListener) object);
                return;
            default:
                PlaybackListener listener = (PlaybackListener) object;
                // getClass() makes a null listener throw NullPointerException before the callback
                // runs.
                listener.getClass();
                listener.onPositionChanged((PlaybackPosition) this.first, (PlaybackPosition) this.second, this.index);
                return;
        }
    }
}
