/*
 * Coroutine block that runs one JavaScript snippet in an ad web view. invoke with a CoroutineScope
 * builds a copy bound to the same bridge and script and executes it, which hands the script to the
 * web view as a javascript: URL.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.creative.mraid;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.AdWebView;

import app.adapter.TaggedDelegate;

import coroutines.impl.CoroutineSingletons;
import coroutines.jvm.SuspendLambda;

import io.bidmachine.c1_2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class MraidScriptEvaluator extends SuspendLambda implements Function2 {
    public final TaggedDelegate bridge;
    public final String script;

    public MraidScriptEvaluator(TaggedDelegate bridge, String script, Continuation continuation) {
        super(2, continuation);
        this.bridge = bridge;
        this.script = script;
    }

    /**
     * The scope argument is ignored, and only the bridge and script captured at construction are
     * carried over.
     */
    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new MraidScriptEvaluator(this.bridge, this.script, continuation);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((MraidScriptEvaluator) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        c1_2.p(result);
        ((AdWebView) this.bridge.target).loadUrl("javascript:" + this.script);
        return Unit.a;
    }
}
