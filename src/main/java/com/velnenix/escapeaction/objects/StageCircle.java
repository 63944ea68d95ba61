/*
 * Sprite whose width and height go through the same stage-scaling function, so a circle stays
 * round while its centre stays fixed.
 */
package com.velnenix.escapeaction.objects;

import com.velnenix.escapeaction.utils.StagePosition;
import com.velnenix.escapeaction.vo.Constants;

import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class StageCircle extends StageSprite {
    protected float centerX;
    protected float centerY;

    public StageCircle(float pX, float pY, float width, float height, TextureRegion pTextureRegion, int zIndex) {
        super(pX, pY, width, height, pTextureRegion, zIndex);
        updateCircleSize(width, height);
    }

    /**
     * The centre is taken before resizing so the sprite can be moved back around it. With equal
     * stage scales neither branch runs and the constructor's size stays. The remembered size is
     * updated so backToInitialSize restores this size.
     */
    public void updateCircleSize(float width, float height) {
        this.centerX = this.getX() + this.getWidth() / 2;
        this.centerY = this.getY() + this.getHeight() / 2;
        if (Constants.STAGE_SCALE_X < Constants.STAGE_SCALE_Y) {
            this.setSize(StagePosition.applyH(width), StagePosition.applyH(height));
        } else if (Constants.STAGE_SCALE_X > Constants.STAGE_SCALE_Y) {
            this.setSize(StagePosition.applyV(width), StagePosition.applyV(height));
        }
        remSizeW = this.getWidth();
        remSizeH = this.getHeight();
        this.setPosition(centerX - this.getWidth() / 2, centerY - this.getHeight() / 2);
        this.setRotationCenter(this.getWidth() / 2, this.getHeight() / 2);
    }
}
