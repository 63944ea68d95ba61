/*
 * Runs one view action on an AdForm chosen by code, with the codes in pairs: 0 and 1 pause, 2
 * hides, 3 shows, 4 and 5 reset, 6 and 7 refresh, 8 and 9 resume, and 10 or any other code stops.
 * Pause, resume and stop cast the form to ActionScheduler, and reset casts it to Resettable, so
 * those codes need a form that is also of that type.
 */
package app.ads.command;

import ad.events.ActionScheduler;
import ad.events.Resettable;
import ad.events.SafeRunnable;
import gc.AdForm;

public final class ViewActionRunnable implements SafeRunnable {
    public final int action;
    public final AdForm target;

    public ViewActionRunnable(AdForm adForm, int i) {
        this.action = i;
        this.target = adForm;
    }

    @Override
    public final void onRun() {
        switch (this.action) {
            case 0:
                ((ActionScheduler) this.target).pause();
                return;
            case 1:
                ((ActionScheduler) this.target).pause();
                return;
            case 2:
                // VisibilityRunnable passes code 2 for a hide and code 3 for a show.
                this.target.setVisible(false);
                return;
            case 3:
                this.target.setVisible(true);
                return;
            case 4:
                ((Resettable) this.target).reset();
                return;
            case 5:
                ((Resettable) this.target).reset();
                return;
            case 6:
                this.target.refresh();
                return;
            case 7:
                this.target.refresh();
                return;
            case 8:
                ((ActionScheduler) this.target).resume();
                return;
            case 9:
                ((ActionScheduler) this.target).resume();
                return;
            case 10:
                ((ActionScheduler) this.target).stop();
                return;
            default:
                ((ActionScheduler) this.target).stop();
                return;
        }
    }
}
