/*
 * Static sprite for stage items, positioned and sized through stage scaling, carrying game data (a
 * value, two strings, a selection flag) and helpers to drag it by a grab offset, remember and
 * restore a place and size, rotate in steps and fade in or out. A drag starts with setShift, which
 * records the offset from the touch point to the corner; drag and remoteDrag then subtract that
 * offset so the grabbed point follows the finger.
 */
package com.velnenix.escapeaction.objects;

import com.velnenix.escapeaction.utils.StagePosition;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.AlphaModifier;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.MoveXModifier;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.util.modifier.IModifier;

public class StageSprite extends Sprite {

    private boolean isSelected = false;
    private boolean hideStatus = false;
    private float rotationStep = 90f;

    private String objData = "";
    private String extraData = "";
    /**
     * Starts at -1 until setValue is called.
     */
    private Integer value = -1;
    private float shiftX;
    private float shiftY;

    private float remX = 0;
    private float remY = 0;
    protected float remSizeW = 0;
    protected float remSizeH = 0;

    public StageSprite(float pX, float pY, float width, float height, TextureRegion textureRegion, int zIndex) {
        super(StagePosition.applyH(pX), StagePosition.applyV(pY), StagePosition.applyH(width), StagePosition.applyV(height), textureRegion);
        remSizeW = this.getWidth();
        remSizeH = this.getHeight();
        isSelected = false;
        shiftX = 0;
        shiftY = 0;
        rotationStep = 90;
        this.setZIndex(zIndex);
    }

    public StageSprite(float pX, float pY, float width, float height, TextureRegion textureRegion, int zIndex, float rotation) {
        // Rotation is set directly. The scaled size is recorded so backToInitialSize restores it.
        super(StagePosition.applyH(pX), StagePosition.applyV(pY), StagePosition.applyH(width), StagePosition.applyV(height), textureRegion);
        remSizeW = this.getWidth();
        remSizeH = this.getHeight();
        this.setZIndex(zIndex);
        this.setRotation(rotation);
        isSelected = false;
        shiftX = 0;
        shiftY = 0;
        rotationStep = 90;
    }

    /**
     * Uses the texture region's own width and height, which the main constructor then scales per
     * axis.
     */
    public StageSprite(float pX, float pY, TextureRegion pTextureRegion, int zIndex) {
        this(pX,pY, pTextureRegion.getWidth(), pTextureRegion.getHeight(), pTextureRegion ,
                zIndex);
    }

    public String getExtraData() {
        return extraData;
    }

    public StageSprite setExtraData(String extraData) {
        this.extraData = extraData;
        return this;
    }

    public float getRotationStep() {
        return rotationStep;
    }

    public void setRotationStep(float rotationStep) {
        this.rotationStep = rotationStep;
    }

    public float getShiftX() {
        return shiftX;
    }

    public void setShiftX(float x) {
        this.shiftX =  x - this.getX();
    }

    public float getShiftY() {
        return shiftY;
    }

    public void setShiftY(float y) {
        this.shiftY = y - this.getY();
    }

    /**
     * Takes both offsets from the touch point; call it at the start of a drag.
     */
    public void setShift(TouchEvent e) {
        setShiftX(e.getX());
        setShiftY(e.getY());
    }

    /**
     * Moves to the point minus the grab offset, with no check on the coordinates.
     */
    public void remoteDrag(float x, float y) {
        this.setPosition(x - shiftX, y - shiftY);
    }

    /**
     * A zero coordinate keeps that axis in place; if both are zero or either is negative, nothing
     * moves. Example: with shift 50, 20, drag(200, 0) puts x at 150 and leaves y.
     */
    public void drag(float x, float y) {
        if(x > 0 && y > 0) {
            this.setPosition(x - shiftX, y - shiftY);
        } else if(x == 0 && y > 0) {
            this.setPosition(this.getX(), y - shiftY);
        } else if(x > 0 && y == 0) {
            this.setPosition(x - shiftX, this.getY());
        }
    }

    /**
     * Gives the x that a drag to x would set, without moving the sprite.
     */
    public float getNextX(float x) {
        return x - shiftX;
    }

    public float getNextY(float y) {
        return y - shiftY;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public Integer getValue() {
        return value;
    }

    public StageSprite setValue(Integer value) {
        this.value = value;
        return this;
    }

    public String getObjData() {
        return objData;
    }

    public StageSprite setObjData(String objData) {
        this.objData = objData;
        return this;
    }

    public float getCenterX() {
        return this.getX() + this.getWidth() / 2;
    }

    public float getCenterY() {
        return this.getY() + this.getHeight() / 2;
    }

    /**
     * Wraps to 0 only when the sum is exactly 360, so steps that do not divide 360 keep growing
     * past it.
     */
    public void rotate() {
        this.setRotation(this.getRotation() + rotationStep == 360 ? 0 : this.getRotation() + rotationStep);
    }


    /**
     * Fades alpha from 1 to 0 over one second but leaves the entity visible; hideStatus is set at
     * once.
     */
    public void hide() {
        this.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
        IEntityModifier m = new AlphaModifier(1, 1.0f, 0.0f);
        m.setRemoveWhenFinished(true);
        this.registerEntityModifier(m);

        hideStatus = true;
    }

    public void show() {
        this.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
        // The sprite is made visible as the fade starts, so it also appears if it was hidden with
        // setVisible(false).
        IEntityModifier m = new AlphaModifier(1, 0.0f, 1.0f, new IEntityModifier.IEntityModifierListener() {
            @Override
            public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
                pItem.setVisible(true);
            }

            @Override
            public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
            }
        });
        m.setRemoveWhenFinished(true);
        this.registerEntityModifier(m);
        hideStatus = false;
    }

    public boolean isHide() {
        return hideStatus;
    }

    public void moveXTo(float destX) {
        this.registerEntityModifier(new MoveXModifier(1, this.getX(), destX));
    }


    /**
     * Must be called before backToInitialPosition; until then the remembered place is 0, 0.
     */
    public void saveCurrentPlace() {
        remX = this.getX();
        remY = this.getY();
    }

    public void backToInitialPosition() {
        this.setPosition(remX, remY);
    }

    public float getRemX() {
        return remX;
    }

    public float getRemY() {
        return remY;
    }

    /**
     * Scales the given size per axis; remSizeW and remSizeH keep the size last recorded, which
     * backToInitialSize restores.
     */
    public void resizeTo(float w, float h) {
        this.setSize(StagePosition.applyH(w), StagePosition.applyV(h));
    }

    public void backToInitialSize() {
        this.setSize(remSizeW, remSizeH);
    }

    @Override
    public void onManagedDrawChildren(final GL10 pGL, final Camera pCamera) {
        try {
            // An exception from a child ends the loop, so children after it go undrawn for that
            // frame.
            for (IEntity entity : mChildren) {
                entity.onDraw(pGL, pCamera);
            }
        } catch (final Exception e) {
            // errors while drawing children are ignored
        }
    }
}
