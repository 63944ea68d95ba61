/*
 * Coroutine callback that receives a viewability flag and pushes it into the creative's MRAID
 * bridge script. It does this through the host's logger, which is cast to TaggedDelegate.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.creative.mraid;

import app.adapter.TaggedDelegate;

import coroutines.impl.CoroutineSingletons;
import coroutines.jvm.SuspendLambda;

import io.bidmachine.c1_2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class ViewableUpdater extends SuspendLambda implements Function2 {
    public final MraidCreative host;
    public boolean viewable;

    public ViewableUpdater(MraidCreative host, Continuation continuation) {
        super(2, continuation);
        this.host = host;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        ViewableUpdater updater = new ViewableUpdater(this.host, continuation);
        // Unboxing throws NullPointerException if a null Boolean is passed.
        updater.viewable = ((Boolean) value).booleanValue();
        return updater;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((ViewableUpdater) create((Boolean) p1, (Continuation) p2)).invokeSuspend(Unit.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        c1_2.p(result);
        boolean viewable = this.viewable;
        TaggedDelegate delegate = (TaggedDelegate) this.host.logger;
        // Forces a NullPointerException here when the logger is null, before any script is built.
        delegate.getClass();
        // For true, the injected text is "mraidbridge.setIsViewable(true)".
        delegate.injectScript("mraidbridge.setIsViewable(" + viewable + ")");
        return Unit.a;
    }
}
