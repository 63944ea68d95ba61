/*
 * Wraps a ContainerData so it can be used as a ContainerBase.
 */
package app.lazy;

public final class ContainerWrapper extends ContainerBase {
   public final ContainerData wrapped;

   public ContainerWrapper(ContainerData wrapped) {
      this.wrapped = wrapped;
   }
}
