/*
 * Passes ExpirationHandler's schedule and cancel requests to BidTokenTaskManager, giving the delay
 * as milliseconds.
 */
package io.bidmachine;

import app.scheduler.ExpirationTask;

import java.util.concurrent.TimeUnit;

public final class BidTokenTaskScheduler implements ExpirationHandler.TaskScheduler {
    @Override
    public final void cancelTask(ExpirationTask expirationTask) {
        BidTokenTaskManager.cancel(expirationTask);
    }

    @Override
    public final void scheduleTask(ExpirationTask expirationTask, long delayMillis) {
        BidTokenTaskManager.schedule(expirationTask, delayMillis, TimeUnit.MILLISECONDS);
    }
}
