/*
 * Caches the value a DataLoader produces: getValue runs the loader on first call, and unload hands
 * the value back to the loader and clears it, so the next getValue loads again.
 */
package com.velnenix.escapeaction.resources;

import com.velnenix.escapeaction.resources.dataloaders.DataLoader;

/** @noinspection ALL */
public final class Resource {
    public final DataLoader task;

    @Override // java.lang.Object
    public final Object clone() {
        // The copy shares the loader but starts with no cached value.
        return new Resource(this.task);
    }

    /**
     * Null means not loaded; isLoaded, getValue and unload all test it.
     */
    public Object cachedResult = null;

    public Resource(DataLoader task) {
        this.task = task;
    }

    public synchronized boolean isLoaded() {
        return cachedResult != null;
    }

    public synchronized void load() {
        cachedResult = task.load();
    }

    public synchronized void unload() {
        if (cachedResult != null) {
            task.unload(cachedResult);
            cachedResult = null;
        }
    }

    /**
     * Loads the value on first use.
     */
    public synchronized Object getValue() {
        if (cachedResult == null) {
            load();
        }
        return cachedResult;
    }
}
