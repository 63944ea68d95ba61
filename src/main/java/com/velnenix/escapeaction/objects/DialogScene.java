/*
 * A scene that only adds a flag for whether a dialog is shown; callers set and read it, and
 * nothing here changes it on its own.
 */
package com.velnenix.escapeaction.objects;

import com.velnenix.escapeaction.resources.IAndengineResourceManager;
import com.velnenix.escapeaction.scenes.CoreScene;

public class DialogScene extends CoreScene {

    protected boolean isDialogShowed = false;
    
    public DialogScene(IAndengineResourceManager resourceManager) {
        super(resourceManager);       
    }

    public boolean isDialogShowed() {
        return isDialogShowed;
    }

    public void setDialogShowed(boolean isDialogShowed) {
        this.isDialogShowed = isDialogShowed;
    }
    
}
