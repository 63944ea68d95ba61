/*
 * Runs a puzzle of ten floating scrolls in two rows of five, each toggled between two tiles by
 * tapping. After every toggle, scrollsCheck compares all tiles with goalStates; on a full match,
 * passLevel runs the base pass and then hideScrolls. Each scroll drifts through a TimerHandler
 * that keeps restarting a ReusableMoveModifier while the scroll's user data is true. hideScrolls
 * sets that data to false to stop the drift before animating the scrolls away, and scrollsHided
 * then blocks further taps once an exit animation ends.
 */
package com.velnenix.escapeaction.scenes.stages;

import android.graphics.PointF;

import com.velnenix.escapeaction.objects.StageObject;
import com.velnenix.escapeaction.scenes.GameScene;
import com.velnenix.escapeaction.scenes.TopRoom;
import com.velnenix.escapeaction.utils.EntityModifierListenerAdapter;
import com.velnenix.escapeaction.utils.ReusableMoveModifier;
import com.velnenix.escapeaction.utils.StagePosition;
import com.velnenix.escapeaction.vo.enums.SoundsEnum;

import java.util.Random;

import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.AlphaModifier;
import org.anddev.andengine.entity.modifier.MoveModifier;
import org.anddev.andengine.entity.modifier.ParallelEntityModifier;
import org.anddev.andengine.entity.modifier.ScaleModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.util.modifier.IModifier;
import org.anddev.andengine.util.modifier.ease.EaseBackOut;
import org.anddev.andengine.util.modifier.ease.EaseSineInOut;

public class Stage62 extends TopRoom {
    /**
     * Target tile per scroll, in the same order as the scrolls array: indices 0 to 4 are the upper
     * row and 5 to 9 the lower row. All scrolls start on tile 1, so the scrolls at indices 0, 2,
     * 5, 7 and 9 must each be tapped an odd number of times.
     */
    private int[] goalStates = {0, 1, 0, 1, 1, 0, 1, 0, 1, 0};

    private StageObject[] scrolls;
    /**
     * Point that the scrolls on tile 0 fly to when the puzzle is solved.
     */
    private PointF scrollsFinalPosition = new PointF(StagePosition.applyH(204), StagePosition.applyV(180));
    /**
     * Set only when a flying scroll finishes its exit animation; from then on, taps no longer
     * toggle scrolls.
     */
    private boolean scrollsHided;

    public Stage62(GameScene scene) {
        super(scene);
        mainScene.setVisible(true);
        mainScene.setIgnoreUpdate(false);
    }

    @Override
    protected void initRoom() {
        stageName = "62";
        initSides(135, 112, 256, 256);

        TiledTextureRegion scrollTexture = getTiledSkin("stage" + stageName + "/scroll.png", 256, 128, 2, 1);

        // Each scroll after the first gets a deep copy of the texture, so its tile index can
        // change on its own.
        scrolls = new StageObject[]{
                new StageObject(12, 141, scrollTexture, 1, getDepth()),
                new StageObject(107, 141, scrollTexture.deepCopy(), 1, getDepth()),
                new StageObject(201, 141, scrollTexture.deepCopy(), 1, getDepth()),
                new StageObject(296, 141, scrollTexture.deepCopy(), 1, getDepth()),
                new StageObject(390, 141, scrollTexture.deepCopy(), 1, getDepth()),

                new StageObject(12, 247, scrollTexture.deepCopy(), 1, getDepth()),
                new StageObject(107, 247, scrollTexture.deepCopy(), 1, getDepth()),
                new StageObject(201, 247, scrollTexture.deepCopy(), 1, getDepth()),
                new StageObject(296, 247, scrollTexture.deepCopy(), 1, getDepth()),
                new StageObject(390, 247, scrollTexture.deepCopy(), 1, getDepth()),

        };

        for (StageObject scroll : scrolls) {
            // Centering the scale makes the exit grow and shrink happen around the middle of each
            // scroll.
            scroll.setScaleCenter(scroll.getWidth() / 2, scroll.getHeight() / 2);
            attachAndRegisterTouch(scroll);
            startFloatingMovement(scroll);
        }

        super.initRoom();
    }

    @Override
    public void onEnterFrame() {
        super.onEnterFrame();
    }

    @Override
    public boolean onAreaTouched(TouchEvent event, Scene.ITouchArea touchArea, float pX, float pY) {
        try {
            if (mainScene.isDialogShowed()) {
                return false;
            }

            if (super.onAreaTouched(event, touchArea, pX, pY)) {
                return true;
            }

            if (event.isActionDown() && !scrollsHided) {
                for (StageObject object : scrolls) {
                    if (object.equals(touchArea)) {
                        SoundsEnum.CLICK.play();
                        int v = object.getCurrentTileIndex();
                        // Toggles between tile 0 and tile 1; any tile other than 1 becomes 1.
                        object.setCurrentTileIndex((v == 1) ? 0 : 1);
                        scrollsCheck();
                        return true;
                    }
                }
            }
        } catch (Exception e) {
        }
        return false;
    }

    private void scrollsCheck() {
        // Returns at the first mismatch, so passLevel runs only when all ten tiles equal
        // goalStates. The loop is bounded by scrolls.length, so goalStates needs at least as many
        // entries.
        for (int i = 0; i < scrolls.length; i++) {
            if (scrolls[i].getCurrentTileIndex() != goalStates[i]) {
                return;
            }
        }
        passLevel();
    }

    private void hideScrolls() {
        for (int i = 0; i < scrolls.length; i++) {
            final StageObject scroll = scrolls[i];
            // False stops the floating timer of this scroll on its next tick, so the drift
            // modifier does not fight the exit move.
            scroll.setUserData(false);

            if (scroll.getCurrentTileIndex() == 1) {
                // Scrolls on tile 1 just fade out over half a second.
                scroll.registerEntityModifier(new AlphaModifier(0.5f, 1, 0));
            } else {
                // Scrolls on tile 0 grow to 1.2 while moving to scrollsFinalPosition for one
                // second, then shrink to zero and fade for one second. Each finish sets
                // scrollsHided, so the first one to end blocks taps.
                scroll.registerEntityModifier(new SequenceEntityModifier(new EntityModifierListenerAdapter() {
                    @Override
                    public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
                        scrollsHided = true;
                    }
                },
                        new ParallelEntityModifier(
                                new ScaleModifier(1, 1, 1.2f),
                                new MoveModifier(1, scroll.getX(), scrollsFinalPosition.x,
                                        scroll.getY(), scrollsFinalPosition.y, EaseBackOut.getInstance())
                        ),
                        new ParallelEntityModifier(
                                new ScaleModifier(1, 1.2f, 0),
                                new AlphaModifier(1, 1, 0)
                        )
                )
                );
            }
        }
    }

    @Override
    public void passLevel() {
        // The base pass runs first, then the scrolls are animated away.
        super.passLevel();
        hideScrolls();
    }

    private void startFloatingMovement(final Entity entity){
        // True keeps the floating loop running until hideScrolls turns it off.
        entity.setUserData(true);
        // Starts as a one-second move that covers no distance, so the first tick after it ends
        // picks the first real leg.
        final ReusableMoveModifier moveModifier = new ReusableMoveModifier(1, entity.getX(), entity.getX(), entity.getY(), entity.getY(), EaseSineInOut.getInstance());
        entity.registerEntityModifier(moveModifier);

        // The 0.01 s timer is rearmed by reset at the end of each tick. Returning early when
        // floating is off skips the reset, which ends the loop.
        entity.registerUpdateHandler(new TimerHandler(0.01f, new ITimerCallback() {
            final Entity floatingEntity = entity;

            final Random random = new Random();

            final float initialX = entity.getX();
            final float initialY = entity.getY();

            final float maxDeltaX = StagePosition.applyH(9);
            final float maxDeltaY = StagePosition.applyV(12);

            float dx;
            float dy;

            // Random starting direction per axis; each new leg flips both directions, so the
            // scroll swings back and forth.
            float directionX = Math.random() > 0.5 ? 1 : -1;
            float directionY = Math.random() > 0.5 ? 1 : -1;

            float distance;
            float speed = 1;

            boolean outOfBounds;

            @Override
            public void onTimePassed(TimerHandler pTimerHandler) {
                if (!(Boolean)entity.getUserData()) {
                    entity.unregisterEntityModifier(moveModifier);
                    return;
                }

                if (moveModifier.isFinished()) {
                    // Legs run at applyH(4) units per second; the duration below is the distance
                    // divided by this speed.
                    speed = StagePosition.applyH(4);
                    outOfBounds = false;
                    directionX *= -1;
                    directionY *= -1;

                    // Leg length before clamping: x is 7 units times a factor in [0.1, 1.1), and y
                    // is 8 units times a factor in [0.5, 1.5), both scaled.
                    this.dx = StagePosition.applyH(7) * (random.nextFloat() + 0.1f) * directionX;
                    this.dy = StagePosition.applyV(8) * (random.nextFloat() + 0.5f) * directionY;

                    // Keep the entity within the allowed offset from its initial position
                    if (floatingEntity.getX() + dx > initialX + maxDeltaX ||
                            floatingEntity.getX() + dx < initialX - maxDeltaX) {
                        // The clamp shortens the leg so it ends exactly on the boundary. Example
                        // at a scale of 1: maxDeltaX is 9, the current offset is +5, and dx of +6
                        // would reach +11, so dx becomes (9 − 5) × 1 = 4 and the leg ends at +9.
                        dx = (maxDeltaX - Math.abs(floatingEntity.getX() - initialX)) * Math.signum(dx);
                    }

                    if (floatingEntity.getY() + dy > initialY + maxDeltaY ||
                            floatingEntity.getY() + dy < initialY - maxDeltaY) {
                        dy = (maxDeltaY - Math.abs(floatingEntity.getY() - initialY)) * Math.signum(dy);
                    }

                    // Example at a scale of 1: dx 3 and dy 4 give a distance of 5, so the leg
                    // lasts 5 / 4 = 1.25 seconds.
                    distance = (float) Math.sqrt(dx*dx + dy*dy);
                    moveModifier.restart(distance / speed, floatingEntity.getX(), floatingEntity.getX() + dx, floatingEntity.getY(), floatingEntity.getY() + dy);
                }
                // Rearms the timer for the next tick.
                pTimerHandler.reset();
            }
        }));
    }

}
