/*
 * Applies a hide (code 0) or a show (any other code) to an AdForm through
 * AdsState.applyVisibility. It passes along a ViewActionRunnable that sets the matching
 * visibility.
 */
package app.ads.command;

import ad.events.SafeRunnable;
import gc.AdForm;

public final class VisibilityRunnable implements SafeRunnable {
    public final int action;
    public final Object target;
    public final AdsState controller;
    public final Integer value;

    public VisibilityRunnable(Object obj, AdsState adsState, Integer num, int i) {
        this.action = i;
        this.target = obj;
        this.controller = adsState;
        this.value = num;
    }

    @Override
    public final void onRun() {
        switch (this.action) {
            case 0:
                AdForm adForm = (AdForm) this.target;
                AdsState adsState = this.controller;
                // Only whether value is non-null reaches applyVisibility; the number itself is not
                // used here.
                AdsState.applyVisibility(adsState, adForm, false, this.value != null, new ViewActionRunnable(adForm, 2));
                return;
            default:
                AdForm adForm2 = (AdForm) this.target;
                AdsState adsState2 = this.controller;
                AdsState.applyVisibility(adsState2, adForm2, true, this.value != null, new ViewActionRunnable(adForm2, 3));
                return;
        }
    }
}
