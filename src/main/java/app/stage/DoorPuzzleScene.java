/*
 * Runs a sliding-door level. Ten door panels must be swiped open in index order 0 to 9 to reveal a
 * key, which is then used on the exit door. onSceneTouchEvent records which panel a finger went
 * down on, and the ScrollDetector fed from it calls onScroll. onScroll slides that panel according
 * to its type and appends its index to enteredOrder. Once all ten are open the order is checked: a
 * wrong order slides every panel back, a right one fades in the key. Touching the key picks it up
 * through showSprite, and touching the door while the key is selected solves the level.
 */
package app.stage;

import android.graphics.Point;

import org.anddev.andengine.entity.modifier.AlphaModifier;
import org.anddev.andengine.entity.modifier.DelayModifier;
import org.anddev.andengine.entity.modifier.MoveModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.input.touch.detector.ScrollDetector;

import app.game.GameScene;
import app.game.LevelScene;
import app.game.ModifierActionListener2;
import app.screen.ScreenScale;
import app.sound.SoundBank;
import app.text.DraggableSprite;

public class DoorPuzzleScene extends LevelScene implements ScrollDetector.IScrollDetectorListener {
    /**
     * Panels are indexed 0 to 9; the index is both the digit recorded in enteredOrder and the
     * position in doorTypes and doorOpened.
     */
    public DraggableSprite[] doors;
    public DraggableSprite keySprite;
    /**
     * Index of the panel under the current touch, or -1 when none is pressed.
     */
    public int pressedDoor = -1;
    public ScrollDetector scrollDetector;

    public DoorPuzzleScene(GameScene game) {
        super(game);

        this.game.setVisible(true);
        this.game.setIgnoreUpdate(false);
    }

    @Override
    public final void onSolved() {
        fadeOutDoor();
        SoundBank.successSound.play();
    }

    @Override
    public final boolean onAreaTouched(TouchEvent event, Scene.ITouchArea area, float x, float y) {
        try {
            if (game.paused)
                return false;

            if (super.onAreaTouched(event, area, x, y))
                return true;

            if (event.isActionDown()) {
                // The key only answers once a correct door order has made it visible.
                if (keySprite.equals(area) && keySprite.isVisible()) {
                    showSprite(keySprite);
                    return true;
                }
                if (door.equals(area) && isSelected(keySprite)) {
                    // use the key on the door
                    useSelectedItem();
                    onSolved();
                    return true;
                }
            }
        } catch (Exception e) {
        }
        return false;
    }

    @Override
    public final boolean onSceneTouchEvent(final Scene pScene, final TouchEvent event) {
        // The detector is fed every event first, so swipes are tracked even when this method
        // returns early below.
        scrollDetector.onSceneTouchEvent(pScene, event);

        if (event.isActionDown()) {
            for (int i = 0; i < doors.length; i++)
                if (doors[i].contains(event.getX(), event.getY())) {
                    // Returning here keeps a down-touch on a panel from reaching the base scene
                    // handler.
                    pressedDoor = i;
                    return true;
                }
        } else if (event.isActionUp())
            pressedDoor = -1;

        return super.onSceneTouchEvent(pScene, event);
    }

    public boolean scrollEnabled;
    public boolean[] doorOpened;
    public String enteredOrder;
    public String solutionOrder;
    /**
     * Number of panels opened in the current attempt; reaching doors.length triggers the order
     * check.
     */
    public int solvedCount;
    /**
     * Direction code per panel: 1 slides up, 3 slides left, 4 slides right.
     */
    public int[] doorTypes;

    @Override
    public final void onScroll(ScrollDetector scrollDetector, TouchEvent event, float distanceX, float distanceY) {
        if (!scrollEnabled)
            return;

        if (pressedDoor >= 0 && !doorOpened[pressedDoor]) {
            DraggableSprite door = doors[pressedDoor];
            float destX = door.getInitialX();
            float destY = door.getInitialY();

            float len1 = Math.abs(distanceX);
            float len2 = Math.abs(distanceY);
            // The dominant axis decides the swipe: a mostly vertical swipe can only open type 1
            // panels, a mostly horizontal one types 3 and 4. Example: panel 3 is type 4, so a
            // swipe with distanceX 15 and distanceY 4 moves its target one width to the right.
            if (len1 < len2) {
                if (doorTypes[pressedDoor] == 1 && distanceY < 0)
                    destY = door.getInitialY() - door.getHeight();
            } else {
                if (doorTypes[pressedDoor] == 4 && distanceX > 0)
                    destX = door.getInitialX() + door.getWidth();
                else if (doorTypes[pressedDoor] == 3 && distanceX < 0)
                    destX = door.getInitialX() - door.getWidth();
            }

            // An unchanged target means the swipe did not match the panel's direction, so nothing
            // is recorded.
            if (destX != door.getInitialX() || destY != door.getInitialY()) {
                float dX = door.getX();
                float dY = door.getY();
                door.registerEntityModifier(new MoveModifier(0.25f, dX, destX, dY, destY));

                // Marking the panel opened stops further swipes on it for the rest of the attempt.
                doorOpened[pressedDoor] = true;
                solvedCount++;
                enteredOrder += pressedDoor;
            }
            if (solvedCount == doors.length) {
                scrollEnabled = false;
                // Each panel opens once per attempt, so enteredOrder has ten digits here and
                // endsWith amounts to an exact comparison.
                if (!enteredOrder.endsWith(solutionOrder)) {
                    // wrong order: close all doors again
                    for (int i = 0; i < doors.length; i++) {
                        // Each panel waits half a second, then slides back to its initial spot in
                        // 0.15 s.
                        doors[i].registerEntityModifier(new SequenceEntityModifier(
                                new ModifierActionListener2(this, 5),
                                new DelayModifier(0.5f),
                                new MoveModifier(0.15f, doors[i].getX(),
                                        doors[i].getInitialX(),
                                        doors[i].getY(),
                                        doors[i].getInitialY())));
                        doorOpened[i] = false;
                    }
                    solvedCount = 0;

                } else {
                    keySprite.setVisible(true);
                    keySprite.registerEntityModifier(new AlphaModifier(0.15f, 0, 1));
                }
                // The recorded order is cleared whether or not it was correct.
                enteredOrder = "";
            }
        }
    }

    @Override
    public final void loadScene() {
        levelName = "211";
        createDoor(174, 226, 256, 256, true);
        scrollDetector = new ScrollDetector(this);
        // Swipes shorter than 10 scaled pixels are not reported as scrolls.
        scrollDetector.setTriggerScrollMinimumDistance(10 * ScreenScale.scaleX);

        keySprite = new DraggableSprite(407, 168,
                loadAssetRegion("stage" + levelName + "/key.png"), nextZIndex());
        keySprite.setAlpha(0);
        keySprite.setVisible(false);
        addSprite(keySprite);

        {
            // initial positions
            Point doorPositions[] = new Point[10];
            {
                doorPositions[0] = new Point(256, 26);
                doorPositions[1] = new Point(25, 26);
                doorPositions[2] = new Point(154, 26);
                doorPositions[3] = new Point(326, 213);

                doorPositions[4] = new Point(25, 212);
                doorPositions[5] = new Point(326, 352);
                doorPositions[6] = new Point(25, 333);
                doorPositions[7] = new Point(407, 27);

                doorPositions[8] = new Point(104, 333);
                doorPositions[9] = new Point(407, 162);
            }
            doorTypes = new int[]{1, 3, 1, 4, 3, 4, 3, 4, 4, 4};
            doorOpened = new boolean[10];
            doors = new DraggableSprite[10];
            for (int i = 0; i < doors.length; i++) {
                doors[i] = new DraggableSprite(
                        doorPositions[i].x, doorPositions[i].y,
                        loadAssetRegion("stage" + levelName + "/doors/" + (10 - i) + ".jpg"), nextZIndex());
                addSprite(doors[i]);
            }

            enteredOrder = "";
            // Panels must be opened in ascending index order.
            solutionOrder = "0123456789";
            scrollEnabled = true;
        }

        super.loadScene();
    }
}
