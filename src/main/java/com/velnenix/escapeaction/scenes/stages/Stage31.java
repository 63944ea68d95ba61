/*
 * Runs a room solved by a chain of taps. The first tap on the cell shows its open door, the second
 * walks the lizard to the first point of coords, and four taps on the lizard then walk it along
 * the remaining points. After the fourth walk, a shake reported through Constants.IS_SHAKE makes a
 * second lizard carrying the key slide in. Tapping the key puts it in the inventory, and tapping
 * the door with the key selected passes the level. isCanTap is cleared while a walk or slide runs,
 * which blocks lizard and key taps until it ends.
 */
package com.velnenix.escapeaction.scenes.stages;

import com.velnenix.escapeaction.objects.StageObject;
import com.velnenix.escapeaction.objects.StageSprite;
import com.velnenix.escapeaction.scenes.GameScene;
import com.velnenix.escapeaction.scenes.TopRoom;
import com.velnenix.escapeaction.utils.StagePosition;
import com.velnenix.escapeaction.vo.Constants;
import com.velnenix.escapeaction.vo.enums.SoundsEnum;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.MoveModifier;
import org.anddev.andengine.entity.modifier.MoveXModifier;
import org.anddev.andengine.entity.modifier.RotationModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.util.modifier.IModifier;

public class Stage31 extends TopRoom {

    private StageSprite cell, cellDoor, lizardWithKey, key;
    private StageObject lizzard;

    /**
     * Cleared by the modifier listeners when a move starts and set again when it finishes.
     */
    private boolean isCanTap = true;
    /**
     * 0 means closed, 1 means the door is shown, and 2 means the lizard has been moved out; later
     * cell taps are ignored.
     */
    private int cellTap = 0;
    /**
     * Number of lizard walks started; it indexes coords, and the check in onAreaTouched stops it
     * at 4.
     */
    private int lizardTap = 0;
    private boolean isLizardAppeared = false;

    /**
     * Rotation reached at the end of the last walk, used as the start of the next turn.
     */
    private float previousAngle = 0;

    /**
     * Unscaled waypoints: walk n goes from coords[n] to coords[n+1], so five points give four
     * walks, and coords[0] is where the second cell tap leaves the lizard (X 399, Y 313).
     */
    private int[][] coords = new int[][]{
            {399, 313},
            {376, 103},
            {-5, 119},
            {110, 527},
            {486, 514}
    };

    public Stage31(GameScene mainScene) {
        super(mainScene);
        // Makes the game scene visible and lets it update while this room is active.
        mainScene.setVisible(true);
        mainScene.setIgnoreUpdate(false);
    }

    @Override
    protected void initRoom() {
        stageName = "31";

        initSides(136, 139, 256, 512);

        attachChild(cellDoor = new StageSprite(417, 302, 39, 50, getSkin("stage" + stageName + "/cell-door.png", 64, 64), getDepth()));
        // The open door stays hidden until the first cell tap.
        cellDoor.setVisible(false);
        // The lizard's texture has two tiles, which the listeners below loop at 100 ms each while
        // it moves.
        attachAndRegisterTouch(lizzard = new StageObject(333, 313, 80, 32, getTiledSkin("stage" + stageName + "/lizzard.png", 128, 128, 1, 2), 0, getDepth()));
        attachAndRegisterTouch(cell = new StageSprite(313, 161, 121, 243, getSkin("stage" + stageName + "/closed-cell.png", 128, 256), getDepth()));
        attachChild(lizardWithKey = new StageSprite(480, 505, 88, 22, getSkin("stage" + stageName + "/lizard-with-a-key.png", 128, 32), getDepth()));
        // The key is a child of lizardWithKey, placed at an offset from it, so it slides in with
        // that sprite. Its touch area is registered with the scene directly because the key is not
        // attached to the room.
        lizardWithKey.attachChild(key = new StageSprite(6, -17, 61, 47, getSkin("stage" + stageName + "/key.png", 64, 64), getDepth()));
        mainScene.registerTouchArea(key);

        super.initRoom();
    }

    @Override
    protected void showRoom() {
        super.showRoom();
    }

    /**
     * Set by passLevel; after that, the key-carrying lizard can no longer be triggered.
     */
    private boolean isGameOver = false;
    @Override
    public void onEnterFrame() {
        super.onEnterFrame();
        try {
            // This runs once: it needs all four walks, a shake and no earlier appearance. The
            // one-second slide to X 374 clears isCanTap, so the key cannot be taken during the
            // slide.
            if (!isGameOver && Constants.IS_SHAKE && !isLizardAppeared && lizardTap == 4) {
                isLizardAppeared = true;
                lizardWithKey.registerEntityModifier(new MoveXModifier(1, lizardWithKey.getX(), StagePosition.applyH(374), new IEntityModifier.IEntityModifierListener() {
                    @Override
                    public void onModifierStarted(IModifier<IEntity> iModifier, IEntity iEntity) {
                        lizzard.animate(new long[] { 100, 100 }, true);
                        isCanTap = false;
                    }

                    @Override
                    public void onModifierFinished(IModifier<IEntity> iModifier, IEntity iEntity) {
                        lizzard.stopAnimation();
                        isCanTap = true;
                    }
                }));
            }
        } catch (Exception e) {}
    }

    @Override
    public boolean onAreaTouched(TouchEvent pSceneTouchEvent, Scene.ITouchArea pTouchArea, float pTouchAreaLocalX, float pTouchAreaLocalY) {
        try {

            // While a dialog is shown, touches are left unhandled.
            if(mainScene.isDialogShowed()) {
                return false;
            }

            // The base room gets each touch first; the room's objects are checked only if it
            // declines.
            if (super.onAreaTouched(pSceneTouchEvent, pTouchArea, pTouchAreaLocalX, pTouchAreaLocalY)) {
                return true;
            }

            if (pSceneTouchEvent.isActionDown()) {
                if (cell.equals(pTouchArea)) {
                    // The first tap only reveals the open cell door.
                    if (cellTap == 0) {
                        SoundsEnum.SUCCESS.play();
                        cellTap++;
                        cellDoor.setVisible(true);
                        return true;
                    } else if (cellTap == 1) {
                        SoundsEnum.CLICK.play();
                        cellTap++;
                        // The second tap walks the lizard sideways to X 399, the first waypoint,
                        // over one second.
                        lizzard.registerEntityModifier(new MoveXModifier(1, lizzard.getX(), StagePosition.applyH(399), new IEntityModifier.IEntityModifierListener() {

                            @Override
                            public void onModifierStarted(IModifier<IEntity> iModifier, IEntity iEntity) {
                                lizzard.animate(new long[] { 100, 100 }, true);
                                isCanTap = false;
                            }

                            @Override
                            public void onModifierFinished(IModifier<IEntity> iModifier, IEntity iEntity) {
                                lizzard.stopAnimation();
                                isCanTap = true;
                            }
                        }));
                        return true;
                    } else {
                        return false;
                    }

                } else if (lizzard.equals(pTouchArea)) {
                    // lizardTap < 4 keeps lizardTap + 1 inside coords, and cellTap ≥ 2 means the
                    // lizard is already out of the cell.
                    if (cellTap >= 2 && isCanTap && lizardTap < 4) {
                        SoundsEnum.CLICK.play();
                        int nextY = coords[lizardTap + 1][1], currentY = coords[lizardTap][1];
                        // Example for the first walk, from (399, 313) to (376, 103): atan2(−210,
                        // −23) ≈ −96.3°, which the check below turns into 83.7°; after this
                        // folding every angle lies in (−90, 90].
                        float angle = (float) Math.toDegrees(Math.atan2(nextY - currentY, coords[lizardTap + 1][0] - coords[lizardTap][0]));
                        // Keep the lizard from being drawn upside down
                        if (!(angle > -90)) {
                            angle += 180;
                        } else if (angle > 90) {
                            angle -= 180;
                        }
                        // A final copy for the listener, so previousAngle is updated only when the
                        // move finishes.
                        final float newAngle = angle;
                        // A 0.1 s turn from previousAngle runs first, then a one-second move
                        // between the scaled waypoints; the listener belongs to the move, so the
                        // tap lock starts with the move rather than with the turn.
                        lizzard.registerEntityModifier(
                                new SequenceEntityModifier(
                                        new RotationModifier(0.1f, previousAngle, angle),
                                        new MoveModifier(1,
                                                StagePosition.applyH(coords[lizardTap][0]),
                                                StagePosition.applyH(coords[lizardTap + 1][0]),
                                                StagePosition.applyV(coords[lizardTap][1]),
                                                StagePosition.applyV(coords[lizardTap + 1][1]),
                                                new IEntityModifier.IEntityModifierListener() {
                                                    @Override
                                                    public void onModifierStarted(IModifier<IEntity> iModifier, IEntity iEntity) {
                                                        lizzard.animate(new long[] { 100, 100 }, true);
                                                        isCanTap = false;
                                                    }

                                                    @Override
                                                    public void onModifierFinished(IModifier<IEntity> iModifier, IEntity iEntity) {
                                                        lizzard.stopAnimation();
                                                        isCanTap = true;
                                                        previousAngle = newAngle;
                                                    }
                                                }
                                        )
                                )
                        );
                        // The counter goes up at the tap, before the walk ends, so onEnterFrame
                        // can see 4 while the last walk is still running.
                        lizardTap++;
                        return true;
                    } else {
                        return false;
                    }

                } else if (key.equals(pTouchArea)) {
                    // The key can be taken only once, and not while a slide or walk holds isCanTap
                    // false.
                    if (!isInventoryItem(key) && isCanTap) {

                        // The key is detached from the lizard, attached to the room with its touch
                        // area registered, resized to a scaled 80 by 80, and handed to addItem.
                        lizardWithKey.detachChild(key);

                        attachAndRegisterTouch(key);
                        key.setSize(StagePosition.applyH(80), StagePosition.applyV(80));

                        addItem(key);
                        return true;
                    } else {
                        return false;
                    }

                } else if (door.equals(pTouchArea)) {
                    // Passing needs the key selected in the inventory, and the key is removed
                    // after passLevel runs.
                    if (isSelectedItem(key)) {
                        passLevel();
                        removeSelectedItem();
                        return true;
                    } else {
                        return false;
                    }
                } else {
                    return false;
                }
            } else {
                return false;
            }
        } catch (Exception e){}
        return false;
    }

    @Override
    public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
        try {
            if (pSceneTouchEvent.isActionUp()) {

            }
        } catch (Exception e) {}
        return super.onSceneTouchEvent(pScene, pSceneTouchEvent);
    }

    @Override
    public void passLevel() {
        // Opens the doors directly and sets isGameOver, which stops the shake check in
        // onEnterFrame.
        openDoors();
        isGameOver = true;
    }

}
