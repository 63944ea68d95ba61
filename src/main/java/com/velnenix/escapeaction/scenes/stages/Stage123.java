/*
 * Runs a tilt-driven ball puzzle. Each frame, the ball steps 2 scaled pixels and turns 4 degrees
 * in the tilt direction, within bounds at both ends. The player picks up the crowbar and uses it
 * on the cover. Once the cover is hidden, a ball crossing the span over it jumps to a fixed point
 * and is dropped by a half-second MoveYModifier. When the modifier finishes it sets isBallOnFloor;
 * from then on only left tilt moves the ball. Passing the left mark opens the doors and, through
 * isGamOver, ends all further per-frame work.
 */
package com.velnenix.escapeaction.scenes.stages;

import com.velnenix.escapeaction.objects.StageCircle;
import com.velnenix.escapeaction.objects.StageSprite;
import com.velnenix.escapeaction.scenes.GameScene;
import com.velnenix.escapeaction.scenes.TopRoom;
import com.velnenix.escapeaction.utils.StagePosition;
import com.velnenix.escapeaction.vo.Constants;
import com.velnenix.escapeaction.vo.enums.SoundsEnum;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.MoveYModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.util.modifier.IModifier;

public class Stage123 extends TopRoom {

    private StageSprite cover;
    private StageCircle ball;
    private StageSprite glass;
    private StageSprite crowbar;

    /**
     * Set only by the drop animation's finish; it switches onEnterFrame from the bounded movement
     * rules to the floor rules.
     */
    private boolean isBallOnFloor;
    /**
     * Latches once the drop starts, so the drop is triggered a single time; it is never cleared.
     */
    private boolean isBallFalling = false;
    /**
     * Once true, onEnterFrame does nothing beyond the inherited frame update.
     */
    private boolean isGamOver = false;

    public Stage123(GameScene scene) {
        super(scene);
        mainScene.setVisible(true);
        mainScene.setIgnoreUpdate(false);
    }

    @Override
    protected void initRoom() {
        stageName = "123";

        initSides(196, 102, 256, 512);
        isBallOnFloor = false;

        cover = new StageSprite(200, 464, 205, 88, getSkin("stage" + stageName + "/cover.png", 256, 128), getDepth());

        ball = new StageCircle(-118, 451, 56, 56, getSkin("stage" + stageName + "/ball.png", 64, 64), getDepth());         //under tube


        glass = new StageSprite(0, 0, 390, 77, getSkin("stage" + stageName + "/tube.png", 512, 128), getDepth());
        crowbar = new StageSprite(353, 282, 45, 170, getSkin("stage" + stageName + "/crowbar.png", 64, 256), getDepth());
        attachAndRegisterTouch(cover);
        attachChild(ball);
        attachChild(glass);
        attachAndRegisterTouch(crowbar);
        super.initRoom();
    }

    @Override
    public boolean onAreaTouched(TouchEvent pSceneTouchEvent, Scene.ITouchArea pTouchArea, float pTouchAreaLocalX, float pTouchAreaLocalY) {
        try {
            if (mainScene.isDialogShowed()) {
                return false;
            }

            if (super.onAreaTouched(pSceneTouchEvent, pTouchArea, pTouchAreaLocalX, pTouchAreaLocalY)) {
                return true;
            }
            if (pSceneTouchEvent.isActionDown()) {

                // The crowbar can be picked up only while it isn't already in the inventory.
                if (crowbar.equals(pTouchArea) && !isInventoryItem(crowbar)) {
                    addItem(crowbar);
                    return true;
                }

                if (cover.equals(pTouchArea)) {
                    // Touching the cover does nothing unless the crowbar is the selected item;
                    // removing the cover also takes the crowbar out of the inventory.
                    if (isSelectedItem(crowbar)) {
                        cover.setVisible(false);
                        removeSelectedItem();
                        SoundsEnum.playSound(SoundsEnum.SUCCESS);
                        return true;
                    }
                }
            }
        } catch (Exception e) {

        }
        return false;
    }

    @Override
    public void onEnterFrame() {
        super.onEnterFrame();

        try {
            if (isGamOver) {
                return;
            }
            // On the floor, there is no left bound and right tilt does nothing. The puzzle is
            // solved once the ball's x drops below the scaled 89.
            if (isBallOnFloor) {
                if (Constants.isTiltLeft()) {
                    ball.setPosition(ball.getX() - StagePosition.applyH(2), ball.getY());
                    ball.setRotation(ball.getRotation() - 4);
                }
                if (ball.getX() < StagePosition.applyH(89)) {
                    SoundsEnum.playSound(SoundsEnum.SUCCESS);
                    openDoors();
                    isGamOver = true;
                }


            } else {

                // A step is taken only if the position after it stays inside the scaled bounds, so
                // the ball halts just short of either end instead of crossing it.
                if (Constants.isTiltRight() && ball.getX() + StagePosition.applyH(2) < StagePosition.applyH(410)) {
                    ball.setPosition(ball.getX() + StagePosition.applyH(2), ball.getY());
                    ball.setRotation(ball.getRotation() + 4);
                }
                if (Constants.isTiltLeft() && ball.getX() - StagePosition.applyH(2) > StagePosition.applyH(-115)) {
                    ball.setPosition(ball.getX() - StagePosition.applyH(2), ball.getY());
                    ball.setRotation(ball.getRotation() - 4);
                }

                // Ball drops through the opened cover onto the floor
                if (!isBallFalling && ball.getX() > StagePosition.applyH(200) && ball.getX() < StagePosition.applyH(394) && !cover.isVisible()) {
                    ball.setPosition(StagePosition.applyH(335), StagePosition.applyH(-70));
                    isBallFalling = true;

                    // isBallOnFloor is set only when this half-second drop finishes, so until then
                    // the tilt rules of this branch still move the ball sideways.
                    ball.registerEntityModifier(new MoveYModifier(0.5f, StagePosition.applyV(-70), StagePosition.applyV(20), new IEntityModifier.IEntityModifierListener() {
                        @Override
                        public void onModifierStarted(IModifier<IEntity> iModifier, IEntity iEntity) {

                        }

                        @Override
                        public void onModifierFinished(IModifier<IEntity> iModifier, IEntity iEntity) {
                            isBallOnFloor = true;
                        }
                    }));
                    return;
                }
            }
        } catch (Exception e) {

        }
    }

    @Override
    public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
        try {
            if (pSceneTouchEvent.isActionMove()) {


            } else if (pSceneTouchEvent.isActionUp()) {

            }
        } catch (Exception e) {

        }
        return super.onSceneTouchEvent(pScene, pSceneTouchEvent);
    }

    @Override
    public void passLevel() {
        // Hides the crowbar before the inherited level pass.
        crowbar.hide();
        super.passLevel();
    }
}
