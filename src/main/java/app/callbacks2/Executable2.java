/*
 * Callback contract that takes one untyped value to act on.
 */
package app.callbacks2;

public interface Executable2 {
   void execute(Object value);
}
