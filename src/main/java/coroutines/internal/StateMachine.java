/*
 * Continuation that re-enters a StateBody: invokeSuspend stores the incoming result and calls
 * body.resume with itself.
 */
package coroutines.internal;

import continuation.Continuation2;

public final class StateMachine extends Continuation2 {
   public final StateBody body;
   public Object result;
   public StateBody parent;
   public int label;

   public StateMachine(StateBody body, Continuation2 completion) {
      super(completion);
      this.body = body;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Sets label's sign bit while keeping its lower bits, so the label value carries that marker
      // during resume.
      this.label |= Integer.MIN_VALUE;
      return body.resume(this);
   }
}
