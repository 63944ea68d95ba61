/*
 * Bat-sequence room: eight bats can be tapped, and each tap turns that bat to tile 1 and appends
 * its list index to input. While input is still a prefix of code the taps continue; a tap that
 * breaks the prefix clears input and turns every bat back to tile 0, and a full match opens the
 * doors. For example, the first tap must be bat 6; tapping bat 3 first gives "3", which is not a
 * prefix, so everything resets.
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

public class Stage1003 extends TopRoom {

    /**
     * Each digit is an index into bats, so the list order defines the answer.
     */
    private String code = "62451730";

    private ArrayList<StageObject> bats;

    private String input = "";

    public Stage1003(GameScene gameScene) {
        super(gameScene);

        mainScene.setVisible(true);
        mainScene.setIgnoreUpdate(false);
    }


    @Override
    protected void initRoom() {

        stageName = "1003";
        initSides(182, 245, 512, 512, true);

        TiledTextureRegion textureRegion = getTiledSkin("stage" + stageName + "/bat.png", 512, 128, 2, 1);
        bats = new ArrayList<StageObject>();

        bats.add(new StageObject(-22F, 252F, textureRegion, 0, getDepth()));
        bats.add(new StageObject(-22F, 121F, textureRegion.deepCopy(), 0, getDepth()));
        bats.add(new StageObject(-14F, 7F, textureRegion.deepCopy(), 0, getDepth()));
        bats.add(new StageObject(114F, 0F, textureRegion.deepCopy(), 0, getDepth()));
        bats.add(new StageObject(245F, 0F, textureRegion.deepCopy(), 0, getDepth()));
        bats.add(new StageObject(368F, 121F, textureRegion.deepCopy(), 0, getDepth()));
        bats.add(new StageObject(368F, 252F, textureRegion.deepCopy(), 0, getDepth()));
        bats.add(new StageObject(368F, 383F, textureRegion.deepCopy(), 0, getDepth()));

        // Pivot at each bat's centre, so the rotations below turn each bat in place.
        for (StageObject object : bats) {
            object.setRotationCenter(object.getWidth() / 2, object.getHeight() / 2);
            attachAndRegisterTouch(object);
        }

        bats.get(0).setRotation(-90F);
        bats.get(1).setRotation(-90F);
        bats.get(2).setRotation(-45F);
        bats.get(5).setRotation(90F);
        bats.get(6).setRotation(90F);
        bats.get(7).setRotation(90F);

        super.initRoom();
    }

    @Override
    public void onEnterFrame() {

        super.onEnterFrame();

    }

    @Override
    public boolean onAreaTouched(TouchEvent event, Scene.ITouchArea touchArea, float x, float y) {

        try {

            if (mainScene.isDialogShowed()) {
                return false;
            }

            if (super.onAreaTouched(event, touchArea, x, y)) {
                return true;
            }

            if (event.isActionDown()) {

                for (StageObject object : bats) {
                    if (object.equals(touchArea)) {
                        object.setCurrentTileIndex(1);
                        // With eight bats the indices run 0 to 7, so each tap adds exactly one
                        // character.
                        input += bats.indexOf(object);
                        // Repeating a bat also resets: after "6", tapping bat 6 again gives "66",
                        // which is not a prefix. The reset also turns back the bat just lit.
                        if (!code.startsWith(input)) {
                            reset();
                        } else {
                            SoundsEnum.CLICK.play();
                            // input is not cleared after a match, so any later tap makes it longer
                            // than code and resets.
                            if (code.equals(input)) {
                                openDoors();
                            }
                        }
                        return true;
                    }
                }

            }
        } catch (Exception ignored) {
        }

        return false;
    }

    /**
     * Clears input and turns every bat back to tile 0.
     */
    private void reset() {
        input = "";
        for (StageObject object : bats) {
            object.setCurrentTileIndex(0);
        }
    }

    @Override
    public void passLevel() {
        super.passLevel();
    }

}
