/*
 * Runs a lamp-height puzzle: seven lamps hang from the top, and each tap lowers the touched lamp
 * one step, wrapping back to the top after the sixth position. Each lamp's step is stored as its
 * value. After every tap, checkTheWin compares all the values with answers and opens the doors on
 * a full match.
 */
package com.velnenix.escapeaction.scenes.stages;

import com.velnenix.escapeaction.objects.StageSprite;
import com.velnenix.escapeaction.scenes.GameScene;
import com.velnenix.escapeaction.scenes.TopRoom;
import com.velnenix.escapeaction.utils.StagePosition;
import com.velnenix.escapeaction.vo.enums.SoundsEnum;

import java.util.ArrayList;

import org.anddev.andengine.entity.modifier.MoveYModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class Stage151 extends TopRoom {

    private ArrayList<StageSprite> lamps;
    /**
     * topY is the hanging height for value 0, and step is the drop per value, both passed through
     * StagePosition.applyV; topY uses the same -170 as the lamps' starting y.
     */
    private float topY;
    private float step;
    private int maxSteps;
    private int[] answers;

    public Stage151(GameScene mainScene) {
        super(mainScene);
        this.mainScene.setVisible(true);
        this.mainScene.setIgnoreUpdate(false);
    }

    @Override
    protected void initRoom() {
        stageName = "151";
        initSides(147, 130, 256, 512);
        topY = StagePosition.applyV(-170);
        step = StagePosition.applyV(28.3f);
        maxSteps = 6;
        // Target value for each lamp by list index: seven entries for seven lamps, each within 0
        // to maxSteps - 1.
        answers = new int[] {2, 0, 3, 1, 4, 5, 2};
        final TextureRegion lampTexture = getSkin("stage" + stageName + "/lamp.png",
                32, 256);
        lamps = new ArrayList<StageSprite>() {{
            add(new StageSprite(21, -170, 29, 238, lampTexture, getDepth()).setValue(0));
            // Lamps after the first get a deepCopy of the region instead of sharing the first
            // lamp's.
            add(new StageSprite(71, -170, 29, 238, lampTexture.deepCopy(), getDepth()).setValue(0));
            add(new StageSprite(121, -170, 29, 238, lampTexture.deepCopy(), getDepth()).setValue(0));
            add(new StageSprite(171, -170, 29, 238, lampTexture.deepCopy(), getDepth()).setValue(0));
            add(new StageSprite(221, -170, 29, 238, lampTexture.deepCopy(), getDepth()).setValue(0));
            add(new StageSprite(271, -170, 29, 238, lampTexture.deepCopy(), getDepth()).setValue(0));
            add(new StageSprite(321, -170, 29, 238, lampTexture.deepCopy(), getDepth()).setValue(0));
        }};
        for (StageSprite lamp : lamps) {
            attachAndRegisterTouch(lamp);
        }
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
            // isLevelComplete stops lamps from moving once the puzzle is solved.
            if (pSceneTouchEvent.isActionDown() && !isLevelComplete) {
                for (StageSprite lamp : lamps) {
                    if (lamp.equals(pTouchArea)) {
                        // The local step shadows the field. Value 5 plus 1 hits maxSteps 6 and
                        // wraps to 0, so the lamp slides back to topY; value 2 becomes 3 and moves
                        // to topY + 3 * this.step.
                        int step = lamp.getValue() + 1;
                        if (step == this.maxSteps) {
                            step = 0;
                        }
                        lamp.registerEntityModifier(new MoveYModifier(0.3f, lamp.getY(), topY + step * this.step));
                        // The value is set at once while the move animates, so checkTheWin already
                        // sees the new target position.
                        lamp.setValue(step);
                        checkTheWin();
                        SoundsEnum.playSound(SoundsEnum.CLICK);
                        return true;
                    }
                }
            }
        } catch (Exception e) { }
        return false;
    }

    @Override
    public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
        try {
            if (pSceneTouchEvent.isActionMove()) {

            } else if (pSceneTouchEvent.isActionUp()) {
            }
        } catch (Exception e) {}
        return super.onSceneTouchEvent(pScene, pSceneTouchEvent);
    }

    @Override
    public void passLevel() {
        super.passLevel();
    }

    /**
     * Compares every lamp with its answer, and the doors open only when all seven match.
     */
    private void checkTheWin() {
        boolean answer = true;
        for (int i = 0 ; i < lamps.size() ; i++) {
            if (lamps.get(i).getValue() != answers[i]) {
                answer = false;
            }
        }
        if (answer) {
            openDoors();
            SoundsEnum.playSound(SoundsEnum.SUCCESS);
        }
    }
}
