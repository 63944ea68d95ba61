/*
 * Runnable that makes one static call, chosen by the index it was built with, passing the Context
 * it was built with.
 */
package com.adjust.sdk;

import android.content.Context;

import com.chartboost.sdk.Chartboost;
import com.my.target.ba_2;
import com.my.target.common.MyTargetManager;
import com.my.tracker.obfuscated.b1_2;
import com.pubmatic.sdk.common.utility.POBSharedPreferenceUtil;
import com.startapp.sdk.internal.jh_2;

import net.pubnative.lite.sdk.utils.SoundUtils;
import net.pubnative.lite.sdk.vpaid.utils.FileUtils;

// Runs one SDK initialization step on the given context, selected by index.
public final class s_2 implements Runnable {
    /**
     * Index that picks the call. Values 0 to 7 each pick a specific case, and any other value,
     * including a negative one, falls to the default case.
     */
    public final int b;
    public final Context c;

    public s_2(Context context, int i) {
        this.b = i;
        this.c = context;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Each case makes exactly one call and returns, so one run never makes more than one call.
        // Running the same instance again repeats that call.
        int i = this.b;
        Context context = this.c;
        switch (i) {
            case 0:
                AdjustInstance.c(context);
                return;
            case 1:
                b1_2.e(context);
                return;
            case 2:
                POBSharedPreferenceUtil.b(context);
                return;
            case 3:
                jh_2.e(context);
                return;
            case 4:
                Chartboost.a(context);
                return;
            case 5:
                ba_2.a(context);
                return;
            case 6:
                MyTargetManager.a(context);
                return;
            case 7:
                SoundUtils.a(context);
                return;
            default:
                FileUtils.a(context);
                return;
        }
    }
}
