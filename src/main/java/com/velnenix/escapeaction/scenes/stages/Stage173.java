/*
 * Runs a spin-and-gesture puzzle in which tapping an invisible button spins a wheel to one of
 * eight segments. Each segment sets a task the player must perform to light the next of six glows.
 * onAreaTouched picks the segment, and the rotation's finish listener stores it in currentTask.
 * onSceneTouchEvent, onEnterFrame and a ten-second delay modifier then call completeTask when the
 * matching swipe, tap count, shake or stillness happens. completeTask lights glows in order and
 * passes the level at six, while spinning again before the current task is done, except on segment
 * 6, clears every lit glow through resetProgress.
 */
package com.velnenix.escapeaction.scenes.stages;

import android.graphics.PointF;

import com.velnenix.escapeaction.objects.StageCircle;
import com.velnenix.escapeaction.objects.StageSprite;
import com.velnenix.escapeaction.objects.UnseenButton;
import com.velnenix.escapeaction.scenes.GameScene;
import com.velnenix.escapeaction.scenes.TopRoom;
import com.velnenix.escapeaction.utils.StagePosition;
import com.velnenix.escapeaction.vo.Constants;
import com.velnenix.escapeaction.vo.enums.SoundsEnum;

import java.util.ArrayList;
import java.util.Random;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.DelayModifier;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.RotationModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.util.modifier.IModifier;
import org.anddev.andengine.util.modifier.ease.EaseBackOut;

public class Stage173 extends TopRoom {

    private StageSprite wheel;
    private StageSprite arrow;
    private UnseenButton button;
    /**
     * False while the wheel spins and after the level passes, so button taps are ignored at those
     * times.
     */
    private boolean isCanTap = true;
    /**
     * The segment the wheel last stopped on, from 0 to 7, which selects the task; it is -1 before
     * the first spin.
     */
    private int currentTask = -1;
    /**
     * Number of glows lit so far, which is also the index of the next glow to light; reaching 6
     * passes the level.
     */
    private int currentCompleteTask = 0;
    private PointF startTouch = new PointF();
    /**
     * Minimum swipe distance on each checked axis, scaled through StagePosition.applyV.
     */
    private float moveThreshold = 200f;
    private boolean isGameOver = false;
    private int tapCounter = 0;
    private float circleAngle = 360f;
    private Random random;
    private ArrayList<StageSprite> glows;
    private DelayModifier delayModifier;
    /**
     * Lets completeTask light at most one glow per task; it is cleared when the next spin
     * finishes.
     */
    private boolean isCurrentTaskSucceeded = false;


    public Stage173(GameScene gameScene) {
        super(gameScene);

        mainScene.setVisible(true);
        mainScene.setIgnoreUpdate(false);
    }

    @Override
    protected void initRoom() {
        stageName = "173";
        initSides(183.0f, 187.0f, 512, 512, true);

        // Once registered for task 7, this calls completeTask after ten seconds unless a touch
        // unregisters it first.
        delayModifier = new DelayModifier(10f, new IEntityModifier.IEntityModifierListener() {
            @Override
            public void onModifierStarted(IModifier<IEntity> iModifier, IEntity iEntity) {
            }

            @Override
            public void onModifierFinished(IModifier<IEntity> iModifier, IEntity iEntity) {
                completeTask();
            }
        });

        TextureRegion light = getSkin("stage" + stageName + "/light.png", 64, 64);
        glows = new ArrayList<>();
        glows.add(new StageSprite(89f, 91f, 63f, 62f, light, getDepth()));
        // Each further glow gets a deep copy of the texture region instead of sharing the first
        // one.
        glows.add(new StageSprite(134f, 91f, 63f, 62f, light.deepCopy(), getDepth()));
        glows.add(new StageSprite(182f, 91f, 63f, 62f, light.deepCopy(), getDepth()));
        glows.add(new StageSprite(229f, 91f, 63f, 62f, light.deepCopy(), getDepth()));
        glows.add(new StageSprite(276f, 91f, 63f, 62f, light.deepCopy(), getDepth()));
        glows.add(new StageSprite(323f, 91f, 63f, 62f, light.deepCopy(), getDepth()));

        for (StageSprite glow : glows) {
            attachChild(glow);
            glow.setVisible(false);
        }

        wheel = new StageCircle(76, 173, 318, 318, getSkin("stage" + stageName + "/circle.png", 512, 512), getDepth());
        attachChild(wheel);
        arrow = new StageSprite(213, 163, 46, 44, getSkin("stage" + stageName + "/arrow.png", 64, 64), getDepth());
        attachChild(arrow);
        button = new UnseenButton(12, 186, 60, 82, getDepth());
        attachAndRegisterTouch(button);

        random = new Random();

        super.initRoom();
    }


    @Override
    public boolean onAreaTouched(TouchEvent touchEvent, Scene.ITouchArea iTouchArea, float v, float v2) {
        try {

            if (mainScene.isDialogShowed())
                return false;

            if (super.onAreaTouched(touchEvent, iTouchArea, v, v2))
                return true;

            if (touchEvent.isActionDown() && (button.equals(iTouchArea) && isCanTap)) {
                // On segment 6, spinning again counts as success, so tapping the button keeps
                // progress there even though no glow is lit for it.
                if (currentTask == 6) {
                    isCurrentTaskSucceeded = true;
                }

                // Spinning before the current task is done throws away every lit glow; on the
                // first spin nothing is lit yet.
                if (!isCurrentTaskSucceeded) {
                    resetProgress();
                }

                SoundsEnum.CLICK.play();

                final int segment = random.nextInt(8);
                // The target angle is three full turns plus the centre of the chosen segment;
                // segment 2 gives 1080 + 90 + 22.5 = 1192.5 degrees.
                float nextAngle = circleAngle * 3 + segment * 45 + 22.5f;

                // If the recorded rotation already equals the target, as when the same segment
                // comes up twice, a fourth turn is added so the wheel still visibly spins.
                if (nextAngle - wheel.getRotation() == 0) {
                    nextAngle = nextAngle + circleAngle;
                }

                // The animation starts from the current angle reduced below 360 and eases to the
                // target with overshoot; setRotation below records the target at once, so the next
                // spin's comparison and start angle use it.
                wheel.registerEntityModifier(new RotationModifier(5f, wheel.getRotation() % circleAngle, nextAngle, new IEntityModifier.IEntityModifierListener() {
                    @Override
                    public void onModifierStarted(IModifier<IEntity> iModifier, IEntity iEntity) {
                        isCanTap = false;
                    }

                    @Override
                    public void onModifierFinished(IModifier<IEntity> iModifier, IEntity iEntity) {
                        // Only when the spin ends is the new segment exposed as currentTask, with
                        // a fresh tap count and the success flag cleared; the button is re-enabled
                        // unless the level has passed.
                        isCurrentTaskSucceeded = false;
                        if (!isGameOver) {
                            isCanTap = true;
                        }
                        currentTask = segment;
                        tapCounter = 0;
                        checkTask();
                    }
                }, EaseBackOut.getInstance()));

                wheel.setRotation(nextAngle);
            }

        } catch (Exception ex) {
        }
        return false;
    }


    @Override
    public boolean onSceneTouchEvent(Scene scene, TouchEvent touchEvent) {
        try {

            if (touchEvent.isActionDown()) {
                // The down point is kept for the swipe checks made on release.
                startTouch.x = touchEvent.getX();
                startTouch.y = touchEvent.getY();

                // Task 2 completes on the third touch-down after the spin ends.
                if (currentTask == 2) {
                    tapCounter++;

                    if (tapCounter == 3) {
                        completeTask();
                    }
                } else if (currentTask == 7) {
                    // Task 7 fails on any touch: the pending delay is cancelled, progress resets
                    // unless the task already succeeded, and the event is consumed.
                    wheel.unregisterEntityModifier(delayModifier);
                    if (!isCurrentTaskSucceeded) {
                        resetProgress();
                    }
                    return true;
                }
            }

            if (touchEvent.isActionUp()) {
                // Swipes run from the down point to the up point, with y growing downward: task 0
                // needs a swipe left and up, task 1 left, task 3 right and up, and task 5 right.
                // For example, task 1 with down at x 500 and up at x 250 passes when 250 exceeds
                // applyV(200).
                if (currentTask == 0 && ((startTouch.x - touchEvent.getX()) > StagePosition.applyV(moveThreshold) && (startTouch.y - touchEvent.getY()) > StagePosition.applyV(moveThreshold))) {
                    completeTask();
                }

                if (currentTask == 1 && ((startTouch.x - touchEvent.getX()) > StagePosition.applyV(moveThreshold))) {
                    completeTask();
                } else if (currentTask == 3 && ((touchEvent.getX() - startTouch.x) > StagePosition.applyV(moveThreshold) && (startTouch.y - touchEvent.getY()) > StagePosition.applyV(moveThreshold))) {
                    completeTask();
                } else if (currentTask == 5 && ((touchEvent.getX() - startTouch.x) > StagePosition.applyV(moveThreshold))) {
                    completeTask();
                }
            }

        } catch (Exception ex) {
        }
        return super.onSceneTouchEvent(scene, touchEvent);
    }

    @Override
    public void onEnterFrame() {
        super.onEnterFrame();
        // Task 4 completes on any frame where Constants.IS_SHAKE is set.
        if (currentTask == 4) {
            if (Constants.IS_SHAKE) {
                completeTask();
            }
        }
    }

    private void checkTask() {
        if (currentTask == 7) {
            // Resetting lets the same modifier instance run again on each spin that lands on
            // segment 7.
            delayModifier.reset();
            wheel.registerEntityModifier(delayModifier);
        }
    }

    private void completeTask() {
        // Repeat calls during the same task do nothing.
        if (!isCurrentTaskSucceeded) {
            isCurrentTaskSucceeded = true;
            SoundsEnum.SUCCESS.play();
            glows.get(currentCompleteTask).show();
            currentCompleteTask++;
            if (currentCompleteTask == 6) {
                passLevel();
            }
        }
    }

    private void resetProgress() {
        currentCompleteTask = 0;
        for (StageSprite glow : glows) {
            // Hides every glow and drops its modifiers, so lighting starts again from glow 0.
            glow.clearEntityModifiers();
            glow.setVisible(false);
        }
    }

    @Override
    public void passLevel() {
        isGameOver = true;
        // Stops further button spins; the finish listener also leaves isCanTap false once
        // isGameOver is set.
        isCanTap = false;

        arrow.hide();
        wheel.hide();

        super.passLevel();
    }
}
