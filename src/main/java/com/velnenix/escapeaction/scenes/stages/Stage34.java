/*
 * Sequence puzzle over a 4 by 5 grid of invisible keys on a display image. Each key carries a
 * letter, and touching the keys in the order spelled by key opens the doors. A correct touch
 * leaves its glow lit, so the lit glows show progress, while any wrong touch empties keyStack and
 * turns every glow off. Touches are ignored once isLevelComplete is set, and passing hides the
 * glows and the display before the doors open.
 */
package com.velnenix.escapeaction.scenes.stages;

import com.velnenix.escapeaction.objects.StageSprite;
import com.velnenix.escapeaction.objects.UnseenButton;
import com.velnenix.escapeaction.scenes.GameScene;
import com.velnenix.escapeaction.scenes.TopRoom;
import com.velnenix.escapeaction.utils.StagePosition;
import com.velnenix.escapeaction.vo.enums.SoundsEnum;

import java.util.ArrayList;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class Stage34 extends TopRoom {

    private StageSprite display;
    private ArrayList<UnseenButton> buttons;
    private ArrayList<StageSprite> glows;

    /**
     * Twenty distinct letters, one for each key, so solving needs every key pressed exactly once,
     * in this order.
     */
    private String key = "edijfhcabgqpkolnmrts";
    /**
     * Letters entered so far. They are kept only while they form a prefix of key.
     */
    private String keyStack = "";

    public Stage34(GameScene mainscene) {
        super(mainscene);
        mainScene.setVisible(true);
        mainScene.setIgnoreUpdate(false);
    }

    @Override
    protected void initRoom() {
        stageName = "34";
        initSides(139, 181, 256, 512);
        display = new StageSprite(0, 101, 480, 383, getSkin("stage" + stageName + "/display.png", 512, 512), getDepth());
        attachChild(display);

        // Four rows of five keys, added row by row from left to right, so list index 0 is top left
        // and index 19 is bottom right.
        buttons = new ArrayList<UnseenButton>();
        buttons.add(new UnseenButton(61, 151, 70, 68, getDepth()));
        buttons.add(new UnseenButton(134, 151, 70, 68, getDepth()));
        buttons.add(new UnseenButton(207, 151, 70, 68, getDepth()));
        buttons.add(new UnseenButton(280, 151, 70, 68, getDepth()));
        buttons.add(new UnseenButton(353, 151, 70, 68, getDepth()));

        buttons.add(new UnseenButton(61, 222, 70, 68, getDepth()));
        buttons.add(new UnseenButton(134, 222, 70, 68, getDepth()));
        buttons.add(new UnseenButton(207, 222, 70, 68, getDepth()));
        buttons.add(new UnseenButton(280, 222, 70, 68, getDepth()));
        buttons.add(new UnseenButton(353, 222, 70, 68, getDepth()));

        buttons.add(new UnseenButton(61, 293, 70, 68, getDepth()));
        buttons.add(new UnseenButton(134, 293, 70, 68, getDepth()));
        buttons.add(new UnseenButton(207, 293, 70, 68, getDepth()));
        buttons.add(new UnseenButton(280, 293, 70, 68, getDepth()));
        buttons.add(new UnseenButton(353, 293, 70, 68, getDepth()));

        buttons.add(new UnseenButton(61, 364, 70, 68, getDepth()));
        buttons.add(new UnseenButton(134, 364, 70, 68, getDepth()));
        buttons.add(new UnseenButton(207, 364, 70, 68, getDepth()));
        buttons.add(new UnseenButton(280, 364, 70, 68, getDepth()));
        buttons.add(new UnseenButton(353, 364, 70, 68, getDepth()));

        for (int i = 0; i < buttons.size(); i++) {
            UnseenButton b = buttons.get(i);
            attachAndRegisterTouch(b);
            // Each key is labelled by its list index: 97 + i gives 'a' for i = 0 up to 't' for i =
            // 19, so the top row is a to e and the bottom row is p to t.
            b.setData(String.valueOf(((char) (97 + i))));
        }

        TextureRegion gr = getSkin("stage" + stageName + "/glow.png", 128, 128);
        glows = new ArrayList<StageSprite>();
        // One glow per key at the same list index, each with its own deepCopy() of the region.
        for (int i = 0; i < buttons.size(); i++) {
            glows.add(new StageSprite(0, 0, 97, 94, gr.deepCopy(), getDepth()));
            // The 97 by 94 glow is larger than the 70 by 68 key, so it is shifted up and left by
            // 14, passed through StagePosition.applyH and applyV, to sit around the key.
            glows.get(glows.size() - 1).setPosition(buttons.get(i).getX() - StagePosition.applyH(14), buttons.get(i).getY() - StagePosition.applyV(14));
            attachChild(glows.get(glows.size() - 1));
            glows.get(glows.size() - 1).setVisible(false);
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
            if (mainScene.isDialogShowed()) {
                return false;
            }
            if (super.onAreaTouched(pSceneTouchEvent, pTouchArea, pTouchAreaLocalX, pTouchAreaLocalY)) {
                return true;
            }
            if (pSceneTouchEvent.isActionDown() && !isLevelComplete) {
                for (int i = 0; i < buttons.size(); i++) {
                    if (buttons.get(i).equals(pTouchArea)) {
                        SoundsEnum.CLICK.play();
                        // The glow is lit before the check; on a wrong touch the reset loop below
                        // turns it off again within the same call.
                        glows.get(i).setVisible(true);
                        keyStack += "" + buttons.get(i).getData();
                        // Example: touching e then d gives "ed", a prefix, so both glows stay on.
                        // Touching a next gives "eda", which fails, so keyStack empties, all glows
                        // go off, and the a is not kept as a new first letter.
                        if (!key.startsWith(keyStack)) {
                            keyStack = "";
                            for (StageSprite gl : glows) {
                                gl.setVisible(false);
                            }
                        }
                        // This check comes after the reset, so it can only succeed on the touch
                        // that completes all twenty letters.
                        if (key.equals(keyStack)) {
                            passLevel();
                        }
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
        for (StageSprite glow : glows) {
            glow.hide();
        }
        display.hide();
        openDoors();
    }
}
