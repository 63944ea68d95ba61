/*
 * Runs a room with three locks that open using the two keys and the crowbar, one item per lock.
 * Tapping the picture makes it swing and fall, which lets the first key be picked up; dragging the
 * cap sideways far enough lets the second key be picked up. Items go into the inventory, and a
 * lock touched while one of them is selected switches to its open tile and uses up that item. Once
 * no lock shows its closed tile, a later tap that reaches the end of the checks calls passLevel.
 */
package com.velnenix.escapeaction.scenes.stages;

import com.velnenix.escapeaction.objects.StageObject;
import com.velnenix.escapeaction.objects.StageSprite;
import com.velnenix.escapeaction.scenes.GameScene;
import com.velnenix.escapeaction.scenes.TopRoom;
import com.velnenix.escapeaction.utils.EntityModifierListenerAdapter;
import com.velnenix.escapeaction.utils.StagePosition;
import com.velnenix.escapeaction.vo.Constants;
import com.velnenix.escapeaction.vo.enums.SoundsEnum;

import java.util.ArrayList;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.MoveModifier;
import org.anddev.andengine.entity.modifier.ParallelEntityModifier;
import org.anddev.andengine.entity.modifier.RotationModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.util.modifier.IModifier;
import org.anddev.andengine.util.modifier.ease.EaseBackOut;
import org.anddev.andengine.util.modifier.ease.EaseCircularOut;
import org.anddev.andengine.util.modifier.ease.EaseQuadIn;
import org.anddev.andengine.util.modifier.ease.EaseQuartIn;

public class Stage9 extends TopRoom {

    public ArrayList<StageObject> locks;
    public StageSprite key1;
    public StageSprite key2;
    public StageSprite picture;
    public StageSprite crowbar;
    public StageSprite cap;
    /**
     * Set only when the fall step of the picture animation ends; key1 cannot be picked up before
     * that.
     */
    private boolean pictureDropped = false;
    /**
     * Set on the first tap of the picture, so its animation cannot be started twice.
     */
    private boolean isPictureStartDrop = false;
    /**
     * Shown open from the start; it is hidden together with the three locks in passLevel.
     */
    private StageObject openedLock;
    /**
     * Set on touch-up once the cap has been moved far enough; it unlocks picking up key2.
     */
    private boolean capMoved = false;
    /**
     * Matches the cap's x in its constructor; it is scaled with StagePosition.applyH before
     * comparing with the cap's position.
     */
    private float capStartX = 73;

    private boolean isDoorOpened = false;

    public Stage9(GameScene gameScene) {
        super(gameScene);
        // Makes the main scene visible and lets it update as soon as this room is built.
        mainScene.setVisible(true);
        mainScene.setIgnoreUpdate(false);
    }

    @Override
    protected void initRoom() {

        stageName = "9";
        initSides(171, 152, 256, 512);

        // Tile 0 of the lock strip is the closed lock and tile 1 the open one; the code reads the
        // tile index as the lock's state.
        TiledTextureRegion skin = getTiledSkin("stage" + stageName + "/lock.png", 256, 128, 2, 1);
        locks = new ArrayList<StageObject>();
        locks.add(new StageObject(234, 156, 66, 90, skin, 0, getDepth()));
        locks.add(new StageObject(176, 250, 66, 90, skin.deepCopy(), 0, getDepth()));
        locks.add(new StageObject(234, 353,  66, 90, skin.deepCopy(), 0, getDepth()));
        openedLock = new StageObject(290, 250,  66, 90, skin.deepCopy(), 1, getDepth());
        attachChild(openedLock);
        for (StageObject lock : locks) {
            attachAndRegisterTouch(lock);
        }

        TextureRegion itemSkin = getSkin("stage" + stageName + "/key.png", 64, 128);
        // key1 lies within the picture's area, and its pickup waits for pictureDropped.
        key1 = new StageSprite(87, 196, 50, 70, itemSkin, getDepth());
        attachAndRegisterTouch(key1);
        key2 = new StageSprite(103, 497, 50, 70, itemSkin, getDepth());
        // key2 is turned -90 degrees about its top-left corner; the rotation is reset to 0 when it
        // enters the inventory.
        key2.setRotationCenter(0, 0);
        key2.setRotation(-90);
        attachAndRegisterTouch(key2);

        itemSkin = getSkin("stage" + stageName + "/picture.png", 256, 128);
        picture = new StageSprite(71, 177, 82, 110, itemSkin, getDepth());
        attachAndRegisterTouch(picture);

        itemSkin = getSkin("stage" + stageName + "/cap.png", 256, 64);
        cap = new StageSprite(73, 454, 118, 44, itemSkin, getDepth());
        attachAndRegisterTouch(cap);

        itemSkin = getSkin("stage" + stageName + "/crowbar.png", 128, 256);
        crowbar = new StageSprite(389, 358, 92, 130, itemSkin, getDepth());
        attachAndRegisterTouch(crowbar);

        super.initRoom();
    }

    @Override
    protected void showRoom() {
        super.showRoom();
        // A rating dialog is offered every time this room is shown until Constants.isRated is set.
        if (!Constants.isRated) {
            showRateDialog();
        }
    }

    @Override
    public boolean onAreaTouched(final TouchEvent touchEvent, final Scene.ITouchArea pTouchArea, float pTouchAreaLocalX, float pTouchAreaLocalY) {

        try {

            if (mainScene.isDialogShowed()) return false;

            if (super.onAreaTouched(touchEvent, pTouchArea, pTouchAreaLocalX, pTouchAreaLocalY)) {
                return true;
            }

            if (touchEvent.isActionDown()) {
                for (StageObject lock : locks) {
                    // Any of the three items opens any lock, but a lock already on tile 1 is
                    // skipped so the item is not used up for nothing.
                    if (lock.equals(pTouchArea) && (isSelectedItem(key1) || isSelectedItem(key2) || isSelectedItem(crowbar)) && lock.getCurrentTileIndex() != 1) {
                        SoundsEnum.SUCCESS.play();
                        lock.setCurrentTileIndex(1);
                        removeSelectedItem();
                        return true;
                    }
                }
                if (picture.equals(pTouchArea) && !isPictureStartDrop) {
                    SoundsEnum.SUCCESS.play();
                    isPictureStartDrop = true;
                    // Rotating about the top center makes the first three steps look like a
                    // picture swinging on its hook.
                    picture.setRotationCenter(picture.getWidth() / 2, 0);
                    picture.registerEntityModifier(
                            new SequenceEntityModifier(
                                    new SequenceEntityModifier.ISubSequenceShapeModifierListener() {
                                        @Override
                                        public void onSubSequenceStarted(IModifier<IEntity> iModifierIEntitySequenceShapeModifier, IEntity iEntity, int pSequenceIndex) {
                                        }

                                        @Override
                                        public void onSubSequenceFinished(IModifier<IEntity> iModifierIEntitySequenceShapeModifier, IEntity iEntity, int pSequenceIndex) {
                                            // Index 3 is the fourth step, the combined fall and
                                            // turn, so the sound and pictureDropped come only
                                            // after the picture has landed.
                                            if (pSequenceIndex == 3) {
                                                SoundsEnum.MEDIUM_ITEM_FALL.play();
                                                pictureDropped = true;
                                            }

                                        }
                                    },
                                    new RotationModifier(0.25f, 0, 3, EaseBackOut.getInstance()),
                                    new RotationModifier(0.25f, 3, -3, EaseBackOut.getInstance()),
                                    new RotationModifier(0.25f, -3, 0, EaseCircularOut.getInstance()),
                                    new ParallelEntityModifier(
                                            new EntityModifierListenerAdapter() {
                                                @Override
                                                public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pEntity) {
                                                    // At the start of the fall the pivot moves to the
                                                    // picture's center, so the -80 degree turn happens
                                                    // about the middle as it drops.
                                                    picture.setRotationCenter(picture.getWidth() / 2, picture.getHeight() / 2);
                                                }
                                            }
                                            ,
                                            new MoveModifier(1f, picture.getX(),  picture.getX() - StagePosition.applyH(10),
                                                    picture.getY(), picture.getY() + StagePosition.applyV(180),
                                                    EaseQuartIn.getInstance()),
                                            new RotationModifier(1f, 0, -80, EaseQuadIn.getInstance())
                                    )
                            ));
                    return true;
                }
                // Shrinks the crowbar to an 80 by 80 scaled size for the inventory; the inventory
                // check stops it being added twice.
                if (crowbar.equals(pTouchArea) && !isInventoryItem(crowbar)) {
                    crowbar.setSize(StagePosition.applyH(80), StagePosition.applyV(80));
                    addItem(crowbar);
                    return true;
                }

                if (key1.equals(pTouchArea) && !isInventoryItem(key1) && pictureDropped) {
                    key1.setSize(StagePosition.applyH(80), StagePosition.applyV(80));
                    addItem(key1);
                    return true;
                }
                // key2 can only be taken after the cap is moved; its rotation is reset first so it
                // shows upright in the inventory.
                if (key2.equals(pTouchArea) && !isInventoryItem(key2) && capMoved) {
                    key2.setRotation(0);
                    key2.setSize(StagePosition.applyH(80), StagePosition.applyV(80));
                    addItem(key2);
                    return true;
                }

                // Records the touch x for dragging; the cap moves only sideways, since
                // onSceneTouchEvent passes its own y back to drag.
                if (cap.equals(pTouchArea)) {
                    cap.setSelected(true);
                    cap.setShiftX(touchEvent.getX());
                    return true;
                }

                // A lock still on tile 0 means not all locks are open; the tap that opens the last
                // lock returns earlier, so this check passes only on a later tap.
                boolean allOpened = true;
                for (StageObject lock: locks) {
                    if (lock.getCurrentTileIndex() == 0) {
                        allOpened = false;
                        break;
                    }
                }

                // isDoorOpened stops a second passLevel on later taps once the room is passed.
                if (allOpened && !isDoorOpened) {
                    passLevel();
                }

            }
        } catch (Exception e) {}

        return false;
    }

    @Override
    public boolean onSceneTouchEvent(Scene pScene, TouchEvent event) {

        try {
            if (event.isActionMove()) {
                if (cap.isSelected()) {
                    // The cap keeps its current y, so the drag moves it left or right only.
                    cap.drag(event.getX(), cap.getY());
                }
            }

            if (event.isActionUp()) {
                cap.setSelected(false);
                // The key under the cap becomes reachable once the cap is pushed half its width aside
                if (Math.abs(cap.getX() - StagePosition.applyH(capStartX)) > cap.getWidth() / 2) {
                    capMoved = true;
                }
            }

        } catch (Exception e) {
        }

        return super.onSceneTouchEvent(pScene, event);
    }

    /**
     * Hides the open-lock image and all three locks before the base class handles passing, then
     * sets isDoorOpened so later taps skip it.
     */
    @Override
    public void passLevel() {
        openedLock.hide();
        for (StageObject lock : locks) {
            lock.hide();
        }
        super.passLevel();
        isDoorOpened = true;
    }
}
