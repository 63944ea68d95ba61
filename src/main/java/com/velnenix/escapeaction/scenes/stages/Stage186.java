/*
 * Runs a two-step puzzle in which a rail is dragged up, the bike is flipped and the rail is
 * dragged back down, after which the bike can ride off the screen. onAreaTouched starts each
 * action, onSceneTouchEvent moves the rail and clears every hold flag on release, and onEnterFrame
 * advances whatever is being held once per frame. railState orders the steps: 0 means the rail is
 * down, 1 means it is raised, 2 means the bike is flipped, and 3 means the rail is lowered again.
 * The inner Bike class moves itself back to the stage by setting railState to 2.
 */
package com.velnenix.escapeaction.scenes.stages;

import com.velnenix.escapeaction.objects.StageCircle;
import com.velnenix.escapeaction.objects.StageSprite;
import com.velnenix.escapeaction.objects.UnseenButton;
import com.velnenix.escapeaction.scenes.GameScene;
import com.velnenix.escapeaction.scenes.TopRoom;
import com.velnenix.escapeaction.utils.StagePosition;
import com.velnenix.escapeaction.vo.Constants;
import com.velnenix.escapeaction.vo.enums.SoundsEnum;

import java.util.ArrayList;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class Stage186 extends TopRoom {

    private Bike bike;
    private StageCircle rail;
    private UnseenButton railButton;
    private boolean isBikeRotating = false;
    private boolean isBikeGoing = false;

    /**
     * Only moves forward: 0 to 1 and 2 to 3 are set by the rail drag, and 1 to 2 is set by
     * Bike.rotate.
     */
    private int railState = 0;
    /**
     * The Y the rail snaps to when raised, in unscaled stage units that are passed through
     * StagePosition.applyV before use.
     */
    private float railFinishY = 118;

    /**
     * The Y the rail snaps back to when lowered; it matches the Y the rail is created at.
     */
    private float railStartY = 224;

    private boolean isWheelsRotating = false;

    public Stage186(GameScene gameScene) {
        super(gameScene);
        mainScene.setVisible(true);
        mainScene.setIgnoreUpdate(false);
    }

    @Override
    protected void initRoom() {
        stageName = "186";
        initSides(156, 131, 256, 512, true);
        bike = new Bike(142, 228, 195, 145, getSkin("stage" + stageName + "/bike.png", 256, 256),
                109, 109, getSkin("stage" + stageName + "/wheel.png", 128, 128), getDepth());
        attachChild(bike);
        rail = new StageCircle(-2, 224, 483, 356, getSkin("stage" + stageName + "/rail.png", 512, 512), getDepth());
        attachChild(rail);
        registerTouchArea(rail);
        // The button is a child of the rail, so it moves with the rail and can still be grabbed
        // after the rail has moved.
        railButton = new UnseenButton(144, 285, 200, 70, getDepth());
        rail.attachChild(railButton);
        registerTouchArea(railButton);
        super.initRoom();
    }

    @Override
    public void onEnterFrame() {
        super.onEnterFrame();
        // These flags are set by a press and cleared on release, so each animation runs only while
        // a finger stays down.
        if (isBikeRotating) {
            bike.rotate();
        }
        if (isBikeGoing) {
            bike.go();
        }

        if (isWheelsRotating) {
            bike.rotateWheels();
        }
    }

    @Override
    public boolean onAreaTouched(TouchEvent touchEvent, Scene.ITouchArea touchArea, float pTouchAreaLocalX, float pTouchAreaLocalY) {
        try {
            if (mainScene.isDialogShowed()) {
                return false;
            }
            if (super.onAreaTouched(touchEvent, touchArea, pTouchAreaLocalX, pTouchAreaLocalY)) {
                return true;
            }
            if (touchEvent.isActionDown()) {
                // Grabbing is allowed only when the rail is at rest and due to move, in state 0 or
                // 2; the touch Y is stored so the drag can be measured from it.
                if (railButton.equals(touchArea) && (railState == 0 || railState == 2)) {
                    SoundsEnum.CLICK.play();
                    rail.setSelected(true);
                    rail.setShiftY(touchEvent.getY());
                    return true;
                } else if (bike.frame.equals(touchArea)) {
                    SoundsEnum.CLICK.play();
                    isWheelsRotating = true;
                    if (railState == 1 || railState == 3) {
                        if (!bike.isReadyForGo) {
                            isBikeRotating = true;
                        } else {
                            // Driving also needs the device to be reported upside down, so in
                            // state 3 a press on a bike that has not been flipped only spins the
                            // wheels.
                            if (Constants.isUpsideDown() && railState == 3) {
                                isBikeGoing = true;
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {

        }

        return false;
    }

    @Override
    public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
        try {
            if (pSceneTouchEvent.isActionMove()) {
                if (rail.isSelected()) {
                    if (railState == 0) {
                        // The rail follows the finger while the offset Y is still below the raised
                        // position; once it crosses, the rail is snapped into place and state 1
                        // stops any further drag in this direction.
                        if (pSceneTouchEvent.getY() - rail.getShiftY() > StagePosition.applyV(railFinishY)) {
                            rail.drag(rail.getX(), pSceneTouchEvent.getY());
                        } else {
                            rail.setPosition(rail.getX(), StagePosition.applyV(railFinishY));
                            railState = 1;
                        }
                    }

                    // This is the mirror case for lowering: the drag ends at railStartY and moves
                    // the state from 2 to 3.
                    if (railState == 2) {
                        if (pSceneTouchEvent.getY() - rail.getShiftY() < StagePosition.applyV(railStartY)) {
                            rail.drag(rail.getX(), pSceneTouchEvent.getY());
                        } else {
                            rail.setPosition(rail.getX(), StagePosition.applyV(railStartY));
                            railState = 3;
                        }
                    }
                }
            }
            // Lifting the finger anywhere stops rotation, driving and wheel spin, and releases the
            // rail.
            if (pSceneTouchEvent.isActionUp()) {
                isBikeRotating = false;
                isBikeGoing = false;
                isWheelsRotating = false;
                rail.setSelected(false);
            }
        } catch (Exception e) {

        }
        return super.onSceneTouchEvent(pScene, pSceneTouchEvent);
    }

    @Override
    public void passLevel() {
        // Both the rail and the bike are hidden before the base class finishes the level.
        rail.hide();
        bike.hide();
        super.passLevel();
    }

    /**
     * An entity made of a frame sprite and two wheel circles. It rotates about the top centre of
     * the frame and moves across the stage by changing its own X.
     */
    private class Bike extends Entity {

        private float bikeRotationStep = 1;
        private float wheelRotationStep = 5;
        private float bikeGoingStep = 5;

        private boolean isReadyForGo = false;

        private ArrayList<StageCircle> wheels;
        private StageSprite frame;

        public Bike(float pX, float pY, float fWidth, float fHeight, TextureRegion fTextureRegion, float wWidth, float wHeight, TextureRegion wTextureRegion, int depth) {
            super(StagePosition.applyH(pX), StagePosition.applyV(pY));

            wheels = new ArrayList<StageCircle>();
            // Wheel offsets are relative to the bike's origin, so they turn and move together with
            // the frame.
            wheels.add(new StageCircle(-50, 78, wWidth, wHeight, wTextureRegion, depth));
            wheels.add(new StageCircle(134, 78, wWidth, wHeight, wTextureRegion, depth));

            for (StageSprite wheel : wheels) {
                this.attachChild(wheel);
            }

            frame = new StageSprite(0, 0, fWidth, fHeight, fTextureRegion, depth);
            this.attachChild(frame);
            // Called on the enclosing stage, which puts the frame into the touch areas that
            // onAreaTouched tests.
            registerTouchArea(frame);


            setRotationCenter(frame.getWidth() / 2f, 0);

        }

        /**
         * Turns the bike 1 degree per frame, clamped at 180; for example, 179.5 + 1 would give
         * 180.5 and is set to 180. Only the first call after 180 is reached marks the bike ready
         * and moves railState to 2.
         */
        public void rotate() {
            if (getRotation() != 180) {
                setRotation(getRotation() + bikeRotationStep > 180 ? 180 : getRotation() + bikeRotationStep);
            } else {
                isReadyForGo = true;
                railState = 2;
            }
        }

        public void rotateWheels() {
            for (StageSprite wheel : wheels) {
                // Subtracting the step turns each wheel by 5 degrees per frame.
                wheel.setRotation(wheel.getRotation() - wheelRotationStep);
            }
        }

        /**
         * Moves the bike right by a scaled 5 units per frame and spins the wheels again;
         * onEnterFrame also calls rotateWheels while the press lasts.
         */
        public void go() {
            setPosition(getX() + StagePosition.applyH(bikeGoingStep), getY());
            for (StageSprite wheel : wheels) {
                wheel.setRotation(wheel.getRotation() - wheelRotationStep);
            }
            // The level passes once the bike's X goes past scaled 530.
            if (getX() > StagePosition.applyH(530)) {
                passLevel();
            }


        }

        public void hide() {
            frame.hide();
            for (StageSprite wheel : wheels) {
                wheel.hide();
            }
        }


    }


}
