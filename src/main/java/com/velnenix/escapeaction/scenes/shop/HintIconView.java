/*
 * Draws the hint button as a small entity tree: a hidden glow sprite and the hint icon are its
 * children, and a sign sprite plus a transparent copy of it hang off the icon. illuminate starts
 * two looping modifier chains, one turning and fading the glow and one pulsing the sign copy, and
 * stopIllumination removes them. Both chains run the same 16-second cycle, so they stay in step.
 * Children are drawn by an override that swallows drawing exceptions.
 */
package com.velnenix.escapeaction.scenes.shop;

import android.opengl.GLES11;

import com.velnenix.escapeaction.objects.StageSprite;
import com.velnenix.escapeaction.resources.IAndengineResourceManager;
import com.velnenix.escapeaction.scenes.CoreScene;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.AlphaModifier;
import org.anddev.andengine.entity.modifier.DelayModifier;
import org.anddev.andengine.entity.modifier.LoopEntityModifier;
import org.anddev.andengine.entity.modifier.ParallelEntityModifier;
import org.anddev.andengine.entity.modifier.RotationModifier;
import org.anddev.andengine.entity.modifier.ScaleModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;

public class HintIconView extends Entity {
    /**
     * Running counter for child z indexes. The post-increments hand out 100, 101, 102 and 103 in
     * turn, leaving the field at 104.
     */
    public int zIndex = 100;
    public StageSprite glow;
    public StageSprite hintIcon;

    private StageSprite cartSign;
    private StageSprite cartSignGlow;

    public HintIconView(CoreScene scene, float x, float y, float width, float height) {
        // The entity itself sits at the origin; the x and y arguments only place the glow and the
        // icon.
        super(0,0);
        setZIndex(100);
        IAndengineResourceManager resourceManager = scene.getResourceManager();
        // Offset by 12 and 105 wide, so for an 81 by 81 icon the glow overhangs it by 12 on every
        // side.
        glow = new StageSprite(x - 12, y - 12, 105, 105, resourceManager.getTextureRegion("Glow"),
                zIndex++);
        glow.setVisible(false);
        // Alpha blending lets the glow's fade in and fade out show as transparency.
        glow.setBlendFunction(GLES11.GL_SRC_ALPHA, GLES11.GL_ONE_MINUS_SRC_ALPHA);
        attachChild(glow);
        hintIcon = new StageSprite(x, y, width, height,
                resourceManager.getTextureRegion("HelpBtn"), zIndex++);
        attachChild(hintIcon);
        // Both sign sprites are children of the icon, so 17, 19 is an offset inside it. The copy
        // starts at alpha 0 and shows only while illuminate pulses it.
        cartSign = new StageSprite(17, 19,
                resourceManager.getTextureRegion("HelpBtnIcon"), zIndex++);
        hintIcon.attachChild(cartSign);
        cartSignGlow = new StageSprite(17, 19,
                resourceManager.getTextureRegion("HelpBtnIcon2"), zIndex++);
        cartSignGlow.setAlpha(0.0f);
        hintIcon.attachChild(cartSignGlow);
    }

    public StageSprite getHintIcon() {
        return hintIcon;
    }

    /**
     * The glow becomes visible but starts fully transparent. Each loop cycle waits 10 seconds,
     * then runs three 2-second rounds of one full turn while fading from 0 to 1 and back, for 16
     * seconds per cycle.
     */
    public void illuminate(){
        glow.setVisible(true);
        glow.setAlpha(0f);
        glow.registerEntityModifier(new LoopEntityModifier(
                new SequenceEntityModifier(
                        new DelayModifier(10),
                        new SequenceEntityModifier(
                                new ParallelEntityModifier(
                                        new RotationModifier(2f, 0f, 360f),
                                        new SequenceEntityModifier(new AlphaModifier(1f, 0f, 1f),
                                                new AlphaModifier(1f, 1f, 0f))),
                                new ParallelEntityModifier(
                                        new RotationModifier(2f, 0f, 360f),
                                        new SequenceEntityModifier(new AlphaModifier(1f, 0f, 1f),
                                                new AlphaModifier(1f, 1f, 0f))),
                                new ParallelEntityModifier(
                                        new RotationModifier(2f, 0f, 360f),
                                        new SequenceEntityModifier(new AlphaModifier(1f, 0f, 1f),
                                                new AlphaModifier(1f, 1f, 0f)))))));

        // The same 10-second wait, then three 2-second pulses. Each pulse grows the sign copy from
        // 0.9 to 1.2 scale while fading in, then shrinks it back while fading out, again 16
        // seconds per cycle.
        cartSignGlow.registerEntityModifier(new LoopEntityModifier(
                new SequenceEntityModifier(
                        new DelayModifier(10),
                        new SequenceEntityModifier(
                                new SequenceEntityModifier(
                                                new ParallelEntityModifier(
                                                        new ScaleModifier(1f, 0.9f, 1.2f),
                                                        new AlphaModifier(1f, 0f, 1f)),
                                                new ParallelEntityModifier(
                                                        new ScaleModifier(1f, 1.2f, 0.9f),
                                                        new AlphaModifier(1f, 1f, 0f))),
                                new SequenceEntityModifier(
                                        new ParallelEntityModifier(
                                                new ScaleModifier(1f, 0.9f, 1.2f),
                                                new AlphaModifier(1f, 0f, 1f)),
                                        new ParallelEntityModifier(
                                                new ScaleModifier(1f, 1.2f, 0.9f),
                                                new AlphaModifier(1f, 1f, 0f))),
                                new SequenceEntityModifier(
                                        new ParallelEntityModifier(
                                                new ScaleModifier(1f, 0.9f, 1.2f),
                                                new AlphaModifier(1f, 0f, 1f)),
                                        new ParallelEntityModifier(
                                                new ScaleModifier(1f, 1.2f, 0.9f),
                                                new AlphaModifier(1f, 1f, 0f)))
                )
                )
        ));
    }

    /**
     * Removes both loops and resets only the sign copy's alpha, so the copy is hidden again at
     * once.
     */
    public void stopIllumination(){
        glow.clearEntityModifiers();
        cartSignGlow.clearEntityModifiers();
        cartSignGlow.setAlpha(0.0f);
    }

    /**
     * Draws the children in list order. If one throws, the rest are skipped for that frame.
     */
    @Override
    public void onManagedDrawChildren(GL10 pGL, Camera pCamera) {
        try {
            for (IEntity pEntity : mChildren) {
                pEntity.onDraw(pGL, pCamera);
            }
        }catch(Exception e){
            // drawing errors of the children are ignored
        }
    }
}
