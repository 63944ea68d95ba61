/*
 * Sprite for a door that opens by fading out. openDoor starts a one-second fade from the current
 * alpha to zero unless the door is already open or opening. The listener marks the door as opening
 * when the fade starts and as open when it ends. setDoorOpen sets the open state directly, without
 * any fade.
 */
package com.velnenix.escapeaction.objects;

import com.velnenix.escapeaction.utils.StagePosition;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.AlphaModifier;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.LoopEntityModifier;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.util.modifier.IModifier;

public class Door extends Sprite {
    
    private boolean doorOpen = false;
    private boolean doorOpenInProcess = false;
    
    public Door(float x, float y, TextureRegion tr, int zIndex) {
        // Position and size pass through StagePosition, so x, y and the region size are given in
        // stage units.
        super(StagePosition.applyH(x), StagePosition.applyV(y), StagePosition.applyH(tr.getWidth()), StagePosition.applyV(tr.getHeight()), tr);
        // Standard alpha blending, so the fade-out shows what lies behind the door.
        this.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
        this.setZIndex(zIndex);
    }
    
    public void openDoor() {
        if(!doorOpenInProcess && !doorOpen) {
            IEntityModifier.IEntityModifierListener onEndOpening = new IEntityModifier.IEntityModifierListener() {
                
                @Override
                public void onModifierStarted(IModifier<IEntity> pModifier,
                        IEntity pItem) {
                    doorOpenInProcess = true;
                }
                @Override
                public void onModifierFinished(IModifier<IEntity> pModifier,
                        IEntity pItem) {
                    doorOpen = true;
                    doorOpenInProcess = false;
                }
            };
            
            
            // A loop count of 1 runs the fade a single time.
            this.registerEntityModifier(new LoopEntityModifier(new AlphaModifier(1, this.getAlpha(), 0, onEndOpening), 1));
        }
    }
    
    public void setDoorOpen(boolean isOpen) {
        this.doorOpen = isOpen;
    }
    
    public boolean isOpen() {
        return doorOpen;
    }
    
    public boolean isDoorOpenInProcess() {
        return doorOpenInProcess;
    }
}
