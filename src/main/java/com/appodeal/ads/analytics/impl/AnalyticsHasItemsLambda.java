/*
 * Two-argument suspend lambda that checks whether a set contains anything. invoke creates a new
 * instance on the passed continuation, keeps the set and executes invokeSuspend straight away.
 * create performs only the binding and returns the unstarted instance.
 */
package com.appodeal.ads.analytics.impl;

import io.bidmachine.c1_2;

import java.util.Set;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class AnalyticsHasItemsLambda extends nf.h_2 implements Function2 {
    public Object set;

    public AnalyticsHasItemsLambda(Continuation continuation) {
        super(2, continuation);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        AnalyticsHasItemsLambda analyticshasitemslambda = new AnalyticsHasItemsLambda(continuation);
        analyticshasitemslambda.set = obj;
        return analyticshasitemslambda;
    }

    @Override
    public final Object invoke(Object obj, Object obj1) {
        Set set = (Set)obj;
        obj1 = (Continuation)obj1;
        obj = new AnalyticsHasItemsLambda(((Continuation) (obj1)));
        ((AnalyticsHasItemsLambda) (obj)).set = set;
        return ((AnalyticsHasItemsLambda) (obj)).invokeSuspend(Unit.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        mf.a_2 coroutinesingletons = mf.a_2.COROUTINE_SUSPENDED;
        c1_2.p(obj);
        // A set with one or more elements gives Boolean true and an empty one gives false; a null
        // set field causes NullPointerException on isEmpty.
        return Boolean.valueOf(!((Set)set).isEmpty());
    }
}
