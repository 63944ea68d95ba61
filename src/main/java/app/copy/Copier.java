/*
 * Single-method interface that produces one object from an untyped list of objects.
 */
package app.copy;

import java.util.List;

public interface Copier {
    Object copy(List objects);
}
