/*
 * Base scene that wraps the resource manager it is given in its own child manager and holds an
 * achievements popup that is set later through the setter. It draws its children while swallowing
 * any exception thrown during drawing, and it gives subclasses an empty restart hook to override.
 */
package com.velnenix.escapeaction.scenes;

import com.velnenix.escapeaction.resources.AndengineResourceManagerChild;
import com.velnenix.escapeaction.resources.IAndengineResourceManager;
import com.velnenix.escapeaction.scenes.achievements.AchievementsPopup;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.scene.Scene;

public class CoreScene extends Scene {

    protected AchievementsPopup achievementsPopup;
    protected AndengineResourceManagerChild resourceManager;

    public void setAchievementsPopup(AchievementsPopup achievementsPopup) {
        this.achievementsPopup = achievementsPopup;
    }

    public CoreScene(IAndengineResourceManager resourceManager){
        this.resourceManager = new AndengineResourceManagerChild(resourceManager);
    }

    public AndengineResourceManagerChild getResourceManager() {
        return resourceManager;
    }

    public AchievementsPopup getAchievementsPopUp(){
        return achievementsPopup;
    }

    @Override
    public void onManagedDrawChildren(GL10 pGL, Camera pCamera) {
        // Drawing errors (e.g. children changed mid-iteration) are swallowed
        try {
            // The catch sits outside the loop, so one failing child also skips every child after
            // it for that frame.
            for (IEntity child : mChildren) {
                child.onDraw(pGL, pCamera);
            }
        } catch (Exception ignored) {

        }
    }

    /**
     * Empty by default; GameScene overrides it to forward the call to its current stage.
     */
    public void onRestartTouch(){

    }

}
