/*
 * Runs a room that is solved by setting six symbol tiles to a fixed combination. Each tap on a
 * symbol advances its tile and checks all six against code, and a full match passes the level.
 * Tapping the stand key moves the key into the inventory. The book, opened by a hidden button, can
 * receive the selected key; the key is then placed inside the book and can be dragged there.
 * onSceneTouchEvent moves the key on move events and releases it on touch up.
 */
package com.velnenix.escapeaction.scenes.stages;

import com.velnenix.escapeaction.objects.StageObject;
import com.velnenix.escapeaction.objects.StageSprite;
import com.velnenix.escapeaction.objects.UnseenButton;
import com.velnenix.escapeaction.scenes.GameScene;
import com.velnenix.escapeaction.scenes.TopRoom;
import com.velnenix.escapeaction.vo.enums.SoundsEnum;

import java.util.ArrayList;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class Stage199 extends TopRoom {

    private UnseenButton bookButton;
    private StageSprite standKey, key;
    private Book book;
    /**
     * Six symbol tiles in the same order as code.
     */
    private ArrayList<StageObject> buttons;
    /**
     * Tracks only this room's book overlay, separate from mainScene.isDialogShowed. While it is
     * true, down touches go to the book branch and the symbols are ignored.
     */
    private boolean isDialogShowed = false;
    /**
     * Target tile index for each symbol, compared in order by checkWin. The sheet is 4 × 3, so
     * valid indexes are 0–11.
     */
    private int[] code = {11, 7, 10, 9, 3, 6};

    public Stage199(GameScene scene) {
        super(scene);
        mainScene.setVisible(true);
        mainScene.setIgnoreUpdate(false);
    }

    @Override
    protected void initRoom() {
        stageName = "199";
        initSides(128, 103, 256, 512, true);

        TiledTextureRegion tiledTextureRegion = getTiledSkin("stage" + stageName + "/symbols.png", 256, 256, 4, 3);
        buttons = new ArrayList<StageObject>();
        buttons.add(new StageObject(26, 20, 46, 48, tiledTextureRegion, 0, getDepth()));
        // Each later symbol gets a deep copy so it keeps its own current tile instead of sharing
        // the first region. All six start at tile 0.
        buttons.add(new StageObject(86, 20, 46, 48, tiledTextureRegion.deepCopy(), 0, getDepth()));
        buttons.add(new StageObject(146, 20, 46, 48, tiledTextureRegion.deepCopy(), 0, getDepth()));
        buttons.add(new StageObject(206, 20, 46, 48, tiledTextureRegion.deepCopy(), 0, getDepth()));
        buttons.add(new StageObject(266, 20, 46, 48, tiledTextureRegion.deepCopy(), 0, getDepth()));
        buttons.add(new StageObject(326, 20, 46, 48, tiledTextureRegion.deepCopy(), 0, getDepth()));
        for (StageObject object : buttons) {
            attachAndRegisterTouch(object);
        }

        standKey = new StageSprite(228, 315, 69, 126, getSkin("stage" + stageName + "/key_2.png", 128, 128), getDepth());
        attachAndRegisterTouch(standKey);

        // Inventory key, hidden at the stand key's position until picked up.
        key = new StageSprite(228, 315, 302, 99, getSkin("stage" + stageName + "/key.png", 512, 128), getDepth());
        key.setVisible(false);
        attachAndRegisterTouch(key);

        bookButton = new UnseenButton(262, 437, 104, 67, getDepth());
        attachAndRegisterTouch(bookButton);

        book = new Book(16, 58, 451, 542, getSkin("stage" + stageName + "/book.jpg", 512, 1024), getDepth());
        attachAndRegisterTouch(book);

        super.initRoom();
    }


    @Override
    public boolean onAreaTouched(TouchEvent pSceneTouchEvent, Scene.ITouchArea pTouchArea, float pTouchAreaLocalX, float pTouchAreaLocalY) {
        try {
            if (mainScene.isDialogShowed()) {
                return false;
            } else if (super.onAreaTouched(pSceneTouchEvent, pTouchArea, pTouchAreaLocalX, pTouchAreaLocalY)) {
                return true;
            }

            if (pSceneTouchEvent.isActionDown()) {
                if (isDialogShowed) {
                    // closeButton is a child of the book but was registered on this room in the
                    // Book constructor, so its touches arrive here.
                    if (book.closeButton.equals(pTouchArea)) {
                        SoundsEnum.CLICK.play();
                        isDialogShowed = false;
                        book.setVisible(false);
                        return true;
                    } else if (book.equals(pTouchArea) &&
                            isSelectedItem(key)) {
                        SoundsEnum.CLICK.play();
                        hideSelectedItem();
                        key.setScale(1);
                        // Subtracting half the key's size centres it on the touch point. The
                        // result is converted to the book's local coordinates because the key is
                        // re-parented to the book.
                        float[] coord = book.convertSceneToLocalCoordinates(pSceneTouchEvent.getX() - key.getWidth() / 2,
                                pSceneTouchEvent.getY() - key.getHeight() / 2);
                        // Detached first because an entity has a single parent.
                        key.detachSelf();
                        key.setPosition(coord[0], coord[1]);
                        book.attachChild(key);
                        key.setVisible(true);
                        return true;
                    } else if (key.equals(pTouchArea) && key.getParent() == book) {
                        key.setSelected(true);
                        key.setShift(pSceneTouchEvent);
                        return true;
                    }
                } else {
                    for (StageObject object : buttons) {
                        if (object.equals(pTouchArea)) {
                            SoundsEnum.CLICK.play();
                            // Each tap advances this symbol's tile, and every tap re-checks the
                            // whole combination.
                            object.nextTile();
                            checkWin();
                        }
                    }

                    // The key stays invisible until collected, so this check blocks a second
                    // pickup.
                    if (standKey.equals(pTouchArea) && !key.isVisible()) {
                        standKey.setVisible(false);
                        addItem(key);
                        key.setVisible(true);
                        return true;
                    } else if (bookButton.equals(pTouchArea)) {
                        SoundsEnum.CLICK.play();
                        isDialogShowed = true;
                        book.setVisible(true);
                        return true;
                    }
                }
            }
        } catch (Exception e) {
        }

        return false;
    }

    private void checkWin() {
        // Returns at the first mismatch; passLevel runs only when all six tile indexes equal code
        // in order.
        for (int i = 0; i < code.length; i++) {
            if (buttons.get(i).getCurrentTileIndex() != code[i]) {
                return;
            }
        }
        passLevel();
    }

    @Override
    public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
        try {
            // Drags the selected key on move events and clears the selection on touch up. The base
            // handler still receives every event afterwards.
            if (pSceneTouchEvent.isActionMove()) {
                if (key.isSelected()) {
                    key.drag(pSceneTouchEvent.getX(), pSceneTouchEvent.getY());
                }
            }

            if (pSceneTouchEvent.isActionUp()) {
                key.setSelected(false);
            }
        } catch (Exception e) {
        }
        return super.onSceneTouchEvent(pScene, pSceneTouchEvent);
    }

    @Override
    public void passLevel() {
        super.passLevel();
        // Hides the stand key if it was never picked up.
        if (standKey.isVisible()) {
            standKey.hide();
        }
    }

    /**
     * Book overlay with a close button as a child; it starts hidden.
     */
    private class Book extends StageSprite {

        private UnseenButton closeButton;

        public Book(float pX, float pY, float pWidth, float pHeight, TextureRegion pTextureRegion, int depth) {
            super(pX, pY, pWidth, pHeight, pTextureRegion, depth);
            closeButton = new UnseenButton(383, 12, 58, 58, Stage199.this.getDepth());
            attachChild(closeButton);
            Stage199.this.registerTouchArea(closeButton);
            setVisible(false);

        }
    }
}
