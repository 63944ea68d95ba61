/*
 * Runs a cleanup puzzle: the player takes the spray and the rag, sprays the five bugs away, then
 * wipes the net with the rag until it is transparent, which makes the door usable. A stand
 * covering the spray can be dragged sideways. onSceneTouchEvent feeds every touch to a
 * ScrollDetector and tracks whether the drag began on the stand, and onScroll moves the stand
 * within a fixed range. The order matters: the rag has no effect on the net until every bug is
 * gone, and the door only opens once the net's alpha reaches zero.
 */
package com.velnenix.escapeaction.scenes.stages;

import com.velnenix.escapeaction.objects.StageSprite;
import com.velnenix.escapeaction.scenes.GameScene;
import com.velnenix.escapeaction.scenes.TopRoom;
import com.velnenix.escapeaction.utils.StagePosition;
import com.velnenix.escapeaction.vo.enums.SoundsEnum;

import java.util.ArrayList;

import org.anddev.andengine.entity.modifier.AlphaModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.input.touch.detector.ScrollDetector;

public class Stage23 extends TopRoom implements ScrollDetector.IScrollDetectorListener {
    /**
     * Receives every scene touch and reports drag distances to onScroll, which moves the stand.
     */
    private ScrollDetector scrollDetector;
    private ArrayList<StageSprite> bugs;

    private StageSprite net, spray, rag, stand;
    /**
     * standGrabbed is true from a touch-down inside the stand until the next touch-up. bugsCleared
     * becomes true when the fifth bug is removed and is what enables wiping.
     */
    private boolean standGrabbed, bugsCleared;
    private int bugsClearedCounter;

    public Stage23(GameScene mainScene) {
        super(mainScene);
        this.mainScene.setVisible(true);
        this.mainScene.setIgnoreUpdate(false);
    }

    @Override
    protected void initRoom() {
        stageName = "23";
        initSides(173, 145, 256, 512);

        scrollDetector = new ScrollDetector(this);
        // The very small threshold makes even a slight drag report a scroll.
        scrollDetector.setTriggerScrollMinimumDistance(0.1f);

        // net
        net = new StageSprite(148, 138, 318, 351, getSkin("stage" + stageName + "/net.png", 512, 512), getDepth());
        attachAndRegisterTouch(net);

        // spray
        spray = new StageSprite(78, 352, 63, 101, getSkin("stage" + stageName + "/spray.png", 64, 128), getDepth());
        attachAndRegisterTouch(spray);

        // stand
        stand = new StageSprite(55, 357, 102, 102, getSkin("stage" + stageName + "/stand.png", 128, 128), getDepth());
        attachAndRegisterTouch(stand);

        // rag
        rag = new StageSprite(187, 480, 85, 56, getSkin("stage" + stageName + "/rag.png", 128, 64), getDepth());
        attachAndRegisterTouch(rag);

        // The list is filled by an anonymous subclass with an instance initializer. The counter
        // check below compares against 5, which matches these five entries.
        bugs = new ArrayList<StageSprite>() {
            {
                add(new StageSprite(399, 489, 81, 91, getSkin("stage" + stageName + "/bug1.png", 128, 128),
                        getDepth()));
                add(new StageSprite(221, 0, 86, 67, getSkin("stage" + stageName + "/bug2.png", 128, 128), getDepth()));
                add(new StageSprite(17, 60, 43, 69, getSkin("stage" + stageName + "/bug3.png", 64, 128), getDepth()));
                add(new StageSprite(60, 501, 78, 90, getSkin("stage" + stageName + "/bug4.png", 128, 128), getDepth()));
                add(new StageSprite(264, 213, 97, 43, getSkin("stage" + stageName + "/bug5.png", 128, 128),
                        getDepth()));
            }
        };

        for (StageSprite bug : bugs) {
            attachAndRegisterTouch(bug);
        }

        super.initRoom();
    }

    @Override
    public boolean onAreaTouched(TouchEvent pSceneTouchEvent, Scene.ITouchArea pTouchArea, float pTouchAreaLocalX,
            float pTouchAreaLocalY) {
        try {
            if (mainScene.isDialogShowed()) {
                return false;
            }

            if (super.onAreaTouched(pSceneTouchEvent, pTouchArea, pTouchAreaLocalX, pTouchAreaLocalY)) {
                return true;
            }

            if (pSceneTouchEvent.isActionDown()) {
                // The spray can only be taken when the touch point lies outside the stand's
                // bounds, so while the stand covers it the player must slide the stand away first.
                if (spray.equals(pTouchArea)
                        && !stand.contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY())
                        && !isInventoryItem(spray)) {
                    addItem(spray);
                    return true;
                }

                if (rag.equals(pTouchArea) && !isInventoryItem(rag)) {
                    addItem(rag);
                    return true;
                }

                for (StageSprite bug : bugs) {
                    // A bug is removed only while the spray is the selected item. Unregistering
                    // its touch area keeps a hidden bug from being counted twice.
                    if (bug.equals(pTouchArea) && isSelectedItem(spray)) {
                        SoundsEnum.SUCCESS.play();
                        mainScene.unregisterTouchArea(bug);
                        bug.setVisible(false);
                        bugsClearedCounter++;

                        // After the fifth bug the spray is used up and removed from the inventory.
                        if (bugsClearedCounter == 5) {
                            bugsCleared = true;
                            removeSelectedItem();
                        }

                        return true;
                    }
                }

                // The door responds only once the net is fully transparent.
                if (door.equals(pTouchArea) && net.getAlpha() == 0) {
                    openDoors();
                    return true;
                }
            }

            if (pSceneTouchEvent.isActionMove()) {
                // Each move event over the net with the rag selected lowers its alpha by 0.01, so
                // about a hundred move events clear it from 1. The clamp at 0 lets the equality
                // check succeed even when float steps overshoot below zero.
                if (isSelectedItem(rag)) {
                    if (bugsCleared && net.equals(pTouchArea)) {
                        net.setAlpha(Math.max(0.0f, net.getAlpha() - 0.01f));

                        if (net.getAlpha() == 0) {
                            SoundsEnum.SUCCESS.play();
                            removeSelectedItem();
                        }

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
            // The detector is fed before anything else, and super is still called afterwards, so
            // area touches are handled as usual.
            scrollDetector.onSceneTouchEvent(pScene, pSceneTouchEvent);

            if (pSceneTouchEvent.isActionDown()) {
                if (stand.contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY())) {
                    standGrabbed = true;
                }
            } else if (pSceneTouchEvent.isActionUp()) {
                standGrabbed = false;
            }
        } catch (Exception ignored) {
        }

        return super.onSceneTouchEvent(pScene, pSceneTouchEvent);
    }

    @Override
    public void onScroll(ScrollDetector pScollDetector, TouchEvent pTouchEvent, float pDistanceX,
            float pDistanceY) {
        if (standGrabbed && stand != null) {
            // The x position is clamped between the initial x and the initial x plus the scaled
            // offset for 100. A drag that would pass either limit stops at that limit, and y never
            // changes.
            stand.setPosition(Math.min(stand.getInitialX() + StagePosition.applyH(100),
                    Math.max(stand.getInitialX(), stand.getX() + pDistanceX)), stand.getY());
        }
    }

    @Override
    public void passLevel() {
        // Fades whatever remains of the net and the bugs before the inherited completion logic
        // runs.
        net.registerEntityModifier(new AlphaModifier(1.2f, net.getAlpha(), 0));

        for (StageSprite bug : bugs) {
            bug.registerEntityModifier(new AlphaModifier(1, bug.getAlpha(), 0));
        }

        super.passLevel();
    }
}
