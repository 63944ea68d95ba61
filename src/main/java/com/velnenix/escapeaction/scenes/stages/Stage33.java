/*
 * Combination puzzle: ten invisible keys over a panel each add their own index digit to keyStack,
 * and the doors open once keyStack equals key. Each key press lights the matching backlight in
 * glows, whose list order matches buttons. Tapping the closed book shows the open book overlay.
 * While the overlay is up, key presses are ignored and onSceneTouchEvent closes it on the next
 * press anywhere. A wrong digit throws away everything entered, so the sequence must be typed
 * again from its first digit.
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

public class Stage33 extends TopRoom {

    private StageSprite book;
    private StageSprite panel;
    private StageSprite openedBook;
    private ArrayList<UnseenButton> buttons;
    /**
     * Backlights kept parallel to buttons: glows.get(i) is larger than buttons.get(i) and placed
     * about 18 units up and left of it, so it frames that key.
     */
    private ArrayList<StageSprite> glows;

    /**
     * True while the open book overlay is showing. It blocks key presses and makes the next scene
     * press close the overlay.
     */
    private boolean isBookOpened = false;

    /**
     * Required order of button indices, one digit per press. Indices run 0 to 9, so each digit
     * names exactly one key.
     */
    private String key = "17308";
    /**
     * Digits entered so far. They are kept only while they form a prefix of key.
     */
    private String keyStack = "";

    public Stage33(GameScene mainscene) {
        super(mainscene);
        mainScene.setVisible(true);
        mainScene.setIgnoreUpdate(false);
    }

    @Override
    protected void initRoom() {
        stageName = "33";
        initSides(135, 120, 256, 512);
        panel = new StageSprite(107, 124, 271, 362, getSkin("stage" + stageName + "/table-with-buttons.png", 512, 512), getDepth());
        attachChild(panel);
        book = new StageSprite(277, 408, 170, 127, getSkin("stage" + stageName + "/closed-book.png", 256, 128), getDepth());
        attachAndRegisterTouch(book);
        openedBook = new StageSprite(41, 117, 390, 315, getSkin("stage" + stageName + "/book.png", 512, 512), getDepth());
        attachAndRegisterTouch(openedBook);
        openedBook.setVisible(false);
        TextureRegion backLight = getSkin("stage" + stageName + "/button-backlight.png", 128, 128);
        glows = new ArrayList<StageSprite>();
        glows.add(new StageSprite(189, 363, 103, 101, backLight, getDepth()));
        // Only the first glow uses backLight itself; each later glow gets its own deepCopy() of
        // the region.
        glows.add(new StageSprite(122, 157, 103, 101, backLight.deepCopy(), getDepth()));
        glows.add(new StageSprite(189, 157, 103, 101, backLight.deepCopy(), getDepth()));
        glows.add(new StageSprite(255, 157, 103, 101, backLight.deepCopy(), getDepth()));
        glows.add(new StageSprite(122, 224, 103, 101, backLight.deepCopy(), getDepth()));
        glows.add(new StageSprite(189, 224, 103, 101, backLight.deepCopy(), getDepth()));
        glows.add(new StageSprite(255, 224, 103, 101, backLight.deepCopy(), getDepth()));
        glows.add(new StageSprite(122, 294, 103, 101, backLight.deepCopy(), getDepth()));
        glows.add(new StageSprite(189, 294, 103, 101, backLight.deepCopy(), getDepth()));
        glows.add(new StageSprite(255, 294, 103, 101, backLight.deepCopy(), getDepth()));
        for (StageSprite gl : glows) {
            attachChild(gl);
            gl.setVisible(false);
        }

        // List position is the digit a key enters. Index 0 is the single key below the grid at y
        // 381, and indices 1 to 9 fill the three grid rows left to right, top to bottom.
        buttons = new ArrayList<>();
        buttons.add(new UnseenButton(207, 381, 61, 61, getDepth()));
        buttons.add(new UnseenButton(141, 176, 61, 61, getDepth()));
        buttons.add(new UnseenButton(207, 176, 61, 61, getDepth()));
        buttons.add(new UnseenButton(273, 176, 61, 61, getDepth()));
        buttons.add(new UnseenButton(141, 243, 61, 61, getDepth()));
        buttons.add(new UnseenButton(207, 243, 61, 61, getDepth()));
        buttons.add(new UnseenButton(273, 243, 61, 61, getDepth()));
        buttons.add(new UnseenButton(141, 312, 61, 61, getDepth()));
        buttons.add(new UnseenButton(207, 312, 61, 61, getDepth()));
        buttons.add(new UnseenButton(273, 312, 61, 61, getDepth()));

        for (UnseenButton b : buttons) {
            attachAndRegisterTouch(b);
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
            // The superclass sees the touch first; if it consumes the touch, the book and keys are
            // not checked.
            if (super.onAreaTouched(pSceneTouchEvent, pTouchArea, pTouchAreaLocalX, pTouchAreaLocalY)) {
                return true;
            }

            if (pSceneTouchEvent.isActionDown()) {
                if (book.equals(pTouchArea) && !isBookOpened) {
                    SoundsEnum.MENU_CLICK.play();
                    openedBook.setVisible(true);
                    isBookOpened = true;
                    return true;
                }
                for (int i = 0; i < buttons.size(); i++) {
                    // Keys do nothing while the book overlay covers them.
                    if (buttons.get(i).equals(pTouchArea) && !isBookOpened) {
                        SoundsEnum.CLICK.play();
                        glows.get(i).setVisible(true);
                        glows.get(i).hide();
                        // Example: pressing 1 then 7 gives "17", a prefix of key, so it is kept.
                        // Pressing 2 next gives "172", which fails the prefix test and empties
                        // keyStack, and that 2 is not kept as the start of a new attempt.
                        keyStack += "" + i;
                        if (!key.startsWith(keyStack)) {
                            keyStack = "";
                        } else {
                            // Only a full match passes; a correct prefix just waits for more
                            // presses.
                            if (key.equals(keyStack)) {
                                passLevel();
                            }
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
            // This check runs before the superclass handling and returns early, so the press that
            // closes the book does nothing else.
            if (pSceneTouchEvent.isActionDown() && isBookOpened) {
                SoundsEnum.POP_UP_CLOSE.play();
                openedBook.setVisible(false);
                isBookOpened = false;
                return true;
            }
        } catch (Exception e) {
        }


        return super.onSceneTouchEvent(pScene, pSceneTouchEvent);
    }

    @Override
    public void passLevel() {
        openDoors();
        panel.hide();
    }
}
