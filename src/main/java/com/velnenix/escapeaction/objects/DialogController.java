/*
 * Tracks whether a dialog is shown and lets callers hook into its show and hide transitions. show
 * and hide set the active flag first and then call the matching callback, if one is set, with
 * true. A callback therefore already sees the new isActive value.
 */
package com.velnenix.escapeaction.objects;

import org.anddev.andengine.util.Callback;

public abstract class DialogController extends AbstractController {
    
    private Callback onHideCallback;
    private Callback onShowCallback;
    
    private boolean active = false;
    
    public void hide() {
        this.active = false;
        if (this.onHideCallback != null) {
            onHideCallback.onCallback(true);
        } 
    }
    
    public void show() {
        this.active = true;
        if (this.onShowCallback != null) {
            onShowCallback.onCallback(true);
        } 
    }

    public void setOnHideCallback(Callback onHideCallback) {
        this.onHideCallback = onHideCallback;
    }

    public void setOnShowCallback(Callback onShowCallback) {
        this.onShowCallback = onShowCallback;
    }

    public boolean isActive() {
        return active;
    }
}
