/*
 * Runs a tilt puzzle in which the horizontal accelerometer value turns two wheels each frame, and
 * the room's door rises only while both wheels are still turning. onEnterFrame adds the tilt to
 * each wheel's stored angle and clamps it to that wheel's own range. A wheel is marked inactive
 * when it hits a limit or the tilt is small. With both wheels active the door lifts by a small
 * step, and with exactly one active it drops by a larger one. When the door reaches its open
 * height the level passes and later frames are ignored.
 */
package com.velnenix.escapeaction.scenes.stages;

import com.velnenix.escapeaction.objects.StageCircle;
import com.velnenix.escapeaction.objects.StageSprite;
import com.velnenix.escapeaction.scenes.GameScene;
import com.velnenix.escapeaction.scenes.TopRoom;
import com.velnenix.escapeaction.utils.EntityModifierListenerAdapter;
import com.velnenix.escapeaction.utils.StagePosition;
import com.velnenix.escapeaction.vo.Constants;
import com.velnenix.escapeaction.vo.enums.SoundsEnum;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.DelayModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.util.modifier.IModifier;

public class Stage212 extends TopRoom {

    private StageCircle[] wheels;
    /**
     * The limits differ per wheel, so under steady tilt one clamps first: at ACC_X = 2 per frame,
     * wheel 0 stops at 2520 after 1260 frames, while wheel 1 runs on to 3600 and the door starts
     * closing.
     */
    private int[] wheelsMaxRotation = {2520,3600};
    private int[] wheelsMinRotation = {-4320,-1800};
    private float[] wheelsRotation = {0,0};
    private boolean[] wheelsActive = {false, false};
    private boolean stageComplete;

    /**
     * Scaled per-frame door moves at full tilt; the closing step is the larger one.
     */
    private final float openStep = StagePosition.applyV(0.1f);
    private final float closeStep = StagePosition.applyV(2f);

    public Stage212(GameScene GS) {
        super(GS);

        mainScene.setVisible(true);
        mainScene.setIgnoreUpdate(false);
    }

    @Override
    protected void initRoom() {
        stageName = "212";
        initSides(170, 161, 256, 512, true);


        TextureRegion wheelTexture = getSkin("stage"+stageName+"/wheel.png");

        wheels = new StageCircle[] {
            new StageCircle(6, 285, 180, 164,
                wheelTexture, getDepth()),
            new StageCircle(304, 285, 180, 164,
                wheelTexture, getDepth())
        };

        for (StageCircle wheel : wheels) {
            attachChild(wheel);
        }

        final StageSprite upSprite = new StageSprite(170, 0, getSkin("stage"+stageName+"/up.jpg"), getDepth());
        attachChild(upSprite);

        super.initRoom();
    }

    @Override
    public void onEnterFrame() {
        super.onEnterFrame();

        if (stageComplete) return;

        // A tilt of 0.5 or less counts as none: the angles hold, both wheels go inactive, and the
        // door stays where it is.
        if (Math.abs(Constants.ACC_X) > 0.5f) {
            for (int i = 0; i < wheels.length; i++) {

                float currentRotation = wheelsRotation[i] + Constants.ACC_X;
                if (currentRotation < wheelsMinRotation[i] ||
                        currentRotation > wheelsMaxRotation[i]) {
                    // An out-of-range angle snaps to the limit on its sign's side, so 2521 becomes
                    // 2520 and -4321 becomes -4320, and the wheel stops counting as active.
                    currentRotation = currentRotation > 0 ? wheelsMaxRotation[i] :
                        wheelsMinRotation[i];
                    wheelsActive[i] = false;
                } else {
                    wheelsActive[i] = true;
                }
                wheelsRotation[i] = currentRotation;

                wheels[i].setRotation(wheelsRotation[i]);
            }
        } else {
            wheelsActive[0] = false;
            wheelsActive[1] = false;
        }


        if (wheelsActive[0] && wheelsActive[1] ) {
            // open the door
            float step = openStep * Math.min(1, Math.abs(Constants.ACC_X));
            // When the next step would pass one door height above rest, the door is pinned at that
            // height instead of overshooting.
            if (door.getY() - step < door.getInitialY() - door.getHeight()) {
                door.setPosition(door.getX(), door.getInitialY() - door.getHeight());

                passLevel();
                // After one second the door returns to its initial position; stageComplete keeps
                // onEnterFrame from lifting it again.
                door.registerEntityModifier(new DelayModifier(1f,
                    new EntityModifierListenerAdapter() {
                        @Override
                        public void onModifierFinished(IModifier<IEntity> pEntityModifier, IEntity pItem) {
                            door.setInitialPosition();
                        }
                    }));
                stageComplete = true;
            } else {
                door.setPosition(door.getX(), door.getY() - step);
            }

        } else if (wheelsActive[0] || wheelsActive[1]) {
            // close the door
            float step = closeStep * Math.min(1, Math.abs(Constants.ACC_X));
            // Closing never drops the door below its rest position.
            if (door.getY() + step > door.getInitialY()) {
                door.setPosition(door.getX(), door.getInitialY());
            } else {
                door.setPosition(door.getX(), door.getY() + step);
            }
        }

    }

    @Override
    public boolean onAreaTouched(TouchEvent pSceneTouchEvent, Scene.ITouchArea pTouchArea, float pTouchAreaLocalX, float pTouchAreaLocalY) {
        // Only the base class's touch handling applies here; an exception is swallowed and the
        // touch is reported as unhandled.
        try {
            if (mainScene.isDialogShowed())
                return false;
            //порядок имеет значение
            if (super.onAreaTouched(pSceneTouchEvent, pTouchArea, pTouchAreaLocalX, pTouchAreaLocalY)) {
                return true;
            }
        } catch (Exception ex) {

        }
        return false;
    }

    @Override
    public void passLevel() {
        super.passLevel();
        SoundsEnum.SUCCESS.play();
    }

}
