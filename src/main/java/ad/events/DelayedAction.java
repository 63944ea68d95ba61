/*
 * Unit of work held in an ActionScheduler's pending list. When run, it sends
 * ScheduleEvent.OnScheduled to the scheduler's host and then drops itself from that list. Errors
 * go to SafeRunnable's reporting default.
 */
package ad.events;

import model.ScheduleEvent;

public final class DelayedAction implements SafeRunnable {
    /**
     * Absolute time in milliseconds from which ActionScheduler derives remainingMillis.
     */
    public long deadlineMillis;
    public final ActionScheduler scheduler;
    public long remainingMillis;

    public DelayedAction(ActionScheduler actionScheduler) {
        this.scheduler = actionScheduler;
    }

    @Override // app.callbacks2.Action
    public final void onRun() {
        ActionScheduler actionScheduler = this.scheduler;
        actionScheduler.host.b(ScheduleEvent.OnScheduled);
        actionScheduler.pending.remove(this);
    }
}
