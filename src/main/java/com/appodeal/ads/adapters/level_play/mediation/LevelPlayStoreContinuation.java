package com.appodeal.ads.adapters.level_play.mediation;

/**
 * Keeps key, value and the last result of store while it is suspended, so they survive between
 * calls.
 */
public final class LevelPlayStoreContinuation extends nf.c {

    public String key;
    public String value;
    public Object result;
    public int resumeLabel;

    public LevelPlayStoreContinuation(nf.c $completion) {
        super($completion);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Sign bit tells the suspend function that it is being resumed.
        this.resumeLabel |= Integer.MIN_VALUE;
        return LevelPlayMediationHelper.store(null, this);
    }
}
