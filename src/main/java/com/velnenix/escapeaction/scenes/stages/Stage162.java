/*
 * Runs a six-wheel code lock. Each tap on one of six tiled digit objects steps its frame forward,
 * wrapping around. The level passes once every frame matches the code array position by position.
 * Two more digit tiles, fixed at frames 2 and 3, are only attached and never respond to touch.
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

public class Stage162 extends TopRoom {

    private ArrayList<StageObject> digits;
    private StageSprite wire;
    /**
     * Only frames 0..12 of the 16-tile sheet are used in the tap cycle.
     */
    private int numberOfFrames = 13;
    /**
     * Target frame for each digit, in the order the digits are added: left column top to bottom,
     * then right column top to bottom.
     */
    private int[] code = new int[]{7, 5, 10, 11, 12, 8};

    public Stage162(GameScene mainScene) {
        super(mainScene);
        this.mainScene.setVisible(true);
        this.mainScene.setIgnoreUpdate(false);
    }

    @Override
    protected void initRoom() {
        stageName = "162";

        initSides(159,106, 512, 512);


        // The 4 by 4 tile grid gives 16 frames.
        final TiledTextureRegion digitsSkin = getTiledSkin("stage" + stageName + "/digits.png", 512, 512, 4, 4);  // 4х4
        // These two tiles are attached but never registered for touch, so they stay at frames 2
        // and 3.
        attachChild(new StageObject(14,124,95,77,digitsSkin,2, getDepth()));
        attachChild(new StageObject(330,116,95,77,digitsSkin.deepCopy(),3, getDepth()));

        // Each digit gets its own deep copy of the tiled region so its frame can change
        // independently; all start at frame 0.
        digits = new ArrayList<>();
        digits.add(new StageObject(17,210,95,77,digitsSkin.deepCopy(),0, getDepth()));
        digits.add(new StageObject(21,298,95,77,digitsSkin.deepCopy(),0, getDepth()));
        digits.add(new StageObject(25,383,95,77,digitsSkin.deepCopy(),0, getDepth()));
        digits.add(new StageObject(330,205,95,77,digitsSkin.deepCopy(),0, getDepth()));
        digits.add(new StageObject(337,292,95,77,digitsSkin.deepCopy(),0, getDepth()));
        digits.add(new StageObject(336,382,95,77,digitsSkin.deepCopy(),0, getDepth()));
        for(StageObject digit : digits)
            attachAndRegisterTouch(digit);

        attachChild(wire = new StageSprite(133,139,202,315,getSkin("stage"+stageName+"/wire.png",256,512), getDepth()));

        super.initRoom();
    }

    @Override
    public boolean onAreaTouched(TouchEvent pSceneTouchEvent, Scene.ITouchArea pTouchArea, float pTouchAreaLocalX, float pTouchAreaLocalY) {
        try {
            if(mainScene.isDialogShowed())
                return false;

            if (super.onAreaTouched(pSceneTouchEvent, pTouchArea, pTouchAreaLocalX, pTouchAreaLocalY)) {
                return true;
            }
            if(pSceneTouchEvent.isActionDown()){
                for(StageObject digit :digits) {
                    if (digit.equals(pTouchArea)) {
                        SoundsEnum.CLICK.play();

                        int index = digit.getCurrentTileIndex();
                        // Steps the frame forward and wraps after the last usable one: frame 5
                        // becomes 6, and frame 12 becomes 0.
                        if(index < numberOfFrames - 1)
                            index += 1;
                        else
                            index = 0;
                        digit.setCurrentTileIndex(index);

                        // The code is checked after every single tap.
                        checkWin();
                    }
                }
            }
        } catch (Exception e) {}
        return false;
    }

    /**
     * Stops at the first mismatch. With the code 7, 5, 10, 11, 12, 8, the first digit needs seven
     * taps from frame 0, and the fifth needs twelve.
     */
    private void checkWin() {
        boolean isWin = true;
        for(int i = 0; i < digits.size(); i++){
            if(digits.get(i).getCurrentTileIndex() != code[i]){
                isWin = false;
                break;
            }
        }

        if(isWin)
            passLevel();
    }

    @Override
    public void passLevel() {
        // The wire sprite is hidden before the base room completes the level.
        wire.hide();

        super.passLevel();
    }
}
