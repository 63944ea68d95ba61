/*
 * Base for listeners that hold a list of delayed actions tied to a host and hand them to the
 * scheduler as a view attaches or detaches. Subclasses supply only a label, and every listener
 * callback here is an empty hook. DelayedAction shares the pending list and removes itself once it
 * runs. flushPending and onDetached store each action's remaining time, and onAttached later reads
 * it.
 */
package ad.events;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.inlineInstall.f;

import java.util.concurrent.CopyOnWriteArrayList;

import scheduling.Scheduler;

public abstract class ActionScheduler implements IndexListener, CloseListener, ProgressCallback, ReadyListener {
    public final f host;
    /**
     * Copy-on-write, so each loop here walks a snapshot while DelayedAction.onRun removes entries.
     */
    public final CopyOnWriteArrayList<DelayedAction> pending;

    public ActionScheduler(f host) {
        this.host = host;
        this.pending = new CopyOnWriteArrayList<>();
    }

    public abstract String getLabel();

    @Override // ad.events.IndexListener
    public void onIndexChanged(Integer num) {
    }

    @Override // ad.events.IndexListener
    public void onIndexSelected(Integer num) {
    }

    public void onTextChanged(String str) {
    }

    public void onProgress(long current, long total, float ratio) {
    }

    @Override // ad.events.CloseListener
    public void onClose() {
    }

    @Override // ad.events.ReadyListener
    public void onReady() {
    }

    public void flushPending() {
        for (DelayedAction delayedAction : this.pending) {
            // Remaining time is the deadline minus now, floored at zero: a deadline 300 ms ahead
            // stores 300, and a passed one stores 0.
            delayedAction.remainingMillis = Math.max(delayedAction.deadlineMillis - System.currentTimeMillis(), 0L);
            Scheduler.schedule(delayedAction);
        }
        // Cleared after the loop, so a later onAttached finds nothing to replay.
        this.pending.clear();
    }

    public void onStart() {
    }

    public final void onAttached() {
        for (DelayedAction delayedAction : this.pending) {
            // Reads the value stored by the last flushPending or onDetached rather than the clock;
            // 0 means run at once.
            long remaining = delayedAction.remainingMillis;
            if (remaining > 0) {
                Scheduler.scheduleDelayed(delayedAction, remaining);
            } else {
                Scheduler.runNow(delayedAction);
            }
        }
    }

    public final void onDetached() {
        for (DelayedAction delayedAction : this.pending) {
            // Same computation as flushPending, but the list is kept, so a later onAttached sees
            // these actions again.
            delayedAction.remainingMillis = Math.max(delayedAction.deadlineMillis - System.currentTimeMillis(), 0L);
            Scheduler.schedule(delayedAction);
        }
    }
}
