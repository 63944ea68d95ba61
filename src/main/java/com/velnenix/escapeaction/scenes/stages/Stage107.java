/*
 * Ghost-hunting room. The player picks up a gun into the inventory and drags a detector whose bulb
 * blinks when its bounds overlap a hidden ghost and shines steadily once it covers the ghost's
 * center. onSceneTouchEvent does the dragging, updates the bulb and fades the ghost to 0.3 alpha
 * when covered. onAreaTouched handles picking up the gun, grabbing the detector and the final bulb
 * tap. Only a steady, visible bulb with the gun selected plays the ghost's flare-and-vanish
 * animation, after which the level passes.
 */
package com.velnenix.escapeaction.scenes.stages;

import com.velnenix.escapeaction.objects.StageSprite;
import com.velnenix.escapeaction.scenes.GameScene;
import com.velnenix.escapeaction.scenes.TopRoom;
import com.velnenix.escapeaction.vo.enums.SoundsEnum;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.AlphaModifier;
import org.anddev.andengine.entity.modifier.DelayModifier;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.LoopEntityModifier;
import org.anddev.andengine.entity.modifier.ParallelEntityModifier;
import org.anddev.andengine.entity.modifier.ScaleModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.util.modifier.IModifier;

public class Stage107 extends TopRoom {

    private Device device;
    private StageSprite gunIcon, gun;
    private StageSprite ghost;

    public Stage107(GameScene game) {
        super(game);
    }

    @Override
    protected void initRoom() {
        stageName = "107";
        initSides(143, 70, 256, 512);

        // The ghost starts fully transparent and is shown only through alpha fades.
        attachChild(ghost = new StageSprite(238, 62, 251, 230, getSkin("stage" + stageName + "/ghost.png", 256, 256), getDepth()));
        ghost.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
        ghost.setAlpha(0);

        attachAndRegisterTouch(device = new Device(417, 344, 46, 179, getSkin("stage" + stageName + "/device.png", 64, 256), getDepth()));
        attachAndRegisterTouch(gun = new StageSprite(192, 525, 260, 75, getSkin("stage" + stageName + "/gun.png", 512, 128), getDepth()));
        // Inventory icon for the gun; hidden until the gun sprite is tapped.
        attachAndRegisterTouch(gunIcon = new StageSprite(0, 0, 105, 105, getSkin("stage" + stageName + "/gun_icon.png", 128, 128), getDepth()));
        gunIcon.setVisible(false);
        super.initRoom();
    }

    @Override
    public void onEnterFrame() {
    }

    @Override
    public boolean onAreaTouched(TouchEvent pSceneTouchEvent, Scene.ITouchArea pTouchArea, float pTouchAreaLocalX, float pTouchAreaLocalY) {
        try {
            if (mainScene.isDialogShowed()) {
                return false;
            }
            if (super.onAreaTouched(pSceneTouchEvent, pTouchArea, pTouchAreaLocalX, pTouchAreaLocalY))
                return true;

            if (pSceneTouchEvent.isActionDown()) {
                if (gun.equals(pTouchArea)) {
                    gunIcon.setVisible(true);
                    // The gun sprite is hidden and unregistered so it cannot be picked up twice.
                    addItem(gunIcon);
                    gun.setVisible(false);
                    unregisterTouchArea(gun);
                    return true;
                } else if (device.equals(pTouchArea)) {
                    // Selecting arms dragging in onSceneTouchEvent; setShift receives the press
                    // event before any drag happens.
                    device.setSelected(true);
                    device.setShift(pSceneTouchEvent);
                    return true;
                } else if (device.getLight().equals(pTouchArea)) {
                    // Needs the gun icon selected in the inventory and a steady, visible bulb;
                    // otherwise the tap falls through to return false.
                    if (isSelectedItem(gunIcon) && device.isOnTarget()) {
                        SoundsEnum.SUCCESS.play();
                        // The ghost flares to 0.75 alpha and 1.25 scale over 0.3 s, then fades to
                        // 0 while shrinking to 0.5 over 0.2 s; the listener on that second phase
                        // calls passLevel when it ends.
                        ghost.registerEntityModifier(new SequenceEntityModifier(new ParallelEntityModifier(new AlphaModifier(0.3f, 0, 0.75f), new ScaleModifier(0.3f, 1, 1.25f)),
                                new ParallelEntityModifier(new IEntityModifier.IEntityModifierListener() {
                                    @Override
                                    public void onModifierStarted(IModifier<IEntity> iEntityIModifier, IEntity iEntity) {

                                    }

                                    @Override
                                    public void onModifierFinished(IModifier<IEntity> iEntityIModifier, IEntity iEntity) {
                                        passLevel();
                                    }
                                }, new AlphaModifier(0.2f, 0.75f, 0), new ScaleModifier(0.2f, 1.25f, 0.5f))));
                        return true;
                    }
                }


            }
        } catch (Exception ignored) {
        }
        return false;
    }

    @Override
    public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
        try {
            // While the detector is held, each move drags it and re-evaluates the bulb. Covering
            // the ghost's center gives a steady light and a ghost at 0.3 alpha, and overlap
            // without the center starts blinking and fades the ghost out. With no overlap, the
            // bulb is turned off.
            if (pSceneTouchEvent.isActionMove() && device.isSelected()) {
                device.drag(pSceneTouchEvent.getX(), pSceneTouchEvent.getY());
                if (ghost.collidesWith(device.getLight())) {
                    if (device.getLight().contains(ghost.getCenterX(), ghost.getCenterY())) {
                        device.stopBlink(true);
                        showGhostWithAlpha(0.3f);
                    } else {
                        // The fade starts only on entering the blinking state, so further moves in
                        // that zone do not restart it.
                        if (!device.isBlinking) showGhostWithAlpha(0f);
                        device.blink();
                    }
                } else {
                    device.stopBlink(false);
                }
            }
            // Releasing anywhere drops the detector; the event still goes to the base class.
            if (pSceneTouchEvent.isActionUp()) {
                device.setSelected(false);
            }
        } catch (Exception ignored) {
        }
        return super.onSceneTouchEvent(pScene, pSceneTouchEvent);
    }

    /**
     * Clears running modifiers first so only one fade drives alpha, then fades from the current
     * alpha over 1 s. Called on every move while the center is covered, it restarts each time
     * toward the same value.
     */
    private void showGhostWithAlpha(float alpha) {
        ghost.clearEntityModifiers();
        ghost.registerEntityModifier(new AlphaModifier(1, ghost.getAlpha(), alpha));
    }

    @Override
    public void passLevel() {
        super.passLevel();
    }

    /**
     * Draggable detector sprite with a bulb child offset up and to the left; the bulb is
     * registered as a touch area of the room even while hidden.
     */
    private class Device extends StageSprite {

        private StageSprite light;
        private boolean isBlinking = false;

        public Device(float pX, float pY, float pWidth, float pHeight, TextureRegion pTextureRegion, int depth) {
            super(pX, pY, pWidth, pHeight, pTextureRegion, depth);
            this.light = new StageSprite(-9, -13, 44, 44, Stage107.this.getSkin("stage" + Stage107.this.stageName + "/lightbulb.png", 64, 64), Stage107.this.getDepth());
            attachChild(light);
            light.setVisible(false);
            Stage107.this.registerTouchArea(light);
        }

        public StageSprite getLight() {
            return light;
        }

        /**
         * Loops without end: bulb shown for 0.2 s, then hidden for 0.2 s. The isBlinking guard
         * keeps a second loop from stacking on the first.
         */
        public void blink() {
            if (!isBlinking) {
                isBlinking = true;
                light.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new DelayModifier(0.2f, new IEntityModifier.IEntityModifierListener() {
                    @Override
                    public void onModifierStarted(IModifier<IEntity> iEntityIModifier, IEntity iEntity) {
                        light.setVisible(true);
                    }

                    @Override
                    public void onModifierFinished(IModifier<IEntity> iEntityIModifier, IEntity iEntity) {
                        light.setVisible(false);
                    }
                }), new DelayModifier(0.2f))));
            }
        }

        /**
         * Ends any blink loop and leaves the bulb shown or hidden as asked; stopBlink(true) is
         * what makes isOnTarget true.
         */
        public void stopBlink(boolean visible) {
            light.clearEntityModifiers();
            light.setVisible(visible);
            isBlinking = false;
        }

        /**
         * True only for a steady bulb, visible and not in a blink loop; a blinking bulb is visible
         * part of the time, so the flag is checked as well.
         */
        private boolean isOnTarget() {
            return !isBlinking && light.isVisible();
        }
    }
}
