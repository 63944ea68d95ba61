/*
 * Holds a named, tagged item list and a class-wide listener set, and serves them through getters
 * that first ask CrashGuard whether the class or instance is marked as crashing. If it is, they
 * return null; a throwable caught inside a getter goes to CrashGuard.handleThrowable and the
 * getter also returns null. The constructor keeps the caller's list reference, so later changes by
 * the caller show through items, while getItems returns a fresh ArrayList.
 */
package app.items;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;

import app.guard.CrashGuard;

public final class ItemGroup {
    public final String name;
    public final String tag;
    public final List items;

    /**
     * One set shared by every ItemGroup; the copy-on-write set lets it be iterated while other
     * threads add or remove listeners.
     */
    public static final CopyOnWriteArraySet<Object> listeners = new CopyOnWriteArraySet<>();

    public ItemGroup(String name, List items, String tag) {
        this.name = name;
        this.tag = tag;
        this.items = items;
    }

    /**
     * Returns the shared set itself rather than a copy, so callers can add to it; the crash check
     * is keyed on the class because no instance is involved.
     */
    public static final CopyOnWriteArraySet getListeners() {
        if (CrashGuard.isCrashing(ItemGroup.class)) {
            return null;
        }
        try {
            return listeners;
        } catch (Throwable th) {
            CrashGuard.handleThrowable(ItemGroup.class, th);
            return null;
        }
    }

    public final String getName() {
        if (CrashGuard.isCrashing(this)) {
            return null;
        }
        try {
            return name;
        } catch (Throwable th) {
            CrashGuard.handleThrowable(this, th);
            return null;
        }
    }

    /**
     * Returns null instead of a list while CrashGuard marks this instance as crashing, so callers
     * must handle null.
     */
    public final ArrayList getItems() {
        if (CrashGuard.isCrashing(this)) {
            return null;
        }
        try {
            // Hands out a copy so callers cannot change the group's list
            return new ArrayList(items);
        } catch (Throwable th) {
            CrashGuard.handleThrowable(this, th);
            return null;
        }
    }
}
