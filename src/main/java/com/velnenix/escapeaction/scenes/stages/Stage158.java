/*
 * Runs a matching puzzle with six tappable tiles in two columns of three, all cut from one 5 by 5
 * tile sheet and starting on frame 0. Each down-touch steps the touched tile to its next frame,
 * wrapping after frame 21. It then checks whether the six shown frames cover every answer index,
 * opens the doors if so, and plays a click.
 */
package com.velnenix.escapeaction.scenes.stages;

import com.velnenix.escapeaction.objects.StageObject;
import com.velnenix.escapeaction.scenes.GameScene;
import com.velnenix.escapeaction.scenes.TopRoom;
import com.velnenix.escapeaction.vo.enums.SoundsEnum;

import java.util.ArrayList;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class Stage158 extends TopRoom {
    private ArrayList<StageObject> itemList;
    /**
     * These frames must all be visible at once; neither their order nor which tile shows which
     * matters.
     */
    private int[] answerIndexes;
    /**
     * Only frames 0 to 21 can be reached, even though the sheet holds 25 tiles.
     */
    private int numberOfFrames;

    public Stage158(GameScene aScene) {
        super(aScene);
        mainScene.setVisible(true);
        mainScene.setIgnoreUpdate(false);
    }

    @Override
    protected void initRoom() {
        stageName = "158";
        initSides(141, 173, 512, 512, true);

        numberOfFrames = 22;
        answerIndexes = new int[]{4, 11, 13, 16, 18, 21};

        TiledTextureRegion items = getTiledSkin("stage" + stageName + "/items.png", 512, 512, 5, 5);
        itemList = new ArrayList<StageObject>() {{
            add(new StageObject(31, 105, 60, 60, items, 0, getDepth()));
            add(new StageObject(31, 220, 60, 60, items.deepCopy(), 0, getDepth()));
            add(new StageObject(31, 340, 60, 60, items.deepCopy(), 0, getDepth()));
            add(new StageObject(383, 105, 60, 60, items.deepCopy(), 0, getDepth()));
            add(new StageObject(383, 220, 60, 60, items.deepCopy(), 0, getDepth()));
            add(new StageObject(383, 340, 60, 60, items.deepCopy(), 0, getDepth()));
        }};

        for (StageObject s : itemList) {
            attachAndRegisterTouch(s);
        }

        super.initRoom();
    }

    @Override
    public boolean onAreaTouched(TouchEvent pSceneTouchEvent, Scene.ITouchArea pTouchArea, float pTouchAreaLocalX, float pTouchAreaLocalY) {
        try {
            if (mainScene.isDialogShowed())
                return false;
            if (super.onAreaTouched(pSceneTouchEvent, pTouchArea, pTouchAreaLocalX, pTouchAreaLocalY))
                return true;
            if (pSceneTouchEvent.isActionDown() && !isLevelComplete) {
                for (StageObject s : itemList) {
                    if (s.equals(pTouchArea)) {
                        int frameNumber = s.getCurrentTileIndex();
                        // For example, frame 20 goes to 21, and frame 21 goes back to 0.
                        s.setCurrentTileIndex(frameNumber < numberOfFrames - 1 ? frameNumber + 1 : 0);
                        checkTheWon();
                        SoundsEnum.CLICK.play();
                        return true;
                    }
                }
            }
        } catch (Exception ex) {
        }
        return false;
    }

    private void checkTheWon() {
        boolean won = false;
        int numberOfRightAnswers = 0;
        // Each answer is counted once if any tile shows it. With six tiles and six distinct
        // answers, the full count needs every tile on a different answer; for example, tiles
        // showing 21, 4, 18, 11, 16, 13 win.
        for (int ans = 0; ans < answerIndexes.length; ans++) {
            for (StageObject s : itemList) {
                if (s.getCurrentTileIndex() == answerIndexes[ans]) {
                    numberOfRightAnswers++;
                    break;
                }
            }
        }
        if (numberOfRightAnswers == answerIndexes.length)
            won = true;
        if (won)
            openDoors();
    }

    @Override
    public void passLevel() {
        super.passLevel();
    }
}
