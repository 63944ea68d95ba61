/*
 * Runs one deferred action on a target chosen by its action code. Code 0 stops and then releases
 * an AdsState, code 1 marks an ad instance finished, code 2 finishes an ActionScheduler, and any
 * other code applies a ViewSource. The target is held as a plain Object and cast only inside the
 * matching case, so a target of the wrong type fails with ClassCastException when the runnable
 * runs, not when it is built.
 */
package app.ads.command;

import java.util.concurrent.atomic.AtomicBoolean;

import dorralin.AdEventType;
import dorralin.DorraLin;
import ec.AdEventRunnable;
import ec.AdInstance;
import ec.AdReference;
import ad.events.ActionScheduler;
import ad.events.SafeRunnable;
import ad.events.ViewSource;
import app.stage.AdaptiveRenderingUtils;
import app.callbacks2.MainExecutor;

public final class CommandRunnable implements SafeRunnable {
    public final int action;
    public final Object target;

    public CommandRunnable(Object obj, int i) {
        this.action = i;
        this.target = obj;
    }

    @Override
    public final void onRun() {
        switch (this.action) {
            case 0:
                AdsState adsState = (AdsState) this.target;
                adsState.stopAll();
                adsState.release();
                return;
            case 1:
                // The AdReference can hand back null here, and in that case this whole case does
                // nothing.
                AdInstance a2 = (AdInstance) ((AdReference) this.target).ref.get();
                if (a2 != null) {
                    DorraLin dorraLin = a2.lifecycle;
                    // Only the call that flips finished from false to true goes on, so the
                    // Finished event, the log line and the posted AdEventRunnable happen at most
                    // once per instance.
                    boolean compareAndSet = ((AtomicBoolean) dorraLin.finished).compareAndSet(false, true);
                    if (compareAndSet) {
                        dorraLin.dispatchEvent(AdEventType.Finished);
                    }
                    if (compareAndSet) {
                        AdaptiveRenderingUtils.logAdaptive(a2.tag, false, "notifyAdFinished", new Object[0]);
                        MainExecutor.post(new AdEventRunnable(a2, 3));
                        return;
                    }
                    return;
                }
                return;
            case 2:
                ((ActionScheduler) this.target).finish();
                return;
            default:
                ((ViewSource) this.target).apply();
                return;
        }
    }
}
