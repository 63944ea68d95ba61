/*
 * Runs a chain puzzle in which tilting the device left drops a ball that rolls in, and the player
 * picks it up and uses it on the picture. The picture then swaps to a broken version and scraps
 * appear, and tapping the scraps puts three figures into the inventory. Each figure must be used
 * on the unseen area with the same index. onEnterFrame watches the tilt, and onAreaTouched walks
 * the steps, counting placements until three open the doors.
 */
package com.velnenix.escapeaction.scenes.stages;

import com.velnenix.escapeaction.objects.StageSprite;
import com.velnenix.escapeaction.objects.UnseenButton;
import com.velnenix.escapeaction.scenes.GameScene;
import com.velnenix.escapeaction.scenes.TopRoom;
import com.velnenix.escapeaction.utils.StagePosition;
import com.velnenix.escapeaction.vo.Constants;

import org.anddev.andengine.entity.modifier.MoveModifier;
import org.anddev.andengine.entity.modifier.MoveXModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;

public class Stage148 extends TopRoom {

    /**
     * Parallel with figuresAreas, so figures[i] can only be placed on figuresAreas[i]; both arrays
     * hold three entries.
     */
    private StageSprite figures[];
    private StageSprite pictureBroken;
    private StageSprite scraps;
    private StageSprite ball;
    private StageSprite picture;
    private StageSprite ramp;
    /**
     * Counts figures placed on their areas, and reaching 3 hides them and opens the doors.
     */
    private int settedFiguresCnt;

    private UnseenButton figuresAreas[];

    public Stage148(GameScene mainScene) {
        super(mainScene);
        this.mainScene.setVisible(true);
        this.mainScene.setIgnoreUpdate(false);
    }

    @Override
    protected void initRoom() {
        stageName = "148";
        initSides(252, 152, 256, 512);
        picture = new StageSprite(19, 113, 190, 257, getSkin("stage148/picture.png", 256,
                512), getDepth());
        pictureBroken = new StageSprite(19, 113, 190, 257, getSkin("stage148/picture2.png", 256,
                512), getDepth());
        // The broken picture and the scraps stay hidden until the ball is used on the intact
        // picture.
        pictureBroken.setVisible(false);

        scraps = new StageSprite(18, 430, 187, 106, getSkin("stage148/scraps.png", 256,
                128), getDepth());
        scraps.setVisible(false);

        figures = new StageSprite[3];
        figures[0] = new StageSprite(0, 0, 110, 69, getSkin("stage148/figure1.png", 128,
                128), getDepth());
        figures[1] = new StageSprite(0, 0, 65, 63, getSkin("stage148/figure2.png", 128,
                64), getDepth());
        figures[2] = new StageSprite(0, 0, 89, 43, getSkin("stage148/figure3.png", 128,
                64), getDepth());
        // Figures are touch-registered now but stay invisible until the scraps are tapped.
        for (StageSprite figure : figures) {
            attachAndRegisterTouch(figure);
            figure.setVisible(false);
        }

        figuresAreas = new UnseenButton[3];
        // Each area has the same width and height as the figure at the same index, so a placed
        // figure covers it exactly.
        figuresAreas[0] = new UnseenButton(255, 147, 110, 69, getDepth());
        figuresAreas[1] = new UnseenButton(331, 227, 65, 63, getDepth());
        figuresAreas[2] = new UnseenButton(249, 387, 89, 43, getDepth());
        for (UnseenButton unseenButton : figuresAreas) {
            attachAndRegisterTouch(unseenButton);
        }

        ball = new StageSprite(480, 378, 70, 70, getSkin("stage148/ball.png", 128,
                128), getDepth());
        ball.setVisible(false);
        ramp = new StageSprite(377, 448, 103, 104, getSkin("stage148/ramp.png", 128,
                128), getDepth());

        attachAndRegisterTouch(picture);
        attachAndRegisterTouch(scraps);
        attachAndRegisterTouch(ball);

        // Ramp and broken picture are attached but not registered for touch, so they never reach
        // onAreaTouched.
        attachChild(ramp);
        attachChild(pictureBroken);

        super.initRoom();
    }

    @Override
    public void onEnterFrame() {
        // The visibility test starts the roll only once: the ball appears and moves in 0.5 s from
        // its start to (335, 481), then in another 0.5 s along x to 200, all through
        // StagePosition.applyH/applyV.
        if (Constants.isTiltLeft() && !ball.isVisible()) {
            ball.setVisible(true);
            ball.registerEntityModifier(new SequenceEntityModifier(
                    new MoveModifier(0.5f, ball.getX(), StagePosition.applyH(335), ball.getY(), StagePosition.applyV(481)),
                    new MoveXModifier(0.5f, StagePosition.applyH(335), StagePosition.applyH(200))));
        }
        super.onEnterFrame();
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
                // Picking up the ball stops any roll still in progress before it enters the
                // inventory, and the inventory check keeps a second tap from adding it twice.
                if (ball.equals(pTouchArea) && !this.isInventoryItem(ball)) {
                    ball.clearEntityModifiers();
                    addItem(ball);
                    return true;
                }

                // Only a ball that is the selected inventory item breaks the picture; the ball is
                // used up and the intact picture is swapped for the broken one plus the scraps.
                if (picture.equals(pTouchArea) && isSelectedItem(ball)) {
                    removeSelectedItem();
                    picture.setVisible(false);
                    pictureBroken.setVisible(true);
                    scraps.setVisible(true);
                    return true;
                }
                if (scraps.equals(pTouchArea)) {
                    // Scraps are touch-registered even while unseen, so the figures are handed out
                    // only when the scraps are shown and their alpha is above 0.1.
                    if (scraps.isVisible()
                            && scraps.getAlpha() > 0.1f) {
                        scraps.hide();
                        for (StageSprite figure : figures) {
                            addItem(figure);
                            figure.setVisible(true);
                        }
                        return true;
                    }
                }
                // Matching is by index, so tapping figuresAreas[1] accepts only figures[1] as the
                // selected item; the figure is reset to scale 1, moved to the area's position and
                // shown.
                for (int i = 0 ; i < figuresAreas.length ; i++) {
                    if (figuresAreas[i].equals(pTouchArea)) {
                        if (isSelectedItem(figures[i])) {
                            hideSelectedItem();
                            figures[i].setScale(1);
                            figures[i].setPosition(figuresAreas[i].getX(), figuresAreas[i].getY());
                            figures[i].setVisible(true);
                            settedFiguresCnt++;
                            // On the third placement every figure is hidden, then the doors open
                            // and the success sound plays.
                            if (settedFiguresCnt == 3) {
                                for (StageSprite figure : figures) {
                                    figure.hide();
                                }
                                openDoors();
                                playSuccessSound();
                            }
                            return true;
                        }
                    }
                }
            }
        } catch (Exception e) {}
        return false;
    }

    @Override
    public void passLevel() {
        super.passLevel();
    }
}
