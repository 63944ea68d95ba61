/*
 * Runs a code-lock room: a background picture with two rows of five digit buttons, each showing
 * one of five tiles. A down-touch on a button plays a click and advances it to its next tile. All
 * ten tiles are then compared with the key in button order, and a full match passes the level
 * directly, hiding the background and buttons. Touches are ignored while a dialog is shown or when
 * the base room already handled them.
 */
package com.velnenix.escapeaction.scenes.stages;

import com.velnenix.escapeaction.objects.StageObject;
import com.velnenix.escapeaction.objects.StageSprite;
import com.velnenix.escapeaction.scenes.GameScene;
import com.velnenix.escapeaction.scenes.TopRoom;
import com.velnenix.escapeaction.vo.enums.SoundsEnum;

import java.util.ArrayList;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class Stage16 extends TopRoom {

    /**
     * Required tile index for each button, top row left to right and then the bottom row; this
     * order must follow the order in which buttons are added.
     */
    private int[] key = new int[]{0, 1, 2, 3, 4, 4, 0, 2, 1, 3};
    private StageSprite back;
    /**
     * Declared here, this list hides the inherited field of the same name, and all code in this
     * class uses this list.
     */
    private ArrayList<StageObject> buttons;

    public Stage16(GameScene aScene) {
        super(aScene);
        mainScene.setVisible(true);
        mainScene.setIgnoreUpdate(false);
    }

    @Override
    protected void initRoom() {
        stageName = "16";
        initSides(145, 172, 256, 512);

        back = new StageSprite(0, 0, 480, 600, getSkin("stage" + stageName + "/back_candles.jpg", 512, 1024), getDepth());
        attachChild(back);
        // Each strip is split into five tiles in a single row; the top row of buttons uses the
        // first strip and the bottom row the second.
        TiledTextureRegion digit1_5 = getTiledSkin("stage" + stageName + "/digit1_5.png", 256, 64, 5, 1);
        TiledTextureRegion digit11_15 = getTiledSkin("stage" + stageName + "/digit11_15.png", 256, 64, 5, 1);

        buttons = new ArrayList<StageObject>();

        // Starting tiles differ from the key; for example, the first button starts on 1 where key
        // wants 0, and the last starts on 2 against 3.
        buttons.add(new StageObject(124, 146, 50, 50, digit1_5, 1, getDepth()));
        buttons.add(new StageObject(169, 146, 50, 50, digit1_5.deepCopy(), 0, getDepth()));
        buttons.add(new StageObject(214, 146, 50, 50, digit1_5.deepCopy(), 3, getDepth()));
        buttons.add(new StageObject(258, 146, 50, 50, digit1_5.deepCopy(), 4, getDepth()));
        buttons.add(new StageObject(306, 146, 50, 50, digit1_5.deepCopy(), 2, getDepth()));

        buttons.add(new StageObject(130, 483, 50, 50, digit11_15, 0, getDepth()));
        buttons.add(new StageObject(175, 483, 50, 50, digit11_15.deepCopy(), 3, getDepth()));
        buttons.add(new StageObject(220, 483, 50, 50, digit11_15.deepCopy(), 1, getDepth()));
        buttons.add(new StageObject(264, 483, 50, 50, digit11_15.deepCopy(), 4, getDepth()));
        buttons.add(new StageObject(310, 483, 50, 50, digit11_15.deepCopy(), 2, getDepth()));

        for (StageObject s : buttons) {
            attachAndRegisterTouch(s);
        }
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
    public boolean onAreaTouched(TouchEvent pSceneTouchEvent, Scene.ITouchArea pTouchArea, float pTouchAreaLocalX, float pTouchAreaLocalY) {
        try {
            if (mainScene.isDialogShowed())
                return false;
            if (super.onAreaTouched(pSceneTouchEvent, pTouchArea, pTouchAreaLocalX, pTouchAreaLocalY))
                return true;
            if (pSceneTouchEvent.isActionDown()) {
                for (StageObject s : buttons) {
                    if (s.equals(pTouchArea)) {

                        SoundsEnum.CLICK.play();
                        s.nextTile();
                        boolean won = true;

                        // Stops at the first mismatch. The key holds 10 entries, one per button,
                        // so a win requires every button to match.
                        for (int j = 0; j < key.length; j++) {
                            if (key[j] != buttons.get(j).getCurrentTileIndex()) {
                                won = false;
                                break;
                            }
                        }
                        // Calls passLevel rather than openDoors, so the override below runs and
                        // hides the puzzle.
                        if (won)
                            passLevel();
                        return true;
                    }
                }
            }
        } catch (Exception ex) {
        }
        return false;
    }

    @Override
    public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
        try {
            if (pSceneTouchEvent.isActionUp()) {
            }
        } catch (Exception ex) {
        }
        // Every event, up or not, ends with the base handler.
        return super.onSceneTouchEvent(pScene, pSceneTouchEvent);
    }

    @Override
    public void passLevel() {
        // Hides the puzzle pieces before the base class completes the level.
        back.hide();
        for (StageObject s : buttons) {
            s.hide();
        }
        super.passLevel();
    }
}
