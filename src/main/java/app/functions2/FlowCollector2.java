/*
 * Abstract collector base offering two ways to emit: a single value with a continuation, or every
 * element of an iterator.
 */
package app.functions2;

import java.util.Iterator;

import kotlin.coroutines.Continuation;

import suspending.BaseContinuation;

public abstract class FlowCollector2 {

    public FlowCollector2() {}

    public abstract void emit(Object value, BaseContinuation continuation);

    public abstract Object emitAll(Iterator iterator, Continuation continuation);

    public FlowCollector2(int i) {}
}
