/*
 * Base for loaders that produce a value; unloading does nothing and metadata is null unless
 * overridden.
 */
package com.velnenix.escapeaction.resources.dataloaders;

public abstract class DataLoader<T> {

    public abstract T load();

    public void unload(T object) {
    }

    public Object getMetaData() {
        return null;
    }
}
