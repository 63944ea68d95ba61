/*
 * Runs a puzzle room where ten sliding panels must be dragged open in a set order to reveal a key
 * for the room's door. A touch-down in onSceneTouchEvent captures the panel under the finger. The
 * scroll detector then calls onScroll, which slides that panel in its one allowed direction and
 * appends its index to input. Once all ten are open, input is compared with code. A wrong order
 * slides every panel back, and dragging resumes only when those return animations finish. The
 * right order fades in the key, which onAreaTouched lets the player collect and use on the door.
 */
package com.velnenix.escapeaction.scenes.stages;

import android.graphics.Point;

import com.velnenix.escapeaction.objects.StageSprite;
import com.velnenix.escapeaction.scenes.GameScene;
import com.velnenix.escapeaction.scenes.TopRoom;
import com.velnenix.escapeaction.utils.EntityModifierListenerAdapter;
import com.velnenix.escapeaction.utils.StagePosition;
import com.velnenix.escapeaction.vo.enums.SoundsEnum;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.AlphaModifier;
import org.anddev.andengine.entity.modifier.DelayModifier;
import org.anddev.andengine.entity.modifier.MoveModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.input.touch.detector.ScrollDetector;
import org.anddev.andengine.util.modifier.IModifier;

/**
 * Implements the scroll listener itself, so drag gestures fed to its own ScrollDetector come back
 * to onScroll.
 */
public class Stage211 extends TopRoom implements ScrollDetector.IScrollDetectorListener {

    private enum Direction {
        UP, DOWN, LEFT, RIGHT
    }

    /**
     * The three arrays below are indexed by panel number 0 to 9 and hold the sprite, the one
     * direction it may slide, and whether it is currently slid open.
     */
    private StageSprite[] doors;
    private Direction[] doorsMoveDirection;
    private boolean[] doorsOpenStatus;
    /**
     * input collects opened panel indices as digits in opening order; code is the order that
     * reveals the key.
     */
    private String input, code;
    private StageSprite key;

    private ScrollDetector scrollDetector;
    /**
     * Cleared once all ten panels are open and set back by the return animations, so drags are
     * ignored while the result plays out.
     */
    private boolean canMoveDoors;
    /**
     * Index of the panel under the current touch, or -1 when none is held.
     */
    private int capturedDoorIndex = -1;
    private int openedDoorsCount;

    public Stage211(GameScene GS) {
        super(GS);

        mainScene.setVisible(true);
        mainScene.setIgnoreUpdate(false);
    }

    @Override
    protected void initRoom() {
        stageName = "211";
        initSides(174, 226, 256, 256, true);

        scrollDetector = new ScrollDetector(this);
        // Drags shorter than this scaled distance never reach onScroll, so a plain tap does not
        // open a panel.
        scrollDetector.setTriggerScrollMinimumDistance(StagePosition.applyH(10));

        // The key starts hidden and fully transparent, and onAreaTouched ignores it while hidden.
        key = new StageSprite(407,168, getSkin("stage"+stageName+"/key.png"),getDepth());
        key.setAlpha(0f);
        key.setVisible(false);
        attachAndRegisterTouch(key);

        Point[] initialPositions = new Point[] {

            new Point(256,26),
            new Point(25,26),
            new Point(154,26),

            new Point(326,213),
            new Point(25,212),

            new Point(326,352),
            new Point(25,333),

            new Point(407,27),
            new Point(104,333),
            new Point(407,162)
        };

        // Entry i is the only way panel i can be dragged open; a drag the other way or along the
        // other axis leaves it shut.
        doorsMoveDirection = new Direction[] {
            Direction.UP,
            Direction.LEFT,
            Direction.UP,
            Direction.RIGHT,
            Direction.LEFT,
            Direction.RIGHT,
            Direction.LEFT,
            Direction.RIGHT,
            Direction.RIGHT,
            Direction.RIGHT
        };

        doorsOpenStatus = new boolean[10];
        
        // создание 10 дверец
        doors = new StageSprite[10];
        for (int i = 0; i < doors.length; i++) {
            // Panel i uses image number 10-i, so doors[0] shows 10.jpg and doors[9] shows 1.jpg.
            doors[i] = new StageSprite(initialPositions[i].x,
                    initialPositions[i].y,
                    getSkin("stage" + stageName + "/doors/" + (10-i) + ".jpg"),
                    getDepth());
            attachAndRegisterTouch(doors[i]);
        }

        input = "";
        // Because each index is recorded once, panels must be opened in index order 0 through 9 to
        // match.
        code = "0123456789";
        canMoveDoors = true;

        super.initRoom();
    }

    @Override
    public boolean onAreaTouched(TouchEvent pSceneTouchEvent, Scene.ITouchArea pTouchArea, float pTouchAreaLocalX, float pTouchAreaLocalY) {
        try {
            if (mainScene.isDialogShowed())
                return false;
            //порядок имеет значение
            if (super.onAreaTouched(pSceneTouchEvent, pTouchArea, pTouchAreaLocalX, pTouchAreaLocalY)) {
                return true;
            }

            if (pSceneTouchEvent.isActionDown()) {

                // Reachable only after a correct order, since the key stays invisible until then.
                if (key.equals(pTouchArea) && key.isVisible()) {
                    addItem(key);
                    return true;
                }
                // door is the room's inherited sprite, not one of the panels, and it reacts only
                // while the collected key is the selected item.
                if (door.equals(pTouchArea) && isSelectedItem(key)) {
                    removeSelectedItem();
                    passLevel();
                    return true;
                }
            }
        } catch (Exception ex) {

        }
        return false;
    }

    @Override
    public boolean onSceneTouchEvent(final Scene pScene, final TouchEvent pSceneTouchEvent) {
        // The detector gets every event first, so it tracks the whole gesture even when the down
        // event is consumed below.
        scrollDetector.onSceneTouchEvent(pScene, pSceneTouchEvent);
        if (pSceneTouchEvent.isActionDown()) {
            for (int i = 0; i < doors.length; i++) {
                // The first panel in index order whose bounds hold the point is captured, and the
                // event is consumed without reaching super.
                if (doors[i].contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY())) {

                    capturedDoorIndex = i;
                    return true;
                }
            }
        } else if (pSceneTouchEvent.isActionUp()) {

            // Release ends the capture, so later scroll callbacks are ignored until another panel
            // is pressed.
            capturedDoorIndex = -1;
        }
        return super.onSceneTouchEvent(pScene, pSceneTouchEvent);
    }

    @Override
    public void onScroll(final ScrollDetector pScollDetector,
            final TouchEvent pTouchEvent,
            final float pDistanceX, final float pDistanceY) {
        if (!canMoveDoors) return;

        if (capturedDoorIndex < 0) return;

        // A panel already open is skipped, so the many scroll callbacks of one drag open it and
        // record its index only once.
        if (doorsOpenStatus[capturedDoorIndex]) return;

        StageSprite door = doors[capturedDoorIndex];
        // Targets start at the rest position and change only when the drag matches the panel's
        // direction, so an unchanged target means no move.
        float newX = door.getInitialX();
        float newY = door.getInitialY();

        // The larger axis decides: dx = 4, dy = -12 counts as vertical and can open an UP panel,
        // while dx = 12, dy = -4 is horizontal.
        if (Math.abs(pDistanceX) < Math.abs(pDistanceY)) {

            if (doorsMoveDirection[capturedDoorIndex] == Direction.UP && pDistanceY < 0) {
                // An open panel sits exactly one height above, or one width beside, its rest
                // position.
                newY = door.getInitialY() - door.getHeight();
            }

        } else {

            if (doorsMoveDirection[capturedDoorIndex] == Direction.RIGHT && pDistanceX > 0) {
                newX = door.getInitialX() + door.getWidth();
            } else if (doorsMoveDirection[capturedDoorIndex] == Direction.LEFT && pDistanceX < 0) {
                newX = door.getInitialX() - door.getWidth();
            }
        }

        if (newX != door.getInitialX() || newY != door.getInitialY()) {
            // Animates from wherever the panel is now, over 0.25 seconds.
            door.registerEntityModifier(new MoveModifier(0.25f,
                    door.getX(), newX, door.getY(), newY));
            doorsOpenStatus[capturedDoorIndex] = true;
            openedDoorsCount++;

            input += capturedDoorIndex; // добавляем цифру соответсвующую индексу дверцы
        }

        // At ten open panels input holds exactly ten digits, so endsWith works as a full
        // comparison.
        if (openedDoorsCount == doors.length) {
            canMoveDoors = false;
            if (input.endsWith(code)) {
                // show the key
                key.setVisible(true);
                key.registerEntityModifier(new AlphaModifier(0.15f, 0f, 1f));
            } else {

                for (int i = 0; i < doors.length; i++) {
                    // Every panel waits 0.5 seconds and then slides back over 0.15 seconds, and
                    // the listener on each sequence re-enables dragging when it finishes.
                    doors[i].registerEntityModifier(new SequenceEntityModifier(
                            new EntityModifierListenerAdapter() {
                                @Override
                                public void onModifierFinished(IModifier<IEntity> pEntityModifier, IEntity pItem) {
                                    canMoveDoors = true;
                                }
                            },
                            new DelayModifier(0.5f),
                            new MoveModifier(0.15f,
                            doors[i].getX(), doors[i].getInitialX(),
                            doors[i].getY(), doors[i].getInitialY())));
                    // Flags and count reset at once, while the panels are still moving, so the
                    // next round starts from zero.
                    doorsOpenStatus[i] = false;
                }
                openedDoorsCount = 0;
            }
            // Cleared in both outcomes so the next round records a fresh order.
            input = "";
        }

    }

    @Override
    public void passLevel() {
        super.passLevel();
        SoundsEnum.SUCCESS.play();
    }
}
