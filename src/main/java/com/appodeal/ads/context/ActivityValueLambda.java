/*
 * Calls one of six ActivityUtils describe methods on the held activity and returns that method's
 * result. The method is chosen by a selector fixed at construction.
 */
package com.appodeal.ads.context;

import android.app.Activity;

import kotlin.jvm.functions.Function0;

public final class ActivityValueLambda implements Function0 {
    public final int selector;
    public final Activity activity;

    public ActivityValueLambda(Activity activity, int selector) {
        this.selector = selector;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        int selector = this.selector;
        Activity activity = this.activity;
        // Selectors 0 to 4 map to created, started, resumed, paused and stopped, in that order.
        // Any other value, such as 5 or -1, falls through to describeDestroyed.
        switch (selector) {
            case 0:
                return ActivityUtils.describeCreated(activity);
            case 1:
                return ActivityUtils.describeStarted(activity);
            case 2:
                return ActivityUtils.describeResumed(activity);
            case 3:
                return ActivityUtils.describePaused(activity);
            case 4:
                return ActivityUtils.describeStopped(activity);
            default:
                return ActivityUtils.describeDestroyed(activity);
        }
    }
}
