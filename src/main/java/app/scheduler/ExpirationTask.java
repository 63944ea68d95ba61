/*
 * Runnable that notifies an ExpirationHandler listener when it runs, unless its expired flag is
 * already set.
 */
package app.scheduler;

import io.bidmachine.ExpirationHandler;
import io.bidmachine.k1_2;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class ExpirationTask implements Runnable {

    public final AtomicBoolean expired = new AtomicBoolean(false);

    @Override
    public final void run() {
        // Setting the flag to true before execution turns run into a no-op, so the callback is
        // suppressed.
        if (expired.get()) {
            return;
        }
        // Assumes this instance is a k1_2, and a null result skips notification.
        ExpirationHandler.Listener listener = (ExpirationHandler.Listener) ((k1_2) this).c.get();
        if (listener != null) {
            listener.onExpired();
        }
    }
}
