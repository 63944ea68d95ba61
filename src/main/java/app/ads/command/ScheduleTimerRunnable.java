/*
 * Creates a DelayedAction for an ActionScheduler, registers it as pending and posts it to the
 * Scheduler after the stored delay.
 */
package app.ads.command;

import ad.events.ActionScheduler;
import ad.events.DelayedAction;
import ad.events.SafeRunnable;
import gd.Scheduler;

public final class ScheduleTimerRunnable implements SafeRunnable {
    public final Object target;
    public final long delayMillis;

    public ScheduleTimerRunnable(Object obj, long j) {
        this.target = obj;
        this.delayMillis = j;
    }

    @Override
    public final void onRun() {
        ActionScheduler actionScheduler = (ActionScheduler) this.target;
        DelayedAction delayedAction = new DelayedAction(actionScheduler);
        // Registered before posting, so the pending list already holds the action by the time the
        // Scheduler can run it.
        actionScheduler.pending.add(delayedAction);
        long j = this.delayMillis;
        delayedAction.remainingMillis = j;
        // The deadline is wall-clock time: for example, a 1500 ms delay at time T gives a deadline
        // of T + 1500 and a delayed post of 1500 ms.
        delayedAction.deadlineMillis = System.currentTimeMillis() + j;
        long j2 = delayedAction.remainingMillis;
        // A zero or negative delay skips postDelayed and is posted at once, with a deadline at or
        // before now.
        if (j2 > 0L) {
            Scheduler.postDelayed(delayedAction, j2);
        } else {
            Scheduler.post(delayedAction);
        }
    }
}
