/*
 * StageSprite subclass whose constructor passes position, size, texture region and index straight
 * to StageSprite, adding a public untyped items list that the constructor leaves null.
 */
package com.velnenix.escapeaction.scenes.stages;

import java.util.ArrayList;

import org.anddev.andengine.opengl.texture.region.TextureRegion;

import com.velnenix.escapeaction.objects.StageSprite;

public final class KeypadPanel extends StageSprite {
    public ArrayList items;

    public KeypadPanel(final float pX, final float pY, final float pWidth,
                       final float pHeight, final TextureRegion pTextureRegion,
                       final int index) {
        super(pX, pY, pWidth, pHeight, pTextureRegion, index);
    }
}
