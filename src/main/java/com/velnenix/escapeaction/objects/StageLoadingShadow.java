/*
 * Full-screen black cover drawn at a high z-index: startLoading makes it opaque and loadComplete
 * fades it out.
 */
package com.velnenix.escapeaction.objects;

import com.velnenix.escapeaction.vo.Constants;

import org.anddev.andengine.entity.modifier.AlphaModifier;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.primitive.Rectangle;

public class StageLoadingShadow extends Rectangle {
    public StageLoadingShadow() {
        super(0, 0, Constants.CAMERA_WIDTH, Constants.CAMERA_HEIGHT);
        setZIndex(100001);
        setColor(0, 0, 0);
    }

    public void startLoading() {
        setAlpha(1);
    }

    /**
     * Alpha goes from 1 to 0 over 0.75 seconds, and finishListener is notified by the modifier as
     * the fade starts and ends.
     */
    public void loadComplete(IEntityModifier.IEntityModifierListener finishListener) {
        registerEntityModifier(new AlphaModifier(0.75f, 1, 0, finishListener));
    }
}
