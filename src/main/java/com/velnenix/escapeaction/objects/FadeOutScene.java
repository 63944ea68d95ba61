/*
 * Black overlay the size of the stage that starts opaque and fades to fully transparent over one
 * second, revealing what lies beneath it. Both listener callbacks are empty, so nothing happens
 * when the fade ends, and nothing here removes the rectangle afterwards.
 */
package com.velnenix.escapeaction.objects;

import com.velnenix.escapeaction.vo.Constants;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.AlphaModifier;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.util.modifier.IModifier;

public class FadeOutScene extends Rectangle {
    
    public FadeOutScene() {
        super(0, 0, Constants.STAGE_WIDTH, Constants.STAGE_HEIGHT);

        this.setZIndex(10000);
        this.setColor(0.0f, 0.0f, 0.0f);
        this.setAlpha(1);
        
        this.registerEntityModifier(new AlphaModifier(1, 1, 0, new IEntityModifier.IEntityModifierListener() {
            @Override
            public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {

            }

            @Override
            public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {

            }
        }));

    }
}
