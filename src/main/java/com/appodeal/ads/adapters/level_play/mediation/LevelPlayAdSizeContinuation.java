/*
 * Resumption state for LevelPlayMediationHelper.processAdSize. key, value, result and resumeLabel
 * persist between suspensions. invokeSuspend stores the resumed value, flags resumeLabel and calls
 * processAdSize again with null arguments and itself as continuation.
 */
package com.appodeal.ads.adapters.level_play.mediation;

import com.unity3d.mediation.LevelPlayAdSize;

import java.util.ArrayList;

public final class LevelPlayAdSizeContinuation extends nf.c {

    public String key;
    public String value;
    public Object result;
    public int resumeLabel;

    public LevelPlayAdSizeContinuation(nf.c $completion) {
        super($completion);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Sign bit tells the suspend function that it is being resumed.
        this.resumeLabel |= Integer.MIN_VALUE;
        return LevelPlayMediationHelper.processAdSize((ArrayList) null, (LevelPlayAdSize) null, (nf.c) this);
    }
}
