/*
 * Runs a nine-lamp switch puzzle laid out as a 3×3 grid in row-major order. Tapping a lamp
 * advances the tile of each lamp in its list and then its own tile. After each tap, the level
 * passes once no lamp shows tile 0. passLevel hides every lamp before handing over to the base
 * room.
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

public class Stage117 extends TopRoom {

    /**
     * Lamps are indexed 0 to 8 row by row. The indices in each lamp's list refer to positions
     * here, so the order in which lamps are added matters.
     */
    private ArrayList<Lamp> lamps;
    private class Lamp extends StageObject {

        /**
         * Indices into lamps of the other lamps that change together with this one.
         */
        private int[] sosedi_ebat;

        private Lamp(float x, float y, float width, float height,
                     TiledTextureRegion textureRegion, int active, int depth, int[] sosedi_ebat) {
            super(x, y, width, height, textureRegion, active, depth);
            this.sosedi_ebat = sosedi_ebat;
        }

        public int[] getSosedi_ebat() {
            return sosedi_ebat;
        }
    }

    public Stage117(GameScene mainScene) {
        super(mainScene);
        this.mainScene.setVisible(true);
        this.mainScene.setIgnoreUpdate(false);
    }

    @Override
    protected void initRoom() {
        stageName = "117";
        initSides(167f, 142f, 256, 512);

        // A two-tile lamp texture. Every lamp starts at tile 0, so the win check cannot pass
        // before the first tap.
        TiledTextureRegion lampTexture = getTiledSkin("stage"+stageName+"/lamp.png", 128, 128, 2, 1);

        // Each lamp lists the indices of the lamps it toggles along with itself
        lamps = new ArrayList<Lamp>() {{
            // Each list holds exactly the other two lamps of the same row plus the other two of
            // the same column. For example, middle lamp 4 lists 1, 3, 5 and 7, so every tap
            // changes five lamps.
            add(new Lamp(144f, 178f, 49f, 67f, lampTexture, 0, getDepth(), new int[]{1,2,3,6}));
            // The first lamp uses the shared region and the others use deep copies, so each lamp
            // keeps its own current tile.
            add(new Lamp(210f, 178f, 49f, 67f, lampTexture.deepCopy(), 0, getDepth(), new int[]{0,2,4,7}));
            add(new Lamp(276f, 178f, 49f, 76f, lampTexture.deepCopy(), 0, getDepth(), new int[]{0,1,5,8}));
            add(new Lamp(144f, 268f, 49f, 67f, lampTexture.deepCopy(), 0, getDepth(), new int[]{0,4,5,6}));
            add(new Lamp(210f, 268f, 49f, 67f, lampTexture.deepCopy(), 0, getDepth(), new int[]{1,5,7,3}));
            add(new Lamp(276f, 268f, 49f, 67f, lampTexture.deepCopy(), 0, getDepth(), new int[]{3,4,2,8}));
            add(new Lamp(144f, 356f, 49f, 67f, lampTexture.deepCopy(), 0, getDepth(), new int[]{0,3,7,8}));
            add(new Lamp(210f, 356f, 49f, 67f, lampTexture.deepCopy(), 0, getDepth(), new int[]{6,4,1,8}));
            add(new Lamp(276f, 356f, 49f, 67f, lampTexture.deepCopy(), 0, getDepth(), new int[]{6,7,2,5}));
        }};

        for (StageObject obj: lamps) {
            attachAndRegisterTouch(obj);
        }

        super.initRoom();
    }

    @Override
    public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
                                 Scene.ITouchArea pTouchArea, float pTouchAreaLocalX,
                                 float pTouchAreaLocalY) {
        try {
            if (mainScene.isDialogShowed()) {
                return false;
            }
            if (super.onAreaTouched(pSceneTouchEvent, pTouchArea, pTouchAreaLocalX,
                    pTouchAreaLocalY)) {
                return true;
            }
            if (pSceneTouchEvent.isActionDown()) {
                // Finds the touched lamp and advances its listed lamps and then itself. The win
                // check runs before the click sound plays.
                for (Lamp obj: lamps) {
                    if (obj.equals(pTouchArea)) {
                        int[] sosedi = obj.getSosedi_ebat();
                        for (int i = 0; i < sosedi.length; i++) {
                            lamps.get(sosedi[i]).nextTile();
                        }
                        obj.nextTile();
                        checkTheWon();
                        SoundsEnum.playSound(SoundsEnum.CLICK);
                        return true;
                    }
                }
            }
        } catch (Exception e) {}
        return false;
    }

    /**
     * Scans all nine lamps. The isLevelComplete guard keeps passLevel and the success sound from
     * firing again on later taps.
     */
    private void checkTheWon(){
        boolean won = true;
        for (Lamp obj: lamps) {
            if (obj.getCurrentTileIndex() == 0) {
                won = false;
            }
        }
        if (won && !isLevelComplete) {
            passLevel();
            SoundsEnum.playSound(SoundsEnum.SUCCESS);
        }
    }


    @Override
    public void passLevel() {
        // Every lamp is hidden before the base class completes the level.
        for (Lamp obj: lamps) {
            obj.hide();
        }
        super.passLevel();
    }
}
