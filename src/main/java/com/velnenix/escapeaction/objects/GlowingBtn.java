/*
 * Draws a button sprite with a glow sprite centered behind it and an optional reward sprite in
 * front, and serves as a touch area whose hit test is the button alone. The glow stays hidden
 * until enableGlow(true) starts a looping alpha pulse, and enableGlow(false) fades it out, hiding
 * it once the fade ends. Sprites built here go onto this entity through super.attachChild, while
 * outside callers' attachChild puts children onto the button sprite. updateTexture swaps the
 * button sprite and re-sorts children so the z-order holds.
 */
package com.velnenix.escapeaction.objects;

import com.velnenix.escapeaction.utils.EntityModifierListenerAdapter;
import com.velnenix.escapeaction.utils.StagePosition;

import java.util.Iterator;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.AlphaModifier;
import org.anddev.andengine.entity.modifier.LoopEntityModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.util.modifier.IModifier;

public class GlowingBtn extends Entity implements Scene.ITouchArea {
    private StageSprite glow;
    private StageSprite reward;
    private StageSprite btn;
    private StageSprite btnState2;
    private int state;

    /**
     * The glow is shifted left and up by half the size difference so its center matches the
     * button's; for a 105 px glow around a 71 px button, offsetW is 34 and the glow starts 17 px
     * left of x. Glow, button and reward take z, z+1 and z+2, so they stack in that order.
     */
    public GlowingBtn(float x, float y, TextureRegion btnTextureRegion, TextureRegion glowTextureRegion, TextureRegion rewardTextureRegion, int z){
        float offsetW = glowTextureRegion.getWidth() - btnTextureRegion.getWidth();
        float offsetH = glowTextureRegion.getHeight() - btnTextureRegion.getHeight();
        glow = new StageSprite(x - offsetW / 2, y - offsetH / 2, glowTextureRegion.getWidth(), glowTextureRegion.getHeight(), glowTextureRegion, z);
        glow.setVisible(false);
        // super.attachChild is required here because this class's attachChild sends children to
        // btn instead.
        super.attachChild(glow);
        btn = new StageSprite(x, y, btnTextureRegion.getWidth(), btnTextureRegion.getHeight(), btnTextureRegion, z + 1);
        super.attachChild(btn);
        if(rewardTextureRegion != null){
            reward = new StageSprite(x + 3, y + 57, rewardTextureRegion.getWidth(), rewardTextureRegion.getHeight(), rewardTextureRegion, z + 2);
            super.attachChild(reward);
        }
    }

    public GlowingBtn(float x, float y, TextureRegion btnTextureRegion, TextureRegion glowTextureRegion, int z){
        this(x, y, btnTextureRegion, glowTextureRegion, null, z);
    }

    /**
     * true restarts at alpha 0.1 and loops 0.1 to 0.7 and back at 0.8 s per half; false fades from
     * whatever alpha the pulse reached to 0 over 0.8 s and hides the glow only then. Clearing
     * modifiers first stops a running pulse from competing with the new animation.
     */
    public void enableGlow(boolean start){
        if (start) {
            glow.clearEntityModifiers();
            glow.setAlpha(0.1f);
            glow.setVisible(true);
            glow.registerEntityModifier(
                    new LoopEntityModifier(
                    new SequenceEntityModifier(
                            new AlphaModifier(.8f, 0.1f, 0.7f),
                            new AlphaModifier(.8f, 0.7f, 0.1f))));
        }else {
            glow.clearEntityModifiers();
            glow.registerEntityModifier(
                    new AlphaModifier(
                            0.8f,
                            glow.getAlpha(),
                            0,
                            new EntityModifierListenerAdapter() {
                                @Override
                                public void onModifierFinished(final IModifier<IEntity> pEntityModifier, final IEntity pItem) {
                                    glow.setVisible(false);
                                }
                            }
                    )
            );
        }
    }

    public void enableReward(boolean visible){
        if(reward != null)
            reward.setVisible(visible);
    }

    @Override
    public boolean contains(float v, float v1) {
        // Only the button's bounds count, so the larger glow around it takes no touches.
        return btn.contains(v, v1);
    }

    @Override
    public boolean onAreaTouched(TouchEvent touchEvent, float v, float v1) {
        return false;
    }

    @Override
    public void onManagedDrawChildren(GL10 pGL, Camera pCamera){
        try {
            // Children draw in list order, which sortChildren keeps ordered by z-index.
            Iterator<IEntity> iter = mChildren.iterator();
            while(iter.hasNext()){
                iter.next().onDraw(pGL, pCamera);
            }
        }catch (Exception e){
        }
    }

    public void attachChild(IEntity child) throws IllegalStateException {
        btn.attachChild(child);
    }

    public void updateTexture(TextureRegion texture){
        btn.detachSelf();
        // The old btn is still read after detachSelf so its position and z-index carry over; the
        // position is divided by the StagePosition factors before being passed back in, and the
        // size comes from the new texture.
        btn = new StageSprite(btn.getX() / StagePosition.applyH(1), btn.getY() / StagePosition.applyV(1), texture.getWidth(), texture.getHeight(), texture, btn.getZIndex());
        super.attachChild(btn);
        sortChildren();
    }
}
