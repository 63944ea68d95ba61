package com.velnenix.escapeaction.resources;

/**
 * A per-scene manager. Ids it does not hold are looked up in the parent, ids the parent already
 * holds are not declared again here, and unloadAll frees only this manager's own resources.
 */
public class AndengineResourceManagerChild extends AndengineResourceManager
{
    private final IAndengineResourceManager parent;

    public AndengineResourceManagerChild(IAndengineResourceManager parent)
    {
        super(parent.getActivity());
        this.parent = parent;
    }

    public IAndengineResourceManager getParentResourceManager()
    {
        return parent;
    }

    @Override
    public synchronized boolean hasResource(String id)
    {
        return super.hasResource(id) || parent.hasResource(id);
    }

    @Override
    public Object getResourceValue(String id)
    {
        return super.hasResource(id) ? super.getResourceValue(id) : parent.getResourceValue(id);
    }
}
