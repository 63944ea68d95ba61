/*
 * Runs one call on a CreativeTracker chosen by the action code: 0 pauses, 1 resets, 2 refreshes, 3
 * resumes, and any other code stops.
 */
package app.ads.command;

import ad.events.CreativeTracker;
import ad.events.SafeRunnable;
import gc.AdForm;

public final class ElementActionRunnable implements SafeRunnable {
    public final int action;
    public final CreativeTracker target;

    public ElementActionRunnable(CreativeTracker creativeTracker, int i) {
        this.action = i;
        this.target = creativeTracker;
    }

    @Override
    public final void onRun() {
        switch (this.action) {
            case 0:
                this.target.pause();
                return;
            case 1:
                this.target.reset();
                return;
            case 2:
                ((AdForm) (Object) this.target).refresh();
                return;
            case 3:
                this.target.resume();
                return;
            default:
                this.target.stop();
                return;
        }
    }
}
