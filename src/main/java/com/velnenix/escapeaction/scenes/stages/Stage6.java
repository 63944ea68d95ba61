/*
 * Runs room 6 and, when Constants.isTutorialLevel is set, lays a four-step guided tutorial over
 * it. initRoom creates and starts the tutorial before the base room setup, then sets the price of
 * the third goods entry in the level shop to zero. Each touch goes to the tutorial first, which
 * either swallows it or lets it fall through to TopRoom's handling. After the last step the
 * tutorial lets every touch through and records itself as completed.
 */
package com.velnenix.escapeaction.scenes.stages;

import com.velnenix.escapeaction.objects.StringsResources;
import com.velnenix.escapeaction.scenes.GameScene;
import com.velnenix.escapeaction.scenes.TopRoom;
import com.velnenix.escapeaction.scenes.TutorialLayer;
import com.velnenix.escapeaction.utils.Saver;
import com.velnenix.escapeaction.utils.StagePosition;
import com.velnenix.escapeaction.vo.Constants;

import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;

public class Stage6 extends TopRoom {

    private Tutorial tutorial;

    public Stage6(GameScene scene) {
        super(scene);
    }

    @Override
    protected void initRoom() {
        stageName = "6";
        initSides(137, 140, 256, 512);

        // The tutorial exists only on tutorial levels; on other levels the field stays null and
        // onAreaTouched skips it.
        if (Constants.isTutorialLevel) {
            tutorial = new Tutorial(this);
            tutorial.start();
        }

        super.initRoom();

        // Sets the third goods entry (index 2) to a price of 0 on every run of this room, not only
        // on tutorial levels.
        shopController.getLevelShopView().getGoodsViews().get(2).getGoods().setPrice(0f);
    }

    @Override
    public boolean onAreaTouched(TouchEvent event, Scene.ITouchArea touchArea, float pX, float pY) {
        if (mainScene.isDialogShowed()) {
            return false;
        }

        // A true result means the tutorial swallowed the touch, so the room never sees it. False
        // lets the touch reach the base handler, which is how the expected button press still
        // takes effect.
        if (tutorial != null && tutorial.handleTouch(event)) {
            return true;
        }

        return super.onAreaTouched(event, touchArea, pX, pY);
    }

    /**
     * Step machine driven by currentTutorialStage from TutorialLayer: each step waits for an
     * action-down inside one target, then advances, shows the next phrase and moves the touch
     * pointer.
     */
    private class Tutorial extends TutorialLayer {

        /**
         * Target areas are given in the base layout and converted with StagePosition: x uses
         * applyH, y uses applyV, and both width and height use applyH.
         */
        private Rectangle masterBtnArea = new Rectangle(
                StagePosition.applyH(306),
                StagePosition.applyV(112),
                StagePosition.applyH(98),
                StagePosition.applyH(74)
        );
        private Rectangle buyBtnArea = new Rectangle(
                StagePosition.applyH(166),
                StagePosition.applyV(519),
                StagePosition.applyH(150),
                StagePosition.applyH(58)
        );
        private Rectangle closeBtnArea = new Rectangle(
                StagePosition.applyH(397),
                StagePosition.applyV(13),
                StagePosition.applyH(70),
                StagePosition.applyH(70)
        );

        private Rectangle sphereBtnArea = new Rectangle(
                StagePosition.applyH(164),
                StagePosition.applyV(286),
                StagePosition.applyH(143),
                StagePosition.applyH(143)
        );


        public Tutorial(TopRoom gameScene) {
            super(gameScene);
        }

        @Override
        public void start() {
            showDialog(StringsResources.TUTS_ROOM6_PHRASE1);
            showTouch(436, 51);
        }

        @Override
        public boolean handleTouch(TouchEvent event) {
            // Each case reacts only to the expected tap; any other touch breaks out to return true
            // and is swallowed, so the player cannot act outside the current step.
            switch (currentTutorialStage) {
                case 0:
                    // Step 0 targets the hint icon owned by the main scene rather than a rectangle
                    // of this class.
                    if (event.isActionDown() && Stage6.this.mainScene.getHintIcon().getHintIcon()
                            .contains(event.getX(), event.getY())) {
                        nextTutorialStage();
                        showDialog(StringsResources.TUTS_ROOM6_PHRASE2, 265);
                        showTouch(354, 150);
                        // Returning false after advancing passes this same tap on to the room, so
                        // the tapped control still reacts to it.
                        return false;
                    }
                    break;
                case 1:
                    if (event.isActionDown() &&
                            masterBtnArea.contains(event.getX(), event.getY())) {
                        nextTutorialStage();
                        showDialog(StringsResources.TUTS_ROOM6_PHRASE3, 265);
                        showTouch(240, 555);
                        return false;
                    }
                    break;
                case 2:
                    if (event.isActionDown() &&
                            buyBtnArea.contains(event.getX(), event.getY())) {
                        nextTutorialStage();
                        showDialog(StringsResources.TUTS_ROOM6_PHRASE4, 430);
                        showTouch(240, 350);
                        return false;
                    }
                    break;
                case 3:
                    if (event.isActionDown() && sphereBtnArea.contains(event.getX(), event.getY())) {
                        nextTutorialStage();
                        hideDialog();
                        hideTouch();
                        // Marks tutorial 6 as completed in the shared map and persists it through
                        // Saver; the step counter has moved past 3, so later touches reach the
                        // default branch.
                        Constants.completedTutorials.put(6, true);
                        Saver.saveTutorialsData();
                        return false;
                    }
                    break;
                // Reached once all four steps are done, after which the tutorial lets every touch
                // through.
                default:
                    return false;
            }
            return true;
        }
    }

}
