/*
 * Singleton marker for a dimension that has no value, with a fixed string form.
 */
package app.layout;

import io.bidmachine.c1_2;

public final class UndefinedDimension extends c1_2 {
    public static final UndefinedDimension INSTANCE = new UndefinedDimension();

    public String toString() {
        return "Dimension.Undefined";
    }
}
