/*
 * Continuation tied to a PlaylistEventsTask that holds a mode, a task, a result and a step label.
 * When resumed, it stores the result and re-enters the owner's applyMediaPlayback with itself.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.events.handlers.MediaPlaybackMode;

import coroutines.jvm.ContinuationImpl;

import kotlin.coroutines.Continuation;

public final class SuspendResultContinuation extends ContinuationImpl {
    public final PlaylistEventsTask owner;
    public MediaPlaybackMode handlerMode;
    public PlaylistEventsTask pending;
    public Object result;
    public int label;

    public SuspendResultContinuation(PlaylistEventsTask owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit of label before re-entering. The first argument passed is null, so
        // applyMediaPlayback must work from the state held in this object.
        this.label |= Integer.MIN_VALUE;
        return this.owner.applyMediaPlayback(null, this);
    }
}
