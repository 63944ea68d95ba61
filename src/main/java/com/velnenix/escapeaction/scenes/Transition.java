/*
 * Builds a full-screen cloud transition from a black rectangle and a back and a front fog sprite,
 * all children of one entity that stays hidden until used. show() sets Constants.isIgnoreTouch,
 * rewinds every child with reset(), then fades in the darkness, grows the back fog from the screen
 * centre and slides the front fog in from the right. The front fog's finishing move calls the
 * optional listener and sets animationFinished. hide() runs the reverse slide-out, clears the
 * touch flag at once, and hides the whole entity when the front fog has left.
 */
package com.velnenix.escapeaction.scenes;

import com.velnenix.escapeaction.objects.StageSprite;
import com.velnenix.escapeaction.utils.EntityModifierListenerAdapter;
import com.velnenix.escapeaction.utils.StagePosition;
import com.velnenix.escapeaction.vo.Constants;
import com.velnenix.escapeaction.vo.enums.SoundsEnum;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.AlphaModifier;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.MoveXModifier;
import org.anddev.andengine.entity.modifier.MoveYModifier;
import org.anddev.andengine.entity.modifier.ParallelEntityModifier;
import org.anddev.andengine.entity.modifier.ScaleModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.util.modifier.IModifier;
import org.anddev.andengine.util.modifier.ease.EaseCubicIn;
import org.anddev.andengine.util.modifier.ease.EaseCubicOut;

public class Transition extends Entity {

    /* Variables */
    private Rectangle background;
    private StageSprite fogFront;
    private StageSprite fogBack;

    /**
     * Starts true, so isAnimationFinished reports no pending transition before the first show;
     * show clears it and only its front-fog finish listener sets it again.
     */
    private boolean animationFinished = true;

    /* Constructor */
    public Transition(CoreScene scene){
        // Init layer
        setVisible(false);

        // Background
        background = new Rectangle(0, 0, Constants.CAMERA_WIDTH, Constants.CAMERA_HEIGHT);
        background.setColor(0,0,0);
        attachChild(background);

        // Cloud front
        fogFront = new StageSprite(0, 0, 761, 568, scene.getResourceManager().getTextureRegion("TransitionFogFront"), 3);
        attachChild(fogFront);

        // Cloud back
        fogBack = new StageSprite(0, 0, 1024, 821, scene.getResourceManager().getTextureRegion("TransitionFogBack"), 1);
        attachChild(fogBack);

        sortChildren(); // Apply zIndex order
    }

    /**
     * Each child ends up hidden with no modifiers, because every show modifier makes its sprite
     * visible again in onModifierStarted.
     */
    public void reset(){
        resetModifiers();

        for (int i = 0; i < getChildCount(); i++)
        {
            getChild(i).clearEntityModifiers();
            getChild(i).setVisible(false);
        }

        // Scale must be 1 while centring so getWidthScaled gives the full 1024 width; with a
        // camera 800 wide the x would be (800 - 1024) / 2 = -112. The sprite is then shrunk to 0
        // around its own middle, so show grows it from the screen centre.
        fogBack.setScale(1.0f);
        fogBack.setPosition((Constants.CAMERA_WIDTH - fogBack.getWidthScaled()) / 2, (Constants.CAMERA_HEIGHT - fogBack.getHeightScaled()) / 2);
        fogBack.setScaleCenter(fogBack.getWidth()/2, fogBack.getHeight()/2);
        fogBack.setScale(0);

        // Parks the front fog just past the right edge with its bottom on the screen bottom;
        // show's MoveXModifier starts from this x.
        fogFront.setPosition(Constants.CAMERA_WIDTH, Constants.CAMERA_HEIGHT - fogFront.getHeightScaled());
        fogFront.setScaleCenter(fogFront.getWidth()/2, fogFront.getHeight()/2);
    }

    /* Show and hide */
    private float showAnimationSpeedModifier = 0.2f;
    private float hideAnimationSpeedModifier = 0.5f;

    private void resetModifiers(){
        background.clearEntityModifiers();
        fogBack.clearEntityModifiers();
        fogFront.clearEntityModifiers();
    }

    public void show(){
        show(null);
    }
    public void show(final IEntityModifier.IEntityModifierListener animationListener){
        Constants.isIgnoreTouch = true;

        SoundsEnum.CLOUD_TRANSITION.play();

        // reset runs before the modifiers are built, so the fog start coordinates read with getX
        // and getY below are the reset positions.
        reset();
        setVisible(true);

        animationFinished = false;

        // Darkness
        background.registerEntityModifier(new AlphaModifier(showAnimationSpeedModifier * 6, 0, 1, new EntityModifierListenerAdapter(){
            @Override
            public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
                background.setVisible(true);
            }
        }));

        // Fog back
        fogBack.registerEntityModifier(new SequenceEntityModifier(new EntityModifierListenerAdapter(){
            @Override
            public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
                fogBack.setVisible(true);
            }
        }, new ParallelEntityModifier(
                new AlphaModifier(showAnimationSpeedModifier * 4, 0, 1),
                new ScaleModifier(showAnimationSpeedModifier * 6, 0, 1),
                new MoveYModifier(showAnimationSpeedModifier * 6, fogBack.getY(), StagePosition.applyV(-160)))));

        // Fog front
        float newX = StagePosition.applyH(-240);
        fogFront.registerEntityModifier(new SequenceEntityModifier(new EntityModifierListenerAdapter(){
            @Override
            public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
                fogFront.setVisible(true);
            }
        }, new MoveXModifier(showAnimationSpeedModifier * 8, fogFront.getX(), newX, new EntityModifierListenerAdapter(){

            // Runs when the 1.6 s slide ends, the last step of show; the caller's listener runs
            // before animationFinished turns true.
            @Override
            public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
                if (animationListener != null)
                    animationListener.onModifierFinished(pModifier, pItem);

                animationFinished = true;
            }
        }, EaseCubicOut.getInstance())));
    }

    public void hide(){
        hide(null);
    }
    /**
     * Unlike show, hide does not call reset, so each slide starts wherever the fog is now; the
     * back fog leaves past the left edge and the front fog past the right, both with cubic
     * ease-in.
     */
    public void hide(final IEntityModifier.IEntityModifierListener animationListener){
        SoundsEnum.CLOUD_TRANSITION.play();

        // Darkness
        background.registerEntityModifier(new AlphaModifier(hideAnimationSpeedModifier * 2.5f, 1, 0));

        // Fog back
        fogBack.registerEntityModifier(new MoveXModifier(hideAnimationSpeedModifier * 3, fogBack.getX(), -fogBack.getWidthScaled(), EaseCubicIn.getInstance()));

        // Fog front
        fogFront.registerEntityModifier(new MoveXModifier(hideAnimationSpeedModifier * 3, fogFront.getX(), Constants.CAMERA_WIDTH, new EntityModifierListenerAdapter(){
            @Override
            public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
                if (animationListener != null)
                    animationListener.onModifierFinished(pModifier, pItem);

                // Hiding the entity waits for the front fog's finish so the slide-out stays drawn.
                Transition.this.setVisible(false);
            }
        }, EaseCubicIn.getInstance()));

        // The touch flag is cleared as soon as hide is called, while the hide animations are only
        // starting.
        Constants.isIgnoreTouch = false;
    }

    public boolean isAnimationFinished(){
        return animationFinished;
    }

    /* Engine methods */
    @Override
    public void onManagedDrawChildren(GL10 pGL, Camera pCamera){
        // Draws each child in list order, the order sortChildren set, and drops any exception a
        // child throws, which also skips the children after it for that frame.
        try {
            for (IEntity child : mChildren)
                child.onDraw(pGL, pCamera);
        } catch (Exception e){ /* Children error */ }
    }
}
