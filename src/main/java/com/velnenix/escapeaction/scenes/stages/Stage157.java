/*
 * Builds a puzzle room with six rotatable arrows in two columns of three. Each arrow has a number
 * image and an invisible touch button at the same spot. A down-touch on a button rotates the arrow
 * at the same list index, plays a click and rechecks all six arrows against their target angles.
 * When every arrow's whole-degree rotation equals its stored value, the doors open. Touches are
 * ignored while a dialog is shown, after the level is complete, or when the base room already
 * handled them.
 */
package com.velnenix.escapeaction.scenes.stages;

import com.velnenix.escapeaction.objects.StageSprite;
import com.velnenix.escapeaction.objects.UnseenButton;
import com.velnenix.escapeaction.scenes.GameScene;
import com.velnenix.escapeaction.scenes.TopRoom;
import com.velnenix.escapeaction.vo.enums.SoundsEnum;

import java.util.ArrayList;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class Stage157 extends TopRoom {

    /**
     * Arrows in button order, left column top to bottom and then the right column; each carries
     * its target angle as its value.
     */
    private ArrayList<StageSprite> columns;
    private ArrayList<StageSprite> numbers;

    public Stage157(GameScene aScene) {
        super(aScene);
        mainScene.setVisible(true);
        mainScene.setIgnoreUpdate(false);
    }

    @Override
    protected void initRoom() {
        stageName = "157";
        initSides(183, 142, 256, 512);

        // The first arrow uses this region directly and the others get deep copies, so each sprite
        // rotates with its own region.
        final TextureRegion normal = getSkin("stage" + stageName + "/arow.png", 64, 128);
        columns = new ArrayList<StageSprite>() {
            {
                add(new StageSprite(43, 69, 49, 117, normal, getDepth()).setValue(150));
                add(new StageSprite(43, 187, 49, 117, normal.deepCopy(), getDepth()).setValue(30));
                add(new StageSprite(43, 308, 49, 117, normal.deepCopy(), getDepth()).setValue(150));

                add(new StageSprite(386, 69, 49, 117, normal.deepCopy(), getDepth()).setValue(270));
                add(new StageSprite(386, 187, 49, 117, normal.deepCopy(), getDepth()).setValue(180));
                add(new StageSprite(386, 308, 49, 117, normal.deepCopy(), getDepth()).setValue(240));
            }
        };
        numbers = new ArrayList<StageSprite>() {
            {
                add(new StageSprite(36, 98, 64, 64, getSkin("stage" + stageName + "/17.png", 64, 64), getDepth()));
                add(new StageSprite(36, 214, 64, 64, getSkin("stage" + stageName + "/13.png", 64, 64), getDepth()));
                add(new StageSprite(36, 337, 64, 64, getSkin("stage" + stageName + "/29.png", 64, 64), getDepth()));
                add(new StageSprite(378, 98, 64, 64, getSkin("stage" + stageName + "/9.png", 64, 64), getDepth()));
                add(new StageSprite(378, 214, 64, 64, getSkin("stage" + stageName + "/54.png", 64, 64), getDepth()));
                add(new StageSprite(378, 337, 64, 64, getSkin("stage" + stageName + "/32.png", 64, 64), getDepth()));
            }
        };
        // Kept in the same order as columns, because onAreaTouched uses a button's index to pick
        // its arrow, so reordering either list breaks the pairing. Each 98-pixel square covers its
        // arrow and number image; for example, the first spans x 19 to 117 and y 80 to 178.
        buttons = new ArrayList<UnseenButton>() {
            {
                add(new UnseenButton(19, 80, 98, 98, getDepth()));
                add(new UnseenButton(19, 197, 98, 98, getDepth()));
                add(new UnseenButton(19, 318, 98, 98, getDepth()));

                add(new UnseenButton(361, 80, 98, 98, getDepth()));
                add(new UnseenButton(361, 197, 98, 98, getDepth()));
                add(new UnseenButton(361, 318, 98, 98, getDepth()));
            }
        };

        for (StageSprite s : columns) {
            // Every target (150, 30, 150, 270, 180, 240) is a multiple of this 30-degree step.
            s.setRotationStep(30);
            attachChild(s);
        }
        for (StageSprite s : numbers) {
            attachChild(s);
        }
        super.initRoom();
    }

    @Override
    public void onEnterFrame() {
        super.onEnterFrame();
    }

    @Override
    public boolean onAreaTouched(TouchEvent pSceneTouchEvent, Scene.ITouchArea pTouchArea, float pTouchAreaLocalX, float pTouchAreaLocalY) {
        // An exception anywhere below is swallowed, and the method then falls through to return
        // false.
        try {
            if (mainScene.isDialogShowed())
                return false;
            if (super.onAreaTouched(pSceneTouchEvent, pTouchArea, pTouchAreaLocalX, pTouchAreaLocalY))
                return true;
            if (pSceneTouchEvent.isActionDown() && !isLevelComplete) {
                for (UnseenButton b : buttons) {
                    if (b.equals(pTouchArea)) {
                        // indexOf gives the button's position, which selects the arrow at the same
                        // position in columns.
                        columns.get(buttons.indexOf(b)).rotate();
                        SoundsEnum.CLICK.play();
                        checkTheWon();
                        return true;
                    }
                }
            }
        } catch (Exception ex) {
        }
        return false;
    }

    private void checkTheWon() {
        boolean won = true;
        for (StageSprite s : columns) {
            // The float rotation is truncated to an int, so 149.9 counts as 149 and misses a
            // target of 150; all arrows are checked, with no early exit.
            if (new Float(s.getRotation()).intValue() != s.getValue().intValue()) {
                won = false;
            }
        }
        if (won)
            openDoors();
    }

    @Override
    public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
        return super.onSceneTouchEvent(pScene, pSceneTouchEvent);
    }
}
