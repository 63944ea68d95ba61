/*
 * Animated stage object that, after the parent's per-axis scaling, gives width and height the same
 * scaling function so a circle stays round.
 */
package com.velnenix.escapeaction.objects;

import com.velnenix.escapeaction.utils.StagePosition;
import com.velnenix.escapeaction.vo.Constants;

import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class StageObjectCircle extends StageObject {
    public StageObjectCircle(float pX, float pY, float width, float height,
                       TiledTextureRegion pTextureRegion, int tileIndex, int zIndex) {
        super(pX, pY, width, height, pTextureRegion, tileIndex, zIndex);
        // The centre is read from the per-axis size the parent set; then the sprite is resized,
        // given a central rotation point and moved so that centre stays put. When the two stage
        // scales are equal neither branch runs.
        if (Constants.STAGE_SCALE_X < Constants.STAGE_SCALE_Y) {
            final float centerX = this.getX() + this.getWidth() / 2;
            final float centerY = this.getY() + this.getHeight() / 2;
            this.setSize(StagePosition.applyH(width), StagePosition.applyH(height));
            setRotationCenter(StagePosition.applyH(width / 2), StagePosition.applyH(height) / 2);
            this.setPosition(centerX - StagePosition.applyH(width / 2), centerY - StagePosition.applyH(height / 2));
        } else if (Constants.STAGE_SCALE_X > Constants.STAGE_SCALE_Y) {
            final float centerX = this.getX() + this.getWidth() / 2;
            final float centerY = this.getY() + this.getHeight() / 2;
            this.setSize(StagePosition.applyV(width), StagePosition.applyV(height));
            setRotationCenter(StagePosition.applyV(width / 2), StagePosition.applyV(height) / 2);
            this.setPosition(centerX - StagePosition.applyV(width / 2), centerY - StagePosition.applyV(height / 2));
        }
    }
}
