/*
 * Holds five shared marker objects, each an AdActivityProvider built with its own label and the
 * same 3 and false arguments. STATE_REGISTERED, labelled "STATE_REG", is built in its field
 * initializer and the other four in the static block, so all five exist once the class is
 * initialized.
 */
package coroutines.internal;

import ads.AdActivityProvider;

public abstract class CoroutineStates {
   public static final AdActivityProvider NO_RESULT;
   public static final AdActivityProvider PARAM_CLAUSE_0;
   public static final AdActivityProvider STATE_CANCELLED;
   public static final AdActivityProvider STATE_COMPLETED;
   public static final AdActivityProvider STATE_REGISTERED = new AdActivityProvider("STATE_REG", 3, false);

   static {
      STATE_COMPLETED = new AdActivityProvider("STATE_COMPLETED", 3, false);
      STATE_CANCELLED = new AdActivityProvider("STATE_CANCELLED", 3, false);
      NO_RESULT = new AdActivityProvider("NO_RESULT", 3, false);
      PARAM_CLAUSE_0 = new AdActivityProvider("PARAM_CLAUSE_0", 3, false);
   }
}
