/*
 * Forwards each value it is invoked with into a sink and picks the event type from a fixed kind
 * code. The target must be an EventChannel and the value must match the kind, or the casts throw
 * ClassCastException.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.stream;

import channels.EventChannel;
import channels.EventSink;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class StreamEventForwarder implements Function1 {
    public final int kind;
    public final EventSink target;

    public StreamEventForwarder(EventSink target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object o) {
        // Kind 0 means PlaybackEvent, and every other kind, such as 1, is treated as
        // PlaybackStateEvent.
        switch (this.kind) {
            case 0:
                PlaybackEvent event = (PlaybackEvent) o;
                ((EventChannel) this.target).send(event);
                return Unit.a;
            default:
                PlaybackStateEvent stateEvent = (PlaybackStateEvent) o;
                ((EventChannel) this.target).send(stateEvent);
                return Unit.a;
        }
    }
}
