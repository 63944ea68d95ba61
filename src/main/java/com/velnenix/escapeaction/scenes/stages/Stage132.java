/*
 * Runs a flooded-room puzzle with a floating ball. The first time a bucket is used on the glass
 * doors while the ball sits outside the border window, the water rises from zero height and the
 * ball is lifted. The selected bucket is hidden and the empty bucket is shown, and then
 * processLevel slides the ball sideways every frame. Using a bucket again while the ball is inside
 * the window drains the water and drops the ball, and the ball modifier's finish callback opens
 * the doors. The boolean flags carry this sequence between touch handling, the modifier callbacks
 * and the per-frame update.
 */
package com.velnenix.escapeaction.scenes.stages;

import com.velnenix.escapeaction.objects.StageSprite;
import com.velnenix.escapeaction.scenes.GameScene;
import com.velnenix.escapeaction.scenes.TopRoom;
import com.velnenix.escapeaction.utils.StagePosition;
import com.velnenix.escapeaction.vo.Constants;
import com.velnenix.escapeaction.vo.enums.SoundsEnum;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.MoveYModifier;
import org.anddev.andengine.entity.modifier.ScaleModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.Scene.ITouchArea;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.util.modifier.IModifier;

public class Stage132 extends TopRoom {
    private StageSprite water;
    private StageSprite button;
    private StageSprite bucket;
    private StageSprite fullBucket;

    //variables
    private boolean isBallMoved = false;
    /**
     * Enables per-frame sideways movement. The fill callback sets it, and starting a drain clears
     * it.
     */
    private boolean isBallReadytoMove = false;
    /**
     * True while the ball's next step lands strictly between the scaled left and right borders. It
     * both allows draining and picks the branch taken in the ball modifier callback.
     */
    private boolean isBallReadytoDown = false;
    private float ballStart;
    private float ballFinish;
    /**
     * These are unscaled X limits for the ball's travel and for the drain window. processLevel and
     * onAreaTouched pass them through StagePosition.applyH before comparing them with a sprite X.
     */
    private float ballFinishX = 438;
    private float ballStartX = 30;
    private float leftBorderX = 406;
    private float rightBorderX = 444;
    private float waterStartScale;
    private float waterFinishScale;
    private float ballTime;
    private int ballUpY;
    private int ballDownY;
    private StageSprite ball;
    private StageSprite glassDoors;

    public Stage132(GameScene gameScene) {
        super(gameScene);
        mainScene.setVisible(true);
        mainScene.setIgnoreUpdate(false);
    }

    @Override
    protected void initRoom() {
        this.stageName = "132";
        super.initSides(130, 140, 256, 512);
        // Stored already scaled, because they are used directly as MoveYModifier end values
        // against ball.getY().
        ballUpY = (int) StagePosition.applyV(101);
        ballDownY = (int) StagePosition.applyV(260);

        water = new StageSprite(0, 110, 480, 186, getSkin("stage" + stageName + "/water.png", 512, 512), getDepth());
        ball = new StageSprite(ballStartX, 279, 17, 17, getSkin("stage" + stageName + "/ball.png", 32, 32), getDepth());
        button = new StageSprite(415, 276, 58, 21, getSkin("stage" + stageName + "/button.png", 32, 32), getDepth());
        glassDoors = new StageSprite(0, 0, 480, 297, getSkin("stage" + stageName + "/glass_door.png", 512, 512), getDepth());

        bucket = new StageSprite(26, 426, 105, 162, getSkin("stage" + stageName + "/bucket2.png", 128, 256), getDepth());
        // Both buckets share one spot, and the empty one stays hidden until the first fill swaps
        // it in.
        fullBucket = new StageSprite(26, 426, 105, 162, getSkin("stage" + stageName + "/full_bucket.png", 128, 256), getDepth());

        bucket.setVisible(false);

        // Scaling around the bottom centre with a Y scale of 0 keeps the water invisible at first
        // and makes it grow upward from its base.
        water.setScaleCenter(water.getWidth() / 2, water.getHeight());
        water.setScaleY(0);

        // Water, ball and button are attached without touch registration, so only the doors and
        // the buckets react to taps.
        attachChild(water);
        attachChild(ball);
        attachChild(button);

        attachAndRegisterTouch(glassDoors);
        attachAndRegisterTouch(bucket);
        attachAndRegisterTouch(fullBucket);

        mainScene.sortChildren();

        super.initRoom();
    }

    @Override
    public void onEnterFrame() {
        super.onEnterFrame();
        try {
            processLevel();
        } catch (Exception e) {
        }
    }

    private void processLevel() {

        // Each frame the step is half of Constants.ACC_X. A step that would put the ball below the
        // start X or past the finish X is skipped, so the ball stays where it is at the edge.
        float accX = Constants.ACC_X / 2;

        if (isBallReadytoMove) {
            if ((ball.getX() + accX) >= StagePosition.applyH(ballStartX) && (ball.getX() + accX) <= StagePosition.applyH(ballFinishX)) {
                ball.setPosition(ball.getX() + accX, ball.getY());

                // Tests the position one step ahead. For example, at scale 1 a ball at 400 with a
                // step of 10 tests 410, which lies inside 406..444 and marks the ball ready.
                if ((ball.getX() + accX) > StagePosition.applyH(leftBorderX) && (ball.getX() + accX) < StagePosition.applyH(rightBorderX)){

                    isBallReadytoDown = true;
                } else {
                    isBallReadytoDown = false;
                }

            }
        }
    }

    @Override
    public boolean onAreaTouched(TouchEvent pSceneTouchEvent, ITouchArea pTouchArea, float pTouchAreaLocalX, float pTouchAreaLocalY) {
        try {
            if (mainScene.isDialogShowed()) return false;

            if (super.onAreaTouched(pSceneTouchEvent, pTouchArea, pTouchAreaLocalX, pTouchAreaLocalY)) return true;

            if (pSceneTouchEvent.isActionDown() && !isLevelComplete) {

                if (fullBucket.equals(pTouchArea) && fullBucket.isVisible()) {
                    if (!isInventoryItem(fullBucket)) {
                        addItem(fullBucket);
                        return true;
                    }
                }
                if (bucket.equals(pTouchArea) && bucket.isVisible()) {
                    if (!isInventoryItem(bucket)) {
                        addItem(bucket);
                        return true;
                    }
                }
                // Any tap on the glass doors is consumed, even when no bucket is selected.
                if (glassDoors.equals(pTouchArea)) {
                    if (isSelectedItem(fullBucket) || isSelectedItem(bucket)) {

                        ballStart = ball.getY();

                        // Drain branch. It requires isBallReadytoDown, so the ball must have
                        // floated into the window, and clearing isBallReadytoMove freezes it
                        // before it drops.
                        if (ball.getX() > StagePosition.applyH(leftBorderX) && ball.getX() < StagePosition.applyH(rightBorderX)) {
                            if (!isBallReadytoDown) return true;
                            waterStartScale = 1;
                            waterFinishScale = 0;
                            ballFinish = ballDownY;
                            ballTime = 0.7f;
                            isBallReadytoMove = false;
                            hideSelectedItem();

                        } else {
                            // Fill branch. isBallMoved lets it run only once, and hiding the
                            // selected item while showing the empty bucket hands the player the
                            // second item.
                            if (isBallMoved) return true;
                            waterStartScale = 0;
                            waterFinishScale = 1;
                            ballFinish = ballUpY;
                            ballTime = 1.5f;
                            hideSelectedItem();
                            bucket.setVisible(true);
                        }

                        // One-second change of the Y scale only; X stays at 1.
                        water.registerEntityModifier(new ScaleModifier(1, 1, 1, waterStartScale, waterFinishScale, new IEntityModifier.IEntityModifierListener() {
                            @Override
                            public void onModifierStarted(IModifier<IEntity> iModifier, IEntity iEntity) {
                            }

                            @Override
                            public void onModifierFinished(IModifier<IEntity> iModifier, IEntity iEntity) {

                            }
                        }));

                        // Moves from the ball's current Y, so the drop starts wherever the floated
                        // ball is.
                        ball.registerEntityModifier(new MoveYModifier(ballTime, ballStart, ballFinish, new IEntityModifier.IEntityModifierListener() {
                            @Override
                            public void onModifierStarted(IModifier<IEntity> iModifier, IEntity iEntity) {

                            }

                            @Override
                            public void onModifierFinished(IModifier<IEntity> iModifier, IEntity iEntity) {
                                // The flag value at the end tells which pour just finished. A
                                // drain completes the room, and a fill starts the sideways
                                // movement.
                                if (isBallReadytoDown) {
                                    openDoors();
                                    water.hide();
                                    glassDoors.hide();
                                    ball.hide();
                                    button.hide();
                                    SoundsEnum.playSound(SoundsEnum.CLICK);
                                } else {
                                    isBallReadytoMove = true;
                                    isBallMoved = true;
                                }
                            }
                        }));

                    }
                    return true;
                }
            }
        } catch (Exception e) {
        }
        return false;
    }

    @Override
    public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {

        try {
            pSceneTouchEvent.isActionMove();
            pSceneTouchEvent.isActionUp();
        } catch (Exception e) {
        }

        return super.onSceneTouchEvent(pScene, pSceneTouchEvent);
    }

    @Override
    public void passLevel() {
        // Hides the puzzle sprites before the base class completes the level.
        glassDoors.hide();
        water.hide();
        ball.hide();
        button.hide();
        super.passLevel();
    }

}
