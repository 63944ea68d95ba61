/*
 * Handles a room whose desk drawer overlay opens from a hidden button and closes when its board is
 * tapped. While the drawer is visible, onSceneTouchEvent plays a click when a press lands on one
 * of drawer.nodes. It passes each node the finger moves over to DeskDrawer.selectNode by its
 * index, and calls drawer.reset on release. The locked flag gates both handlers, and passLevel
 * only calls openDoors.
 */
package com.velnenix.escapeaction.scenes.stages;

import com.velnenix.escapeaction.objects.StageSprite;
import com.velnenix.escapeaction.objects.UnseenButton;
import com.velnenix.escapeaction.scenes.GameScene;
import com.velnenix.escapeaction.scenes.TopRoom;
import com.velnenix.escapeaction.vo.enums.SoundsEnum;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;

public class Stage2004 extends TopRoom {
    public DeskDrawer drawer;
    public UnseenButton openDeskButton;
    /**
     * When true, both onAreaTouched and onSceneTouchEvent skip all of their drawer handling.
     */
    public boolean locked = false;

    /**
     * This override is empty, so no per-frame work is done for this room.
     */
    @Override
    public final void onEnterFrame() {
    }

    public Stage2004(GameScene game) {
        super(game);

        this.mainScene.setVisible(true);
        this.mainScene.setIgnoreUpdate(false);
    }

    @Override
    public final void passLevel() {
        openDoors();
    }

    @Override
    public final boolean onAreaTouched(TouchEvent event, Scene.ITouchArea area, float x, float y) {
        try {
        if (mainScene.isDialogShowed())
            return false;

        if (super.onAreaTouched(event, area, x, y))
            return true;

        if (event.isActionDown() && !locked) {
            // Only one of the two targets is live at a time: the board while the drawer shows, and
            // the open button while it is hidden.
            if (drawer.isVisible()) {
                if (drawer.board.equals(area)) {
                    drawer.setVisible(false);
                    return true;
                }
            } else if (openDeskButton.equals(area)) {
                drawer.setVisible(true);
                return true;
            }
        }
        } catch (Exception e) {
        }
        return false;
    }

    @Override
    public final boolean onSceneTouchEvent(Scene scene, TouchEvent event) {
        try {
        if (!locked) {
            if (event.isActionDown()) {
                if (drawer.isVisible()) {
                    // Node hits are tested against the event's scene coordinates, not through
                    // registered touch areas.
                    for (StageSprite sprite : drawer.nodes)
                        if (sprite.contains(event.getX(), event.getY())) {
                            SoundsEnum.CLICK.play();
                            // Returning here skips super.onSceneTouchEvent for this event.
                            return true;
                        }
                }
            }
            if (event.isActionMove()) {
                if (drawer.isVisible()) {
                    for (StageSprite sprite : drawer.nodes)
                        if (sprite.contains(event.getX(), event.getY())) {
                            DeskDrawer.selectNode(drawer, drawer.nodes.indexOf(sprite));
                            return true;
                        }
                }
            }
            // reset runs on every release, whether or not the drawer is showing.
            if (event.isActionUp())
                drawer.reset();
        }
        } catch (Exception e) {
        }
        // This is reached for every event not consumed above, including releases and any
        // exception.
        return super.onSceneTouchEvent(scene, event);
    }

    @Override
    protected final void initRoom() {
        stageName = "2004";

        initSides(220, 166, 512, 512, true);
        attachAndRegisterTouch(openDeskButton = new UnseenButton(-8, 387, 137, 74, getDepth()));
        attachChild(drawer = new DeskDrawer(this,
                getSkin("stage" + stageName + "/desk.jpg", 512, 1024), getDepth()));
        drawer.setVisible(false);

        super.initRoom();
    }
}
