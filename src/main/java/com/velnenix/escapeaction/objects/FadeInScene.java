/*
 * Black overlay the size of the camera that fades from transparent to opaque over two seconds as
 * soon as it is created. When the fade ends, it unloads the given room's textures and sets
 * Constants.isLevelComplete to true.
 */
package com.velnenix.escapeaction.objects;

import com.velnenix.escapeaction.scenes.TopRoom;
import com.velnenix.escapeaction.vo.Constants;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.AlphaModifier;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.util.modifier.IModifier;

public class FadeInScene extends Rectangle {
    
    private boolean isInProcess;
    
    public FadeInScene(final TopRoom currentRoom) {
        super(0, 0, Constants.CAMERA_WIDTH, Constants.CAMERA_HEIGHT);

        // A large z-index keeps the overlay above entities with lower z-indexes once children are
        // sorted.
        this.setZIndex(100000);
        this.setColor(0.0f, 0.0f, 0.0f);
        this.setAlpha(0);
        
        // The textures are unloaded only after the screen is fully black.
        this.registerEntityModifier(new AlphaModifier(2, 0, 1, new IEntityModifier.IEntityModifierListener() {
            @Override
            public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {

            }

            @Override
            public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
                currentRoom.unloadTextures();
                Constants.isLevelComplete = true;
            }
        }));

    }
}
