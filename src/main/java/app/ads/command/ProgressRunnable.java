/*
 * Calls onProgress on a ProgressCallback with a position, total and fraction fixed at
 * construction; the target is cast only when the runnable runs.
 */
package app.ads.command;

import ad.events.ProgressCallback;
import ad.events.SafeRunnable;

public final class ProgressRunnable implements SafeRunnable {
    /**
     * Held as Object, so a target that is not a ProgressCallback fails with ClassCastException in
     * onRun.
     */
    public final Object target;
    public final long position;
    public final long total;
    public final float fraction;

    public ProgressRunnable(Object obj, long j, long j2, float f) {
        this.target = obj;
        this.position = j;
        this.total = j2;
        this.fraction = f;
    }

    @Override
    public final void onRun() {
        Object obj = this.target;
        long j = this.position;
        long j2 = this.total;
        float f = this.fraction;
        ((ProgressCallback) obj).onProgress(j, j2, f);
    }
}
