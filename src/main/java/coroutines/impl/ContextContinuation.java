/*
 * Continuation2 subclass built with an explicit CoroutineContext and completion; invokeSuspend
 * passes its result to c1_2.p, then returns that same object.
 */
package coroutines.impl;

import continuation.Continuation2;

import io.bidmachine.c1_2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

public final class ContextContinuation extends Continuation2 {
   @Override
   public final Object invokeSuspend(Object result) {
      c1_2.p(result);
      return result;
   }

   public ContextContinuation(CoroutineContext context, Continuation completion) {
      super(context, completion);
   }
}
