/*
 * Runs a stage in which the player slides a ring along a curtain rod, lets it drop, picks it up
 * and fits it onto a door knocker. The ring is drawn as two sprites, one behind the curtain and
 * one in front of it. onAreaTouched grabs the ring, and onSceneTouchEvent drags both halves
 * together. A release far enough right joins the halves and plays the fall. After the fall the
 * ring can be taken into inventory and used on the knocker, and a further knocker tap opens the
 * doors.
 */
package com.velnenix.escapeaction.scenes.stages;

import com.velnenix.escapeaction.objects.StageObject;
import com.velnenix.escapeaction.objects.StageSprite;
import com.velnenix.escapeaction.scenes.GameScene;
import com.velnenix.escapeaction.scenes.TopRoom;
import com.velnenix.escapeaction.utils.StagePosition;
import com.velnenix.escapeaction.vo.enums.SoundsEnum;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.MoveYModifier;
import org.anddev.andengine.entity.modifier.ParallelEntityModifier;
import org.anddev.andengine.entity.modifier.RotationModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.util.modifier.IModifier;
import org.anddev.andengine.util.modifier.ease.EaseCubicIn;

public class Stage52 extends TopRoom {


    private StageSprite topRing, backRing;
    private StageObject knocker;
    private StageSprite inventoryRing;
    private StageSprite curtain;

    /**
     * Set once the ring is fitted to the knocker; the next knocker tap without a selected ring
     * then passes the level.
     */
    private boolean isRingSatted = false;
    /**
     * Becomes true when the fall animation ends. Before that, tapping the ring starts a drag;
     * afterwards, tapping it collects the ring.
     */
    private boolean isCanTapRing = false;

    public Stage52(final GameScene scene) {
        super(scene);
        mainScene.setVisible(true);
        mainScene.setIgnoreUpdate(false);
    }


    @Override
    protected void initRoom() {
        stageName = "52";
        initSides(134, 117, 256, 512);

        // Two-tile sprite: tile 0 is shown at the start and tile 1 once the ring is fitted.
        knocker = new StageObject(180, 207, 121, 136, getTiledSkin("stage" + stageName + "/knock.png", 256, 256, 2, 1), 0, getDepth());
        attachAndRegisterTouch(knocker);

        // backRing is attached before the curtain and topRing after it, so the curtain is drawn
        // between the two halves and the ring looks threaded on the rod.
        backRing = new StageSprite(115, 15, 71, 69, getSkin("stage" + stageName + "/ring_1.png", 128, 128), getDepth());
        attachAndRegisterTouch(backRing);

        curtain = new StageSprite(0, 11, 268, 72, getSkin("stage" + stageName + "/curtain.png", 512, 128), getDepth());
        attachChild(curtain);

        topRing = new StageSprite(115, 15, 71, 69, getSkin("stage" + stageName + "/ring_2.png", 128, 128), getDepth());
        attachChild(topRing);

        // The inventory ring stays hidden until the fallen ring is collected.
        inventoryRing = new StageSprite(0, 0, 71, 69, getSkin("stage" + stageName + "/ring.png", 128, 128), getDepth());
        inventoryRing.setVisible(false);
        attachAndRegisterTouch(inventoryRing);

        super.initRoom();
    }

    @Override
    protected void showRoom() {
        super.showRoom();
    }

    @Override
    public void onEnterFrame() {
        super.onEnterFrame();
    }

    @Override
    public boolean onAreaTouched(TouchEvent pSceneTouchEvent, Scene.ITouchArea pTouchArea,
                                 float pTouchAreaLocalX, float pTouchAreaLocalY) {

        try {
            if (mainScene.isDialogShowed()) return false;
            if (super.onAreaTouched(pSceneTouchEvent, pTouchArea, pTouchAreaLocalX, pTouchAreaLocalY))
                return true;

            if (pSceneTouchEvent.isActionDown()) {
                if (backRing.equals(pTouchArea)) {
                    // Both halves store the same touch X, so they are dragged in step.
                    if (!isCanTapRing) {
                        backRing.setSelected(true);
                        backRing.setShiftX(pSceneTouchEvent.getX());
                        topRing.setShiftX(pSceneTouchEvent.getX());
                        return true;
                    } else {
                        // The ring can be collected once: the room sprite is hidden and the
                        // inventory sprite is resized to 80 by 80 scaled units.
                        if (!isInventoryItem(inventoryRing)) {
                            backRing.setVisible(false);
                            inventoryRing.setVisible(true);
                            inventoryRing.setSize(StagePosition.applyH(80), StagePosition.applyV(80));
                            addItem(inventoryRing);
                            return true;
                        }
                    }
                }

                if (knocker.equals(pTouchArea)) {
                    // Using the selected ring on the knocker consumes it and switches the knocker
                    // to tile 1. Without a selected ring, the knocker reacts only once the ring is
                    // in place.
                    if (isSelectedItem(inventoryRing)) {
                        SoundsEnum.SUCCESS.play();
                        knocker.setCurrentTileIndex(1);
                        removeSelectedItem();
                        isRingSatted = true;
                        return true;
                    } else {
                        if (isRingSatted) {
                            passLevel();
                            return true;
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
            // On a move, both halves follow the touch horizontally only while touch X minus the
            // stored shift is above applyH(115) and at most applyH(253); outside that band the
            // ring stays where it was.
            if (pSceneTouchEvent.isActionMove()) {
                if (backRing.isSelected() && pSceneTouchEvent.getX() - backRing.getShiftX() > StagePosition.applyH(115)
                        && pSceneTouchEvent.getX() - backRing.getShiftX() <= StagePosition.applyH(253)) {
                    backRing.drag(pSceneTouchEvent.getX(), backRing.getY());
                    topRing.drag(pSceneTouchEvent.getX(), topRing.getY());
                    return true;
                }
            } else if (pSceneTouchEvent.isActionUp()) {
                // Any release ends the drag, whether or not the ring was held.
                backRing.setSelected(false);
                // Releasing with the ring past applyH(223) drops it; the parent check keeps a
                // later release from dropping it again.
                if (backRing.getX() > StagePosition.applyH(223) && topRing.getParent() != backRing) {
                    mainScene.detachChild(topRing);
                    topRing.setPosition(0, 0);
                    // topRing is re-attached to backRing at (0,0), so it falls and rotates as one
                    // piece with it.
                    backRing.attachChild(topRing);
                    // Over 1 s the ring falls to applyV(434) with a cubic ease-in while turning
                    // 180 degrees; it becomes collectable only when the rotation finishes.
                    ParallelEntityModifier moveModifier = new ParallelEntityModifier(
                            new MoveYModifier(1f, backRing.getY(), StagePosition.applyV(434), EaseCubicIn.getInstance()),
                            new RotationModifier(1f, 0, 180, new IEntityModifier.IEntityModifierListener() {
                                @Override
                                public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {

                                }

                                @Override
                                public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
                                    isCanTapRing = true;
                                    SoundsEnum.KEY_FALL.play();
                                }
                            }));
                    backRing.registerEntityModifier(moveModifier);

                }
            }
        } catch (Exception ignored) {
        }
        // Move and up events are always passed to the base class as well, even after this method
        // has handled them.
        return super.onSceneTouchEvent(pScene, pSceneTouchEvent);
    }

    @Override
    public void passLevel() {
        // Hides the knocker and opens the doors.
        knocker.hide();
        openDoors();
    }
}
