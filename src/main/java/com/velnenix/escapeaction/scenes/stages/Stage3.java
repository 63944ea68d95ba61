/*
 * Runs a balancing room in which a ball rolls left or right by the sign of the tilt reading
 * Constants.ACC_X, and the doors open if the ball stays between two horizontal limits for six
 * seconds. onEnterFrame adds to the ball's speed, moves it and rolls the sprite on every frame. A
 * one-shot timer on the ball opens the doors unless the ball has already fallen. Leaving the
 * limits starts a fall animation and highlights the restart button. In tutorial mode a Tutorial
 * layer holds the ball still and takes every touch until its first dialog is tapped away, then
 * rocks a phone image by the sign of the ball's speed.
 */
package com.velnenix.escapeaction.scenes.stages;

import com.velnenix.escapeaction.objects.StageCircle;
import com.velnenix.escapeaction.objects.StringsResources;
import com.velnenix.escapeaction.scenes.GameScene;
import com.velnenix.escapeaction.scenes.TopRoom;
import com.velnenix.escapeaction.scenes.TutorialLayer;
import com.velnenix.escapeaction.utils.Saver;
import com.velnenix.escapeaction.utils.StagePosition;
import com.velnenix.escapeaction.vo.Constants;

import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.entity.modifier.MoveModifier;
import org.anddev.andengine.entity.modifier.ParallelEntityModifier;
import org.anddev.andengine.entity.modifier.RotationModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.util.modifier.ease.EaseQuadIn;

public class Stage3 extends TopRoom {
    private Tutorial tutorial;
    private StageCircle ball;
    /**
     * Set once the ball crosses a limit; it stops the per-frame movement and keeps the timer from
     * opening the doors.
     */
    private boolean stoneDropped;
    /**
     * Set by the timer or by passLevel; like stoneDropped, it ends the per-frame movement.
     */
    private boolean success;

    /**
     * Speed change per frame, scaled by StagePosition.applyH; ballSpeed keeps adding it with no
     * friction, so with ACC_X at zero the ball keeps its current speed.
     */
    private float ballAcceleration;
    private float ballSpeed;
    private float ballMoveDirection;
    /**
     * Scaled horizontal limits for the ball's X; crossing either one ends the round with a fall.
     */
    private float leftLastPosition = StagePosition.applyH(111);
    private float rightLastPosition = StagePosition.applyH(310);
    /**
     * Seconds the ball must stay inside the limits before the timer in initRoom counts the room as
     * won.
     */
    private final float timeToHandle = 6.0f;

    public Stage3(GameScene mainScene) {
        super(mainScene);
        ballAcceleration = StagePosition.applyH(0.04f);
        ballSpeed = 0;
        ballMoveDirection = 1f;
        mainScene.hideHintButton();
    }

    @Override
    protected void initRoom() {
        stageName = "3";

        initSides(183, 297, 128, 128);

        if(Constants.isTutorialLevel){
            tutorial = new Tutorial(this);
            tutorial.start();
        }

        // The starting X of 211 lies between the unscaled limits 111 and 310.
        attachAndRegisterTouch(ball = new StageCircle(211, 205, 51, 51, getSkin("stage"+stageName+"/ball.png", 64,64), getDepth()));

        if(tutorial != null){
            // AndEngine skips an entity's update handlers while it ignores updates, so the
            // six-second timer registered below does not count down until the tutorial releases
            // the ball.
            ball.setIgnoreUpdate(true);
        }


        // This TimerHandler is not auto-resetting, so it fires once; if the ball has not fallen by
        // then, success is set and the doors open.
        ball.registerUpdateHandler(new TimerHandler(timeToHandle, new ITimerCallback() {
            @Override
            public void onTimePassed(TimerHandler timerHandler) {
                if(!stoneDropped){
                    success = true;
                    openDoors();
                }
            }
        }));

        super.initRoom();
    }

    @Override
    public void  onEnterFrame() {
        super.onEnterFrame();

        if (tutorial != null){
            // Tutorial stage 0 means the first dialog is still shown, so the ball stays frozen;
            // any later stage re-enables the ball's updates and with them its timer.
            if(tutorial.getCurrentTutorialStage() == 0){
                return;
            } else{
                ball.setIgnoreUpdate(false);
            }
        }


        // Once the round is decided the ball is no longer moved, which also keeps setPosition from
        // fighting the fall modifiers registered below.
        if(isLevelComplete || stoneDropped || success){
            return;
        }
        // Only the sign of the tilt counts, so the step is always the same; for example ten frames
        // of positive tilt from rest give a speed of 10 × 0.04 = 0.4 before scaling.
        if (Constants.ACC_X < 0){
            ballMoveDirection = -1;
        } else if (Constants.ACC_X > 0 ){
            ballMoveDirection = 1;
        }else{
            ballMoveDirection = 0;
        }

        float currentPositionX = ball.getX();
        float currentPositionRotation = ball.getRotation();

        ballSpeed += ballMoveDirection*ballAcceleration;
        currentPositionX += ballSpeed;



        // The comparison is strict, so a ball exactly on a limit is still in play; the new
        // position is still applied below, so the ball can pass a limit by up to one frame's speed
        // before it falls.
        if(currentPositionX > rightLastPosition || currentPositionX < leftLastPosition){
            stoneDropped = true;
        }
        // Roll the ball: rotation follows the distance travelled along its circumference
        float opposite_A_B = ball.getX() - currentPositionX;
        // Example: for width 51 the circumference is about 160.2, so a move of 10 to the right
        // gives opposite_A_B = −10, rotationDelta ≈ −22.5, and the rotation grows by 22.5 degrees.
        double circuit = Math.PI*ball.getWidth();
        float rotationDelta = (float)(opposite_A_B*360 / circuit);
        currentPositionRotation -= rotationDelta;

        ball.setPosition(currentPositionX, ball.getY());
        ball.setRotation(currentPositionRotation);

        // The sign of ballSpeed picks the side: a positive speed falls right to X 359 with the
        // rotation growing by 360, and zero or negative falls left to X 48 with it shrinking by
        // 360; both drop to Y 388 over one second.
        if(stoneDropped){
            if(ballSpeed > 0){
                ball.registerEntityModifier(new ParallelEntityModifier(
                        new MoveModifier(1F, ball.getX(), StagePosition.applyH(359), ball.getY(), StagePosition.applyV(388), EaseQuadIn.getInstance()),
                        new RotationModifier(1F, ball.getRotation(), ball.getRotation()+360, EaseQuadIn.getInstance())
                ));
            } else {
                ball.registerEntityModifier(new ParallelEntityModifier(
                        new MoveModifier(1F, ball.getX(), StagePosition.applyH(48), ball.getY(), StagePosition.applyV(388), EaseQuadIn.getInstance()),
                        new RotationModifier(1F, ball.getRotation(), ball.getRotation()-360, EaseQuadIn.getInstance())
                ));
            }

            // The fall is a failed round; because stoneDropped stays set, this block runs only
            // once and the player has to restart.
            mainScene.getInventory().highlightRestartBtn();
        }


    }

    @Override
    public boolean onAreaTouched(TouchEvent pSceneTouchEvent, Scene.ITouchArea pTouchArea, float pTouchAreaLocalX, float pTouchAreaLocalY) {

        // During the first tutorial stage handleTouch takes every touch, so the room's own
        // handling is skipped until the dialog is dismissed.
        if (tutorial != null && tutorial.handleTouch(pSceneTouchEvent)){
            return true;
        }

        return super.onAreaTouched(pSceneTouchEvent, pTouchArea, pTouchAreaLocalX, pTouchAreaLocalY);
    }

    @Override
    public void passLevel() {
        // Setting success first stops the per-frame movement and keeps the timer from calling
        // openDoors again.
        success = true;
        super.passLevel();
    }

    /**
     * One-step tutorial: a dialog shown on start and dismissed by a press inside screenArea, after
     * which a phone hint follows the ball until the round ends.
     */
    private class Tutorial extends TutorialLayer{

        public Tutorial(TopRoom gameScene) {
            super(gameScene);
        }


        @Override
        public void start() {
            // currentTutorialStage stays 0 while this first phrase is shown.
            showDialog(StringsResources.TUTS_ROOM3_PHRASE1, 422);
        }

        @Override
        public boolean handleTouch(TouchEvent pSceneTouchEvent) {
            /**********Первая подсказка**********/
            if(currentTutorialStage != 0){
                // After the first stage, every touch goes back to the room.
                return false;
            }
            if(pSceneTouchEvent.isActionDown()){
                // Dismissing the dialog advances the stage, records tutorial 3 as done and saves
                // it, and frees the ball, so both its movement and the six-second timer start.
                if(screenArea.contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY())){
                    hideDialog();
                    nextTutorialStage();
                    Constants.completedTutorials.put(3, true);
                    Saver.saveTutorialsData();
                    ball.setIgnoreUpdate(false);
                    showPhone(204, 437, false);

                    // This check repeats about 30 times a second because it is reset on each tick;
                    // the phone turns to −20 degrees while ballSpeed is positive and to 20
                    // otherwise. A new 0.1 s turn starts only when the phone is level or at the
                    // opposite extreme, so turns are not stacked mid-way. Once the round ends, the
                    // phone is hidden and the timer is not reset again.
                    registerUpdateHandler(new TimerHandler(1f/30f, new ITimerCallback() {
                        @Override
                        public void onTimePassed(TimerHandler timerHandler) {
                            if(!stoneDropped && !success){
                                if(ballSpeed > 0){
                                    if(phone.getRotation() == 0 || phone.getRotation() == 20){
                                        phone.registerEntityModifier(new RotationModifier(0.1f, phone.getRotation(), -20));
                                    }
                                } else {
                                    if(phone.getRotation() == 0 || phone.getRotation() == -20){
                                        phone.registerEntityModifier(new RotationModifier(0.1f, phone.getRotation(), 20));
                                    }
                                }
                                timerHandler.reset();
                            } else{
                                hidePhone();
                            }
                        }
                    }));

                }

            }
            // Every touch in stage 0 is taken, including presses outside screenArea and events
            // other than a press.
            return true;
        }
    }
}
