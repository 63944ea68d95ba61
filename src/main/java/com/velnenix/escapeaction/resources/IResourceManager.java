package com.velnenix.escapeaction.resources;

import com.velnenix.escapeaction.resources.dataloaders.DataLoader;

import org.anddev.andengine.ui.activity.BaseGameActivity;

public interface IResourceManager<T> {
    BaseGameActivity getActivity();

    Object getResourceValue(T id);

    Resource getResourceFromIndex(int index);

    /**
     * Registers a loader under the given id; it runs when the value is first asked for.
     */
    void addResource(T id, DataLoader<?> loader);

    int getResourcesCount();

    boolean hasResource(T id);
}
