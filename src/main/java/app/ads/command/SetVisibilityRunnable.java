/*
 * Sets an AdForm's visibility and then marks it locked; TickRunnable action 2 clears the lock and
 * restores requestedVisible.
 */
package app.ads.command;

import ad.events.SafeRunnable;
import gc.AdForm;

public final class SetVisibilityRunnable implements SafeRunnable {
    public final Object target;
    public final boolean visible;

    public SetVisibilityRunnable(Object obj, boolean z) {
        this.target = obj;
        this.visible = z;
    }

    @Override
    public final void onRun() {
        AdForm adForm = (AdForm) this.target;
        boolean z = this.visible;
        adForm.setVisible(z);
        // Set after setVisible, so that call runs while the flag still holds its earlier value.
        adForm.visibilityLocked = true;
    }
}
