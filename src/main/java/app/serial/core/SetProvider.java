/*
 * Supplies a set of items through a single getter.
 */
package app.serial.core;

import java.util.Set;

public interface SetProvider {
    Set getItems();
}
