package com.velnenix.escapeaction.resources;

import com.velnenix.escapeaction.resources.dataloaders.DataLoader;

import java.util.ArrayList;
import java.util.HashMap;

import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.ui.activity.BaseGameActivity;

/**
 * The root manager: resources declared here are loaded on first use (or by the preview scene's
 * loop) and stay until unloadAll.
 */
public class AndengineResourceManager implements IAndengineResourceManager
{
    private final BaseGameActivity activity;
    private final ArrayList<Resource> resources = new ArrayList<Resource>();
    private final HashMap<String, Resource> resourcesById = new HashMap<String, Resource>();

    public AndengineResourceManager(BaseGameActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public BaseGameActivity getActivity()
    {
        return activity;
    }

    /**
     * An id this manager (or its parent) already holds is not registered again.
     */
    @Override
    public synchronized void addResource(String id, DataLoader<?> loader)
    {
        if (hasResource(id)) {
            return;
        }
        Resource resource = new Resource(loader);
        resources.add(resource);
        resourcesById.put(id, resource);
    }

    @Override
    public synchronized boolean hasResource(String id)
    {
        return resourcesById.containsKey(id);
    }

    /**
     * Loads the resource on first use; an unknown id gives null.
     */
    @Override
    public Object getResourceValue(String id)
    {
        Resource resource;
        synchronized (this) {
            resource = resourcesById.get(id);
        }
        return resource == null ? null : resource.getValue();
    }

    @Override
    public synchronized Resource getResourceFromIndex(int index)
    {
        return resources.get(index);
    }

    @Override
    public synchronized int getResourcesCount()
    {
        return resources.size();
    }

    @Override
    public TextureRegion getTextureRegion(String id)
    {
        return (TextureRegion) getResourceValue(id);
    }

    @Override
    public TiledTextureRegion getTiledTextureRegion(String id)
    {
        return (TiledTextureRegion) getResourceValue(id);
    }

    /**
     * The registrations stay, so a later lookup loads the resource again.
     */
    @Override
    public void unloadAll()
    {
        for (Resource resource : new ArrayList<Resource>(resources)) {
            resource.unload();
        }
    }
}
