/*
 * Abstract holder of the constant DEFAULT_CODE, zero; its static initializer runs once, when the
 * class is first initialized.
 */
package app.core.defaults;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class Defaults {
    public static final int DEFAULT_CODE = 0;

    static {
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        UUID.randomUUID().toString();
    }
}
