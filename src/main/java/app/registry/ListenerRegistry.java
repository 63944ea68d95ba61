/*
 * Holds one process-wide, thread-safe list of listeners, shared through a static field.
 */
package app.registry;

import java.util.concurrent.CopyOnWriteArrayList;

public abstract class ListenerRegistry {
    public static final CopyOnWriteArrayList listeners = new CopyOnWriteArrayList();
}
