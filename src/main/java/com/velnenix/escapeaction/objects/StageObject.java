/*
 * Animated sprite for stage items, placed and sized through stage scaling, which keeps extra state
 * for game logic: an int value and extra value, a data string, a selection flag and a hide flag.
 * It can remember a position and a size and return to them, rotate in fixed steps, fade in and
 * out, and move with modifiers. saveCurrentPlace must run before backToInitialPosition, since the
 * remembered place starts at 0, 0.
 */
package com.velnenix.escapeaction.objects;

import android.graphics.PointF;

import com.velnenix.escapeaction.utils.StagePosition;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.AlphaModifier;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.MoveModifier;
import org.anddev.andengine.entity.modifier.MoveXModifier;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class StageObject extends AnimatedSprite {
    protected String TAG = "StageObject";

    private int value;
    private int extraValue;
    protected float remSizeW;
    protected float remSizeH;
    private float rotationStep;

    private boolean isSelected;
    private boolean hideStatus;
    private float remX;
    private float remY;


    /**
     * Offset from a grab point to the sprite's top-left corner, set by setShiftX and setShiftY.
     */
    private float shiftX;
    private float shiftY;
    private String objData;

    public StageObject(float pX, float pY, float width, float height,
                     TiledTextureRegion pTextureRegion, int tileIndex, int zIndex) {
        // Width is scaled with applyH and height with applyV. remSizeW/remSizeH keep the scaled size.
        super(StagePosition.applyH(pX), StagePosition.applyV(pY),
                StagePosition.applyH(width), StagePosition.applyV(height), pTextureRegion);
        isSelected = false;
        rotationStep = 90;
        remX = 0;
        remY = 0;
        remSizeW = this.getWidth();
        remSizeH = this.getHeight();
        this.objData = "";
        this.setCurrentTileIndex(tileIndex);
        this.setZIndex(zIndex);
        isSelected = false;
        shiftX = 0;
        shiftY = 0;
        rotationStep = 90;
        value = 0;
        extraValue = 0;
    }

    /**
     * Size comes from the texture region first, then setSize scales it per axis; the remembered
     * size is recorded only after that, so backToInitialSize restores the scaled size.
     */
    public StageObject(float pX, float pY, TiledTextureRegion pTextureRegion, int tileIndex, int zIndex) {
        super(StagePosition.applyH(pX), StagePosition.applyV(pY), pTextureRegion);
        this.objData = "";
        isSelected = false;
        rotationStep = 90;
        remX = 0;
        remY = 0;
        remSizeW = 0;
        remSizeH = 0;
        this.setCurrentTileIndex(tileIndex);
        this.setZIndex(zIndex);
        objData = "";
        hideStatus = false;
        isSelected = false;
        shiftX = 0;
        shiftY = 0;
        value = 0;
        extraValue = 0;
        rotationStep = 90;
        this.setSize(StagePosition.applyH(this.getWidth()), StagePosition.applyV(this.getHeight()));
        remSizeW = this.getWidth();
        remSizeH = this.getHeight();
    }
    
    public int getValue() {
        return value;
    }

    public StageObject setValue(int value) {
        this.value = value;
        return this;
    }

    public String getObjData() {
        return objData;
    }

    public StageObject setObjData(String objData) {
        this.objData = objData;
        return this;
    }

    public int getExtraValue() {
        return extraValue;
    }

    public StageObject setExtraValue(int extraValue) {
        this.extraValue = extraValue;
        return this;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public float getShiftX() {
        return shiftX;
    }

    /**
     * Stores the distance from the sprite's x to the given point: a grab at 150 with x at 100
     * gives 50.
     */
    public void setShiftX(float shiftX) {
        this.shiftX = shiftX - this.getX();
    }

    public float getShiftY() {
        return shiftY;
    }

    public void setShiftY(float shiftY) {
        this.shiftY = shiftY - this.getY();
    }

    public float getRotationStep() {
        return rotationStep;
    }

    public void setRotationStep(float rotationStep) {
        this.rotationStep = rotationStep;
    }


    /**
     * Fades alpha from 1 to 0 over one second; hideStatus turns true at once, not when the fade
     * ends.
     */
    public void hide() {
        this.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
        IEntityModifier m = new AlphaModifier(1, 1.0f, 0.0f);
        m.setRemoveWhenFinished(true);
        this.registerEntityModifier(m);
        hideStatus = true;
    }

    /**
     * Fades alpha from 0 to 1 over one second; visibility is not changed here.
     */
    public void show() {
        this.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
        IEntityModifier m =  new AlphaModifier(1, 0.0f, 1.0f);
        m.setRemoveWhenFinished(true);
        this.registerEntityModifier(m);

        hideStatus = false;
    }

    /**
     * Adds rotationStep and wraps to 0 only when the sum is exactly 360: with step 90 the angles
     * run 0, 90, 180, 270, 0, but a step of 100 gives 100, 200, 300, 400.
     */
    public void rotate() {
        this.setRotation(this.getRotation() + rotationStep == 360 ? 0 : this.getRotation() + rotationStep);
    }

    public boolean isHide() {
        return hideStatus;
    }

    public void saveCurrentPlace() {
        remX = this.getX();
        remY = this.getY();
    }

    public void backToInitialPosition() {
        this.setPosition(remX, remY);
    }

    /**
     * With animated set, the sprite slides back over duration seconds through a MoveModifier;
     * otherwise it jumps.
     */
    public void backToInitialPosition(boolean animated, float duration) {
        if(!animated) {
            this.setPosition(remX, remY);
        } else {
            this.moveTo(duration, remX, remY);
        }
    }

    /**
     * Returns a new PointF on each call, so changing it does not move the remembered place.
     */
    public PointF getRemPlace() {
        return new PointF(remX, remY);
    }

    /**
     * Width and height are scaled per axis; the remembered size is not changed, so
     * backToInitialSize still restores the earlier one.
     */
    public void resizeTo(float w, float h) {
        this.setSize(StagePosition.applyH(w), StagePosition.applyV(h));
    }

    public void backToInitialSize() {
        this.setSize(remSizeW, remSizeH);
    }

    /**
     * Slides horizontally over one second from the current x.
     */
    public void moveXTo(float destX) {
        this.registerEntityModifier(new MoveXModifier(1, this.getX(), destX));
    }

    public void moveTo(float duration, float destX, float destY) {
        this.registerEntityModifier(new MoveModifier(duration, this.getX(), destX, this.getY(), destY));
    }

    @Override
    public void onManagedDrawChildren(final GL10 pGL, final Camera pCamera) {
        try {
            // An exception from a child ends the loop, so later children are skipped for that
            // frame.
            for (IEntity entity : mChildren) {
                entity.onDraw(pGL, pCamera);
            }
        } catch (final Exception e) {
            // errors while drawing children are ignored
        }
    }

}
