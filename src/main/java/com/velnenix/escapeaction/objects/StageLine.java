/*
 * Line primitive carrying a z-index and a free-form data string.
 */
package com.velnenix.escapeaction.objects;

import com.velnenix.escapeaction.utils.StagePosition;

import org.anddev.andengine.entity.primitive.Line;

public class StageLine extends Line {

    private String data;

    /**
     * Endpoints are scaled per axis; data is left null here, so getData returns null until setData
     * is called.
     */
    public StageLine(float pX1, float pY1, float pX2, float pY2, int zIndex) {
        super(StagePosition.applyH(pX1), StagePosition.applyV(pY1),
                StagePosition.applyH(pX2), StagePosition.applyV(pY2));
        this.setZIndex(zIndex);
    }

    /**
     * Coordinates are used as given, without stage scaling.
     */
    public StageLine(float pX1, float pY1, float pX2, float pY2, float lineWidth, int zIndex) {
        super(pX1, pY1, pX2, pY2, lineWidth);
        this.setZIndex(zIndex);
        data = "";
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
