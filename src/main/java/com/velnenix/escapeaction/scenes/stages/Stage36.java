/*
 * Switch puzzle: sixteen boxes sit in two columns of box pairs across four rows, and each tap
 * advances the touched box to the next tile of a two-tile texture. After every tap, the tile index
 * of each box is compared with key. The doors open only when all sixteen match at the same time,
 * whatever order the taps came in. Showing the room also brings up the rate dialog while
 * Constants.isRated is false.
 */
package com.velnenix.escapeaction.scenes.stages;

import com.velnenix.escapeaction.objects.StageObject;
import com.velnenix.escapeaction.scenes.GameScene;
import com.velnenix.escapeaction.scenes.TopRoom;
import com.velnenix.escapeaction.vo.Constants;
import com.velnenix.escapeaction.vo.enums.SoundsEnum;

import java.util.ArrayList;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class Stage36 extends TopRoom {

    private ArrayList<StageObject> boxes;
    /**
     * Target tile for each box in boxes order, so key needs one entry per box. For example, key[2]
     * = 1 means the top-row box at x 337 must show tile 1.
     */
    private int[] key = new int[]{0, 0, 1, 0, 0, 0, 1, 1, 0, 0, 0, 1, 0, 1, 1, 1};

    public Stage36(GameScene mainscene) {
        super(mainscene);
        mainScene.setVisible(true);
        mainScene.setIgnoreUpdate(false);
    }

    @Override
    protected void initRoom() {
        stageName = "36";
        initSides(139, 139, 256, 512);

        // One region split into 2 tiles across and 1 down, so a box's tile index is 0 or 1.
        TiledTextureRegion br = getTiledSkin("stage" + stageName + "/box.png", 256, 128, 2, 1);
        // Boxes are added row by row, left pair then right pair, which fixes which position each
        // key entry applies to.
        boxes = new ArrayList<>();
        boxes.add(new StageObject(4, 247, 71, 71, br, 0, getDepth()));
        boxes.add(new StageObject(75, 247, 71, 71, br.deepCopy(), 0, getDepth()));

        boxes.add(new StageObject(337, 247, 71, 71, br.deepCopy(), 0, getDepth()));
        boxes.add(new StageObject(408, 247, 71, 71, br.deepCopy(), 0, getDepth()));

        boxes.add(new StageObject(4, 318, 71, 71, br.deepCopy(), 0, getDepth()));
        boxes.add(new StageObject(75, 318, 71, 71, br.deepCopy(), 0, getDepth()));

        boxes.add(new StageObject(337, 318, 71, 71, br.deepCopy(), 0, getDepth()));
        boxes.add(new StageObject(408, 318, 71, 71, br.deepCopy(), 0, getDepth()));

        boxes.add(new StageObject(4, 389, 71, 71, br.deepCopy(), 0, getDepth()));
        boxes.add(new StageObject(75, 389, 71, 71, br.deepCopy(), 0, getDepth()));

        boxes.add(new StageObject(337, 389, 71, 71, br.deepCopy(), 0, getDepth()));
        boxes.add(new StageObject(408, 389, 71, 71, br.deepCopy(), 0, getDepth()));

        boxes.add(new StageObject(4, 460, 71, 71, br.deepCopy(), 0, getDepth()));
        boxes.add(new StageObject(75, 460, 71, 71, br.deepCopy(), 0, getDepth()));

        boxes.add(new StageObject(337, 460, 71, 71, br.deepCopy(), 0, getDepth()));
        boxes.add(new StageObject(408, 460, 71, 71, br.deepCopy(), 0, getDepth()));

        for (StageObject box : boxes) {
            attachAndRegisterTouch(box);
        }

        super.initRoom();
    }

    @Override
    protected void showRoom() {
        super.showRoom();
        if (!Constants.isRated) {
            showRateDialog();
        }
    }

    @Override
    public void onEnterFrame() {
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
                for (StageObject box : boxes) {
                    if (box.equals(pTouchArea)) {
                        SoundsEnum.CLICK.play();
                        box.nextTile();
                        // Every box is checked on every tap, so the result depends on the final
                        // state of all sixteen boxes, not on the order of taps.
                        boolean allOk = true;
                        for(int i = 0; i < boxes.size();i++){
                            // The loop stops at the first mismatch. For example, if boxes 0 and 1
                            // are correctly on tile 0 but box 2 is still on tile 0, the loop
                            // breaks at i = 2.
                            if(boxes.get(i).getCurrentTileIndex() != key[i]) {
                                allOk = false;
                                break;
                            }
                        }
                        if(allOk) passLevel();
                        return true;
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
            if (pSceneTouchEvent.isActionUp()) {
            }
        } catch (Exception e) {
        }
        return super.onSceneTouchEvent(pScene, pSceneTouchEvent);
    }

    @Override
    public void passLevel() {
        openDoors();
    }
}
