/*
 * BaseContinuation subclass taking only a completion; invokeSuspend hands the result to c1_2.p and
 * returns it unchanged.
 */
package coroutines.impl;

import continuation.BaseContinuation;

import io.bidmachine.c1_2;

import kotlin.coroutines.Continuation;

public final class ResumeContinuation extends BaseContinuation {
   @Override
   public final Object invokeSuspend(Object result) {
      c1_2.p(result);
      return result;
   }

   public ResumeContinuation(Continuation completion) {
      super(completion);
   }
}
