/*
 * Two-lever code room. Each press on the left rod appends l to a growing history and each press on
 * the right rod appends r. The doors open once that history contains the 21-step pattern anywhere.
 * A press swaps the rod to its pulled picture, and any touch release on the scene restores both
 * rods.
 */
package com.velnenix.escapeaction.scenes.stages;

import com.velnenix.escapeaction.objects.StageSprite;
import com.velnenix.escapeaction.scenes.GameScene;
import com.velnenix.escapeaction.scenes.TopRoom;
import com.velnenix.escapeaction.utils.StagePosition;
import com.velnenix.escapeaction.vo.enums.SoundsEnum;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class Stage106 extends TopRoom {

    private Rod rod1, rod2;
    /**
     * Target sequence: five left, three right, six left, four right, three left.
     */
    private String code = "lllllrrrllllllrrrrlll";
    /**
     * Every press since the room was built; it is never trimmed, so wrong presses before the
     * pattern do no harm as long as the full pattern follows.
     */
    private String codeStack = "";

    public Stage106(GameScene game) {
        super(game);
    }

    @Override
    protected void initRoom() {
        stageName = "106";
        initSides(206, 97, 256, 512);

        TextureRegion onRod = getSkin("stage" + stageName + "/rod.png", 128, 256);
        TextureRegion offRod = getSkin("stage" + stageName + "/rod1.png", 128, 256);

        attachChild(rod1 = new Rod(127, 152, 65, 168, onRod, offRod, getDepth()));
        // Only the upright picture is a touch area; the pulled picture is never registered.
        registerTouchArea(rod1.getOnRod());
        attachChild(rod2 = new Rod(410, 152, 65, 168, onRod.deepCopy(), offRod.deepCopy(), getDepth()));
        registerTouchArea(rod2.getOnRod());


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
                // The press is recorded and checked before the rod changes picture.
                if (rod1.getOnRod().equals(pTouchArea)) {
                    SoundsEnum.CLICK.play();
                    codeStack = codeStack + "l";
                    checkCode();
                    rod1.turnOn();
                    return true;
                } else if (rod2.getOnRod().equals(pTouchArea)) {
                    SoundsEnum.CLICK.play();
                    codeStack = codeStack + "r";
                    checkCode();
                    rod2.turnOn();
                    return true;
                }
            }
        } catch (Exception ignored) {
        }
        return false;
    }

    /**
     * contains matches the pattern anywhere in the history; since the history only grows, once
     * matched it stays matched for every later press.
     */
    private void checkCode() {
        if (codeStack.contains(code)) {
            openDoors();
        }
    }

    /**
     * Any release on the scene, not only over a rod, sets both rods upright; the event still goes
     * on to the base class.
     */
    @Override
    public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
        try {
            if (pSceneTouchEvent.isActionUp()) {
                rod1.turnOff();
                rod2.turnOff();
            }
        } catch (Exception ignored) {
        }
        return super.onSceneTouchEvent(pScene, pSceneTouchEvent);
    }

    @Override
    public void passLevel() {
        super.passLevel();
    }

    /**
     * Lever made of an upright and a pulled picture inside one entity at a StagePosition-mapped
     * position; the pulled picture sits 73 units lower and starts hidden.
     */
    private class Rod extends Entity {

        private StageSprite onRod;
        private StageSprite offRod;

        public StageSprite getOnRod() {
            return onRod;
        }

        public Rod(float x, float y, float width, float height, TextureRegion onSkin, TextureRegion ofSkin, int layerDepth) {
            super(StagePosition.applyH(x), StagePosition.applyV(y));
            setZIndex(layerDepth);
            onRod = new StageSprite(0, 0, width, height, onSkin, 1);
            attachChild(onRod);
            offRod = new StageSprite(0, 73, width, height, ofSkin, 2);
            attachChild(offRod);
            offRod.setVisible(false);
        }

        /**
         * Shows the pulled picture in place of the upright one; turnOff reverses this.
         */
        public void turnOn() {
            onRod.setVisible(false);
            offRod.setVisible(true);
        }

        public void turnOff() {
            onRod.setVisible(true);
            offRod.setVisible(false);
        }
    }
}
