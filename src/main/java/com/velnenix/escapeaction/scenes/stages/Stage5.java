/*
 * Runs challenge room 5 as an Unblock Me mini-game (level 1), with an optional guided tutorial
 * before it that walks the player through the shop. When the tutorial flag is on, initRoom creates
 * a Tutorial and onAreaTouched hands every touch to it first. Each tutorial step waits for a tap
 * in one screen area, then shows the next phrase and pointer. The constructor starts the challenge
 * only when there is no tutorial; otherwise the tutorial's last step starts it after recording
 * that the tutorial is complete.
 */
package com.velnenix.escapeaction.scenes.stages;

import com.velnenix.escapeaction.minigames.unblockme.UnblockMeGame;
import com.velnenix.escapeaction.objects.StringsResources;
import com.velnenix.escapeaction.scenes.ChallengeRoom;
import com.velnenix.escapeaction.scenes.GameScene;
import com.velnenix.escapeaction.scenes.TopRoom;
import com.velnenix.escapeaction.scenes.TutorialLayer;
import com.velnenix.escapeaction.utils.Saver;
import com.velnenix.escapeaction.utils.StagePosition;
import com.velnenix.escapeaction.vo.Constants;

import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;

public class Stage5 extends ChallengeRoom {

    private Tutorial tutorial;

    public Stage5(final GameScene mainScene) {
        super(mainScene, StringsResources.CHALLENGE_ROOM_5_TARGET);
        setMiniGame(new UnblockMeGame(this, 1));
        // The challenge does not start here when a tutorial exists, so the clock does not run
        // while the player is being guided; Tutorial.handleTouch starts it at its final step.
        if (tutorial == null) {
            startChallenge();
        }
    }

    @Override
    protected void initRoom() {
        stageName = "5";
        initSides(134, 146, 256, 512);
        if (Constants.isTutorialLevel) {
            tutorial = new Tutorial(this);
            tutorial.start();
        }
        super.initRoom();
        // Sets the price of the goods at index 2 of this room's level shop to zero.
        shopController.getLevelShopView().getGoodsViews().get(2).getGoods().setPrice(0f);
    }

    @Override
    public boolean onAreaTouched(TouchEvent pSceneTouchEvent, Scene.ITouchArea pTouchArea, float pTouchAreaLocalX, float pTouchAreaLocalY) {
        // A true result from the tutorial consumes the touch; false lets the room and its shop
        // handle it as usual.
        if (tutorial != null && tutorial.handleTouch(pSceneTouchEvent))
            return true;
        return super.onAreaTouched(pSceneTouchEvent, pTouchArea, pTouchAreaLocalX, pTouchAreaLocalY);
    }

    private class Tutorial extends TutorialLayer {

        /**
         * Tap zones for the tutorial steps, in scaled screen coordinates; both the width and the
         * height of each zone go through applyH.
         */
        private Rectangle infiniteTimeBtnArea = new Rectangle(StagePosition.applyH(306), StagePosition.applyV(112),
                StagePosition.applyH(98), StagePosition.applyH(74));
        private Rectangle buyBtnArea = new Rectangle(StagePosition.applyH(166), StagePosition.applyV(519),
                StagePosition.applyH(150), StagePosition.applyH(58));
        private Rectangle closeBtnArea = new Rectangle(StagePosition.applyH(397), StagePosition.applyV(13),
                StagePosition.applyH(70), StagePosition.applyH(70));

        public Tutorial(TopRoom parentStage) {
            super(parentStage);
        }

        @Override
        public boolean handleTouch(TouchEvent pSceneTouchEvent) {
            // Each nextTutorialStage call advances currentTutorialStage by one, so the case
            // numbers follow the order of the phrases, starting after phrase 1 from start().
            switch (currentTutorialStage) {
                case 0:
                    // Step 0: any tap on the screen dismisses the opening phrase, and every touch
                    // returns true, so nothing under the dialog reacts.
                    if (pSceneTouchEvent.isActionDown() && screenArea.contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY())) {
                        nextTutorialStage();
                        showDialog(StringsResources.TUTS_ROOM5_PHRASE2, 265f);
                        showTouch(436,51);
                    }
                    return true;
                case 1:
                    // Steps 1 to 3 return false on the expected tap so the same touch also reaches
                    // the real control (hint icon, infinite-time button, buy button), and they
                    // return true for any other touch to block it.
                    if (pSceneTouchEvent.isActionDown() && Stage5.this.mainScene.getHintIcon().getHintIcon().contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY())) {
                        nextTutorialStage();
                        showDialog(StringsResources.TUTS_ROOM5_PHRASE3, 265f);
                        showTouch(354,154);
                        return false;
                    }
                    return true;
                case 2:
                    if (pSceneTouchEvent.isActionDown() && infiniteTimeBtnArea.contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY())) {
                        nextTutorialStage();
                        showDialog(StringsResources.TUTS_ROOM5_PHRASE4, 265f);
                        showTouch(246,555);
                        return false;
                    }
                    return true;
                case 3:
                    if (pSceneTouchEvent.isActionDown() && buyBtnArea.contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY())) {
                        nextTutorialStage();
                        showDialog(StringsResources.TUTS_ROOM5_PHRASE5, 422f);
                        showTouch(433,50);
                        return false;
                    }
                    return true;
                case 4:
                    // Final step: a tap in the close area records tutorial 5 as done, saves it,
                    // clears the overlay, shows the hint icon and starts the challenge; any other
                    // touch in this step falls through to false and reaches the room.
                    if (pSceneTouchEvent.isActionDown() && closeBtnArea.contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY())) {
                        nextTutorialStage();
                        Constants.completedTutorials.put(5, true);
                        Saver.saveTutorialsData();
                        hideDialog();
                        hideTouch();
                        Stage5.this.shopController.showHintIcon();
                        Stage5.this.startChallenge();
                        return true;
                    }
                    break;
                // Once past step 4, the tutorial passes every touch on to the room.
                default:
                    break;
            }

            return false;
        }

        @Override
        public void start() {
            showDialog(StringsResources.TUTS_ROOM5_PHRASE1, 265f, true);
        }
    }
}
