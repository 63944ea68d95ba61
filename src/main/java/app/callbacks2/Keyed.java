/*
 * Contract for objects that expose a String key through getKey.
 */
package app.callbacks2;

public interface Keyed {
   String getKey();
}
