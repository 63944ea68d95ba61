/*
 * Resumption state for LevelPlayMediationHelper.processCollection, keeping an iterator, a
 * collection, a bidding session, a result and a label across suspensions. invokeSuspend saves the
 * resumed value, flags resumeLabel and calls processCollection again with null arguments and this
 * object as continuation.
 */
package com.appodeal.ads.adapters.level_play.mediation;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public final class LevelPlayCollectionContinuation extends nf.c {
    public Iterator iterator;
    public Collection items;
    public LevelPlayBiddingSession session;
    public Object result;
    public int resumeLabel;

    public LevelPlayCollectionContinuation(nf.c $completion) {
        super($completion);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Sign bit tells the suspend function that it is being resumed.
        this.resumeLabel |= Integer.MIN_VALUE;
        return LevelPlayMediationHelper.processCollection((ArrayList) null, (LevelPlayBiddingSession) null, (nf.c) this);
    }
}
