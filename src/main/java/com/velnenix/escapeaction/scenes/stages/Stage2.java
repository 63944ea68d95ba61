/*
 * Runs the second room and, when the tutorial flag is set, a step-by-step tutorial layered over
 * it. The key sits behind a picture: tapping the picture once swings it and lets it fall. After
 * that the key can be collected and used on the lock, which fades out, and the door then opens.
 * Touches go first to the tutorial, which can swallow them, then to the base room handler, then to
 * the room's own objects. The tutorial advances through four taps on fixed screen areas and then
 * saves its completion.
 */
package com.velnenix.escapeaction.scenes.stages;

import com.velnenix.escapeaction.objects.StageSprite;
import com.velnenix.escapeaction.objects.StringsResources;
import com.velnenix.escapeaction.scenes.GameScene;
import com.velnenix.escapeaction.scenes.TopRoom;
import com.velnenix.escapeaction.scenes.TutorialLayer;
import com.velnenix.escapeaction.utils.EntityModifierListenerAdapter;
import com.velnenix.escapeaction.utils.Saver;
import com.velnenix.escapeaction.utils.StagePosition;
import com.velnenix.escapeaction.vo.Constants;
import com.velnenix.escapeaction.vo.enums.SoundsEnum;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.AlphaModifier;
import org.anddev.andengine.entity.modifier.MoveModifier;
import org.anddev.andengine.entity.modifier.ParallelEntityModifier;
import org.anddev.andengine.entity.modifier.RotationModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.util.modifier.IModifier;
import org.anddev.andengine.util.modifier.ease.EaseBackOut;
import org.anddev.andengine.util.modifier.ease.EaseCircularOut;
import org.anddev.andengine.util.modifier.ease.EaseQuadIn;
import org.anddev.andengine.util.modifier.ease.EaseQuartIn;

public class Stage2 extends TopRoom {

    private Tutorial tutorial;
    private StageSprite lock, key, picture;
    /**
     * Set on the first picture tap so the fall animation runs only once.
     */
    private boolean pictureDropped;

    public Stage2(GameScene mainScene) {
        super(mainScene);
    }

    @Override
    protected void initRoom() {
        stageName = "2";
        initSides(138, 166, 256, 512);

        lock = new StageSprite(211, 260, 70, 70, getSkin("stage" + stageName + "/lock.png", 128, 128), getDepth());
        attachAndRegisterTouch(lock);

        key = new StageSprite(350, 228, 53, 53, getSkin("stage" + stageName + "/key.png", 64, 64), getDepth());
        attachAndRegisterTouch(key);

        picture = new StageSprite(344, 216, 70, 80, getSkin("stage" + stageName + "/picture.png", 128, 128), getDepth());
        attachAndRegisterTouch(picture);

        // Created only when the tutorial flag is set. Otherwise tutorial stays null and
        // onAreaTouched skips it.
        if(Constants.isTutorialLevel) {
            tutorial = new Tutorial(this);
            tutorial.start();
        }

        super.initRoom();

        // Sets the price of the level shop's second goods entry (index 1) to zero, after
        // super.initRoom has run.
        shopController.getLevelShopView().getGoodsViews().get(1).getGoods().setPrice(0f);
    }

    @Override
    public boolean onAreaTouched(TouchEvent pSceneTouchEvent, Scene.ITouchArea pTouchArea, float pTouchAreaLocalX, float pTouchAreaLocalY) {
        try {
            if (mainScene.isDialogShowed()) {
                return false;
            }

            // Checked before the base handler, so an active tutorial can consume touches. A false
            // result lets the touch continue.
            if(tutorial != null && tutorial.handleTouch(pSceneTouchEvent)) {
                return true;
            }

            if (super.onAreaTouched(pSceneTouchEvent, pTouchArea, pTouchAreaLocalX, pTouchAreaLocalY)) {
                return true;
            }

            if (pSceneTouchEvent.isActionDown()) {
                if (picture.equals(pTouchArea) && !pictureDropped) {
                    SoundsEnum.SUCCESS.play();
                    pictureDropped = true;
                    // Pivots at the top centre so the swing turns around the picture's upper edge.
                    picture.setRotationCenter(picture.getWidth() / 2, 0);
                    // Sequence: three 0.25 s rotations (0→3, 3→−3, −3→0 degrees), then a 1 s
                    // parallel fall that moves the picture 10 left and 180 down while rotating it
                    // to −80.
                    picture.registerEntityModifier(
                            new SequenceEntityModifier(
                                    new SequenceEntityModifier.ISubSequenceShapeModifierListener() {
                                        @Override
                                        public void onSubSequenceStarted(IModifier<IEntity> iModifier, IEntity iEntity, int i) {
                                        }

                                        @Override
                                        public void onSubSequenceFinished(IModifier<IEntity> iModifier, IEntity iEntity, int i) {
                                            // i is the sub-modifier index; 3 is the parallel fall,
                                            // the fourth entry, so the sound plays when the fall
                                            // ends.
                                            if (i == 3) {
                                                SoundsEnum.MEDIUM_ITEM_FALL.play();
                                            }
                                        }
                                    }
                                    , new RotationModifier(0.25f, 0, 3, EaseBackOut.getInstance()), new RotationModifier(0.25f, 3, -3, EaseBackOut.getInstance()), new RotationModifier(0.25f, -3, 0, EaseCircularOut.getInstance()),
                                    new ParallelEntityModifier(new EntityModifierListenerAdapter() {
                                        // Moves the pivot back to the centre so the falling
                                        // rotation spins around the middle.
                                        @Override
                                        public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
                                            picture.setRotationCenter(picture.getWidth() / 2, picture.getHeight() / 2);
                                        }
                                    },
                                            new MoveModifier(1.0f, picture.getX(), picture.getX() - StagePosition.applyH(10), picture.getY(), picture.getY() + StagePosition.applyV(180), EaseQuartIn.getInstance()),
                                            new RotationModifier(1, 0, -80, EaseQuadIn.getInstance())
                                    )
                            )
                    );
                    return true;
                } else if (key.equals(pTouchArea) && !isInventoryItem(key) && !picture.contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY())) {
                    addItem(key);
                    return true;
                } else if (lock.equals(pTouchArea) && lock.getAlpha() == 1 &&
                        isSelectedItem(key)) {
                    SoundsEnum.SUCCESS.play();
                    lock.registerEntityModifier(new AlphaModifier(0.5f, 1, 0));
                    removeSelectedItem();
                    return true;
                } else if (door.equals(pTouchArea) &&
                        lock.getAlpha() < 1) {
                    openDoors();
                    return true;
                }
            }
        } catch (Exception e) {
        }

        return false;
    }

    @Override
    public void passLevel() {
        // Fades the lock before the base pass, so it disappears however the level is passed.
        lock.registerEntityModifier(new AlphaModifier(0.5f, 1, 0));
        super.passLevel();
    }

    private class Tutorial extends TutorialLayer{

        /**
         * Hit areas in screen coordinates, used only for contains tests on the advice, buy and
         * close areas.
         */
        private Rectangle adviceBtnArea            = new Rectangle(StagePosition.applyH(190),    StagePosition.applyV(112),
                                                                   StagePosition.applyH(98),     StagePosition.applyH(74));
        private Rectangle buyBtnArea               = new Rectangle(StagePosition.applyH(166), StagePosition.applyV(519),
                                                                   StagePosition.applyH(150),  StagePosition.applyH(58));
        private Rectangle closeBtnArea               = new Rectangle(StagePosition.applyH(397), StagePosition.applyV(13),
                StagePosition.applyH(70),  StagePosition.applyH(70));

        public Tutorial(TopRoom scene) {
            super(scene);
        }


        @Override
        public boolean handleTouch(TouchEvent pSceneTouchEvent) {
            // Stages 0–3 each wait for a down touch inside one area. A match advances the stage
            // and updates the dialog and pointer. Any other touch reaches break and returns true,
            // so the room ignores it.
            switch (currentTutorialStage) {
                case 0:
                    if(pSceneTouchEvent.isActionDown()) {
                        if(Stage2.this.mainScene.getHintIcon().getHintIcon().contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY())) {
                            nextTutorialStage();
                            showDialog(StringsResources.TUTS_ROOM2_PHRASE2, 265);
                            showTouch(240, 150);
                            // Returning false lets this touch continue to the base handler, so the
                            // tapped control still acts.
                            return false;
                        }
                    }
                    break;
                case 1:
                    if(pSceneTouchEvent.isActionDown()) {
                        if(adviceBtnArea.contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY())) {
                            nextTutorialStage();
                            showDialog(StringsResources.TUTS_ROOM2_PHRASE3, 265);
                            showTouch(240, 555);
                            return false;
                        }
                    }
                    break;
                case 2:
                    if(pSceneTouchEvent.isActionDown()) {
                        if(buyBtnArea.contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY())) {
                            nextTutorialStage();
                            showDialog(StringsResources.TUTS_ROOM2_PHRASE4, 430);
                            showTouch(433, 50);
                            return false;
                        }
                    }
                    break;
                case 3:
                    if(pSceneTouchEvent.isActionDown()) {
                        if(closeBtnArea.contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY())) {
                            // Last step: shows the hint icon and advances to stage 4, so the
                            // default branch applies from then on. It records tutorial 2 as
                            // completed and saves it, then removes the dialog and pointer. It
                            // returns true so this tap goes no further.
                            Stage2.this.shopController.showHintIcon();
                            nextTutorialStage();
                            Constants.completedTutorials.put(2, true);
                            Saver.saveTutorialsData();
                            hideDialog();
                            hideTouch();
                            return true;
                        }
                    }
                    break;
                default:
                    // tutorial finished: let touches through
                    return false;
            }
            // Reached through break: the touch is swallowed while the tutorial waits.
            return true;
        }

        /**
         * Shows the first dialog and pointer; it is called once from initRoom.
         */
        @Override
        public void start() {
            showDialog(StringsResources.TUTS_ROOM2_PHRASE1);
            showTouch(436, 51);
        }
    }
}
