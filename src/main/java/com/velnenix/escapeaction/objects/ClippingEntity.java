/*
 * Container that limits drawing of itself and its children to its own rectangle by using the
 * OpenGL scissor test. Width and height are stored as truncated ints because glScissor takes whole
 * pixels, so a width of 120.9 clips at 120. The parent padding values are added to the entity's
 * own position because the scissor box is in screen pixels, while mX and mY are relative to the
 * parent.
 */
package com.velnenix.escapeaction.objects;

import com.velnenix.escapeaction.vo.Constants;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.IEntity;

public class ClippingEntity extends Entity {
    protected int mWidth;
    protected int mHeight;

    protected float parentPaddingX;
    protected float parentPaddingY;

    public ClippingEntity(final float pX, final float pY, final float pWidth, final float pHeight, float parentPaddingX, float parentPaddingY) {
        super(pX, pY);

        mWidth = (int) pWidth;
        mHeight = (int) pHeight;

        this.parentPaddingX = parentPaddingX;
        this.parentPaddingY = parentPaddingY;
    }

    /**
     * Leaves width and height at 0, which clips away everything until setWidth and setHeight are
     * called.
     */
    public ClippingEntity() {}

    @Override
    protected void doDraw(final GL10 pGL, final Camera pCamera) {
        super.doDraw(pGL, pCamera);
    }

    @Override
    protected void onManagedDraw(final GL10 gl, final Camera pCamera) {
        gl.glPushMatrix();

        gl.glEnable(GL10.GL_SCISSOR_TEST);
        // glScissor measures y from the bottom of the surface, so the top-left box is flipped.
        // With a camera height of 800, y 100, height 200 and no padding, the box starts at 800 -
        // 200 - 100 = 500.
        gl.glScissor((int) (this.mX + parentPaddingX), (int) (Constants.CAMERA_HEIGHT - mHeight - this.mY - parentPaddingY), mWidth, mHeight);

        super.onManagedDraw(gl, pCamera);

        // Scissoring is switched off after the children draw, so entities drawn later are not
        // clipped.
        gl.glDisable(GL10.GL_SCISSOR_TEST);
        gl.glPopMatrix();
    }

    public int getWidth() {
        return mWidth;
    }

    public void setWidth(float width) {
        mWidth = (int) width;
    }

    public int getHeight() {
        return mHeight;
    }

    public void setHeight(float height) {
        mHeight = (int) height;
    }

    @Override
    public void onManagedDrawChildren(GL10 pGL, Camera pCamera) {
        try {
            for(final IEntity entity: this.mChildren) {
                entity.onDraw(pGL, pCamera);
            }
        } catch(final Exception e) {
        }
    }
}
