/*
 * SuspendLambda subclass whose constructor passes zero upward, plus a static helper reading
 * COROUTINE_SUSPENDED.
 */
package coroutines.impl;

public class CoroutineIntrinsics extends SuspendLambda {
   public CoroutineIntrinsics() {
      super(0);
   }

   public static void ensureSuspended() {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
   }
}
