/*
 * Runs the first room, where the player picks up the crowbar and then, with it selected, taps each
 * of the four boards to hide it; once every board is hidden the doors open. In tutorial mode an
 * inner Tutorial layer sees each touch before the room logic, shows a dialog and a touch marker
 * for each step, and only lets through the touch it is waiting for. The tutorial finishes the
 * level itself when the door is tapped, raising the level, saving tutorial progress and calling
 * onDoorsOpen directly.
 */
package com.velnenix.escapeaction.scenes.stages;

import com.velnenix.escapeaction.objects.StageSprite;
import com.velnenix.escapeaction.objects.StringsResources;
import com.velnenix.escapeaction.scenes.GameScene;
import com.velnenix.escapeaction.scenes.TopRoom;
import com.velnenix.escapeaction.scenes.TutorialLayer;
import com.velnenix.escapeaction.utils.Saver;
import com.velnenix.escapeaction.utils.StagePosition;
import com.velnenix.escapeaction.vo.Constants;
import com.velnenix.escapeaction.vo.enums.SoundsEnum;

import java.util.ArrayList;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class Stage1 extends TopRoom {

    /**
     * Order matters: index 0 to 3 fixes each board's rotation below and the board that tutorial
     * stages 3 to 6 wait for.
     */
    private ArrayList<StageSprite> boards;
    private StageSprite crowbar;

    /**
     * Recomputed on every down touch that reaches the room logic; it is true only when every board
     * is hidden.
     */
    private boolean isGameOver;

    /**
     * Stays null unless Constants.isTutorialLevel was set when the room was built, and
     * onAreaTouched relies on that null check to skip the tutorial.
     */
    private Tutorial tutorial;
    /**
     * The last down event given to the tutorial, kept with tutorialTaken so later calls for the
     * same event reuse the answer instead of moving the tutorial on again.
     */
    private TouchEvent tutorialEvent;
    private boolean tutorialTaken;

    public Stage1(GameScene scene) {
        super(scene);
        mainScene.hideHintButton();
    }

    @Override
    protected void initRoom() {

        initSides(137, 151, 256, 512);

        TextureRegion boardRegion = getSkin("stage" + stageName + "/board.png", 512, 64);

        boards = new ArrayList<StageSprite>();
        // Only the first board uses boardRegion itself; the other three get deep copies of it
        // instead of sharing one region instance.
        boards.add(new StageSprite(120F, 160F, 282F, 39F, boardRegion, getDepth()));
        boards.add(new StageSprite(100F, 285F, 282F, 39F, boardRegion.deepCopy(), getDepth()));
        boards.add(new StageSprite(100F, 315F, 282F, 39F, boardRegion.deepCopy(), getDepth()));
        boards.add(new StageSprite(96F, 353F, 282F, 39F, boardRegion.deepCopy(), getDepth()));

        // Pivot at each board's top-left corner, so the rotations below swing the boards about
        // that corner rather than their middle.
        for (StageSprite stageSprite : boards) {
            stageSprite.setRotationCenter(0, 0);
        }

        boards.get(0).setRotation(30F);
        boards.get(1).setRotation(-15F);
        boards.get(2).setRotation(-2F);
        boards.get(3).setRotation(7F);

        // 200 by 120 in the room; picking it up shrinks it to 80 by 80.
        crowbar = new StageSprite(137F, 430F, 200F, 120F, getSkin("stage" + stageName + "/crowbar.png", 256, 128), getDepth());

        for (StageSprite stageSprite : boards) {
            attachAndRegisterTouch(stageSprite);
        }

        attachAndRegisterTouch(crowbar);

        // Built after the boards and crowbar exist, because Tutorial.handleTouch reads them.
        if (Constants.isTutorialLevel) {
            tutorial = new Tutorial(this);
            tutorial.start();
        }

        super.initRoom();

    }

    @Override
    public boolean onAreaTouched(TouchEvent event, Scene.ITouchArea touchArea, float x, float y) {

        try {

            // The tutorial sees every touch first. While it returns true, the room logic below is
            // skipped, so the player can only do the step currently highlighted. A tap comes here
            // once for each touch area under it (the door covers the crowbar), so the tutorial
            // takes each down event once and the other calls reuse its answer.
            if (tutorial != null) {
                if (event != tutorialEvent) {
                    // Non-down events also reach handleTouch, and it returns true for them, so
                    // during the tutorial moves and releases never reach the room logic.
                    tutorialTaken = tutorial.handleTouch(event);
                }
                tutorialEvent = event.isActionDown() ? event : null;
                if (tutorialTaken) {
                    return true;
                }
            }

            // If the base room consumes the touch, none of this room's logic runs.
            if (super.onAreaTouched(event, touchArea, x, y)) {
                return true;
            }

            if (event.isActionDown()) {

                // Fires only while the crowbar is not yet an inventory item, so it can be picked
                // up once.
                if (crowbar.equals(touchArea) && !isInventoryItem(crowbar)) {
                    if (crowbar.isVisible()) {
                        crowbar.setSize(StagePosition.applyH(80f), StagePosition.applyV(80f));
                        addItem(crowbar);
                        return true;
                    }
                }

                // Tests the touch point against each board rather than the reported touch area,
                // and the break hides at most one board per call, the first visible one in list
                // order, and only while the crowbar is selected.
                for (StageSprite stageSprite : boards) {
                    if (stageSprite.contains(event.getX(), event.getY()) && isSelectedItem(crowbar)) {
                        if (!stageSprite.isHide()) {
                            SoundsEnum.CLICK.play();
                            stageSprite.hide();
                            break;
                        }
                    }
                }

                // Runs on every down touch, even one that hid nothing, so the doors open as soon
                // as the last board is gone.
                isGameOver = true;
                for (StageSprite stageSprite : boards) {
                    if (!stageSprite.isHide()) {
                        isGameOver = false;
                        break;
                    }
                }

                if (isGameOver) {
                    openDoors();
                    return true;
                }

                return false;

            }
        } catch (Exception ignored) {
        }

        // Reached for non-down events and when the handling above threw.
        return false;
    }

    @Override
    public void passLevel() {

        // Hides every board so the room shows its solved state before the base class passes the
        // level.
        for (StageSprite sprite : boards) {
            sprite.hide();
        }

        super.passLevel();
    }

    /**
     * Steps through currentTutorialStage 0 to 7; returning false lets the touch through to the
     * room logic and returning true swallows it.
     */
    private class Tutorial extends TutorialLayer {

        public Tutorial(TopRoom topRoom) {
            super(topRoom);
        }

        @Override
        public void start() {

            showDialog(StringsResources.TUTS_ROOM1_PHRASE1, true);

        }

        /**
         * Any non-down touch, and any down touch off the current target, falls through to return
         * true and is swallowed. Stage 0 advances on any tap in screenArea and still swallows it;
         * stages 1 to 6 let their target tap through so the room picks up the crowbar and hides
         * each board; stage 7 ends the level itself.
         */
        @Override
        public boolean handleTouch(TouchEvent touchEvent) {

            if (touchEvent.isActionDown()) {
                switch (currentTutorialStage) {
                    case 0:
                        if (screenArea.contains(touchEvent.getX(), touchEvent.getY())) {
                            nextTutorialStage();
                            showDialog(StringsResources.TUTS_ROOM1_PHRASE2);
                            // Marks the crowbar's centre: 137 + 200 / 2 = 237 and 430 + 120 / 2 =
                            // 490, about the 240, 490 used here.
                            showTouch(240f, 490f);
                        }
                        break;
                    case 1:
                        // Stages 1 and 2 both wait for a crowbar tap; the second one, made after
                        // it is in inventory, is also passed through to the room.
                        if (crowbar.contains(touchEvent.getX(), touchEvent.getY())) {
                            nextTutorialStage();
                            showDialog(StringsResources.TUTS_ROOM1_PHRASE3, 422f);
                            showTouch(140f, 650f);
                            return false;
                        }
                        break;
                    case 2:
                        if (crowbar.contains(touchEvent.getX(), touchEvent.getY())) {
                            nextTutorialStage();
                            showDialog(StringsResources.TUTS_ROOM1_PHRASE4, 422f);
                            showTouch(180f, 214f);
                            return false;
                        }
                        break;
                    case 3:
                        if (boards.get(0).contains(touchEvent.getX(), touchEvent.getY())) {
                            nextTutorialStage();
                            showTouch(260f, 254f);
                            return false;
                        }
                        break;
                    case 4:
                        if (boards.get(1).contains(touchEvent.getX(), touchEvent.getY())) {
                            nextTutorialStage();
                            showTouch(248f, 323f);
                            return false;
                        }
                        break;
                    case 5:
                        if (boards.get(2).contains(touchEvent.getX(), touchEvent.getY())) {
                            nextTutorialStage();
                            showTouch(200f, 380f);
                            return false;
                        }
                        break;
                    case 6:
                        // This tap reaches the room logic, which hides the last board and opens
                        // the doors, so the next stage can wait for the door.
                        if (boards.get(3).contains(touchEvent.getX(), touchEvent.getY())) {
                            hideDialog();
                            nextTutorialStage();
                            showDialog(StringsResources.TUTS_ROOM1_PHRASE5, 422F);
                            showTouch(234f, 293f);
                            return false;
                        }
                        break;
                    case 7:
                        // Returns true so the room logic never sees this tap; onDoorsOpen is
                        // called directly instead.
                        if (Stage1.this.door.contains(touchEvent.getX(), touchEvent.getY())) {
                            Stage1.this.increaseCurrentLevel();
                            nextTutorialStage();
                            // Key 1 marks this room's tutorial as completed in the shared map, and
                            // saveTutorialsData then persists it.
                            Constants.completedTutorials.put(1, true);
                            Saver.saveTutorialsData();
                            Stage1.this.onDoorsOpen();
                            return true;
                        }
                        break;
                }
            }

            return true;
        }
    }
}
