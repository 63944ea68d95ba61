/*
 * Wraps a ShapeData so it can be used as a ShapeBase.
 */
package app.lazy;

public final class ShapeWrapper extends ShapeBase {
   public final ShapeData shape;

   public ShapeWrapper(ShapeData shape) {
      this.shape = shape;
   }
}
