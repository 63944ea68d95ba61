package app.texture;

import app.core.SharedHolder;

import org.anddev.andengine.ui.activity.BaseGameActivity;

/** @noinspection ALL */
public final class ActivityTextureHost extends SharedHolder implements TextureRegionProvider
{
    /**
     * All host behavior comes from SharedHolder, built around the given activity.
     */
    public ActivityTextureHost(BaseGameActivity activity)
    {
        super(activity);
    }
}
