/*
 * Handler callback whose kind chooses who processes a Message. Kinds 0 to 3 delegate to a target
 * and return its answer, and any other kind delivers the pending flags of a ListenerRegistry's
 * entries.
 */
package app.dispatch2;

import android.os.Handler;
import android.os.Message;

import androidx.media3.common.util.ListenerSet;

import app.dispatch5.ListenerEntry;
import app.dispatch5.ListenerRegistry;
import app.playback.EventFlags;

import java.util.concurrent.CopyOnWriteArraySet;

import yads.ae1;
import yads.ti0;

public final class MessageDispatcher implements Handler.Callback {
    public final int kind;
    public final Object target;

    public MessageDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean handleMessage(Message message) {
        switch (this.kind) {
            case 0:
                return ((ae1) this.target).a(message);
            case 1:
                return ((ti0) this.target).a(message);
            case 2:
                return ListenerSet.b((ListenerSet) this.target, message);
            case 3:
                return com.google.android.exoplayer2.util.ListenerSet.b((com.google.android.exoplayer2.util.ListenerSet) this.target, message);
            default:
                // Hand collected flags to each pending listener; stop early when another flush message is queued.
                ListenerRegistry owner = (ListenerRegistry) this.target;
                // Iterating a CopyOnWriteArraySet walks a snapshot, so listeners added or removed
                // during the callbacks do not disturb the loop.
                for (ListenerEntry holder : (CopyOnWriteArraySet<ListenerEntry>) owner.listeners) {
                    if (!holder.released && holder.needsIterationEvent) {
                        // The builder is swapped and the pending mark cleared before the callback.
                        // Events raised during invoke() therefore collect in the fresh builder and
                        // are not merged into the flags being delivered.
                        EventFlags events = holder.flagsBuilder.d();
                        holder.flagsBuilder = new com.moloco.sdk.internal.e();
                        holder.needsIterationEvent = false;
                        owner.iterationFinishedEvent.invoke(holder.listener, events);
                    }
                    if (owner.handlerWrapper.handler.hasMessages(1)) {
                        break;
                    }
                }
                // Returning true marks the message as handled, so the Handler does not pass it on
                // to its own handleMessage.
                return true;
        }
    }
}
