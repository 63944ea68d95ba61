/*
 * Wraps a DivData so it can be used as a DivBase.
 */
package app.lazy;

public final class DivWrapper extends DivBase {
   public final DivData wrapped;

   public DivWrapper(DivData wrapped) {
      this.wrapped = wrapped;
   }
}
