/*
 * Runs a stage in which the player must strike a wandering ghost with lightning. The ghost sprite
 * drifts gently inside a container entity, driven by a repeating timer. Each tap on the ghost with
 * the cross selected moves the container to one of five preset spots. The hidden lightning button
 * works only while the container rests on the target spot, for about half a second before the
 * ghost moves away by itself. Launching lightning flickers the ghost for two seconds, hides it and
 * opens the doors; isAnimating and isGameOver gate the touches throughout.
 */
package com.velnenix.escapeaction.scenes.stages;

import android.graphics.PointF;

import com.velnenix.escapeaction.objects.StageSprite;
import com.velnenix.escapeaction.objects.UnseenButton;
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
import org.anddev.andengine.entity.modifier.DelayModifier;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.LoopEntityModifier;
import org.anddev.andengine.entity.modifier.MoveModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.util.modifier.IModifier;
import org.anddev.andengine.util.modifier.ease.EaseBackOut;
import org.anddev.andengine.util.modifier.ease.EaseSineInOut;

public class Stage51 extends TopRoom {

    /**
     * The floating timer checks this on every tick; launching lightning clears it so the ghost
     * stops drifting.
     */
    private boolean isGhostFloatingMovementEnabled;
    private StageSprite ghost;
    private Entity ghostContainer;
    private UnseenButton launchLightningsBtn;
    private StageSprite cross;
    private StageSprite crossSideView;
    private StageSprite lightningRed;
    private StageSprite lightningWhite;
    private StageSprite lightningBlue;

    private Random random;
    private PointF[] ghostPositions; // Positions to move ghost to
    private int ghostCurrPosIndex; // Index of the ghost's current position
    private int ghostTargetPosIndex; // Index of the position at which the lightning can be launched

    /**
     * True while the container is moving or the lightning flicker is running; touches on the
     * button, the ghost and the cross are ignored during that time.
     */
    private boolean isAnimating;
    /**
     * Set when the container finishes moving onto ghostTargetPosIndex, and cleared when any move
     * starts or the lightning ends.
     */
    private boolean isLaunchLightningAvailable;

    /**
     * Set by passLevel so that no further puzzle touches are handled.
     */
    private boolean isGameOver = false;
    private int ghostNextPosIndex;

    public Stage51(final GameScene scene) {
        super(scene);
        mainScene.setVisible(true);
        mainScene.setIgnoreUpdate(false);
    }


    @Override
    protected void initRoom() {
        stageName = "51";
        initSides(155, 216, 256, 256);

        crossSideView = new StageSprite(355, 530, 118, 67, getSkin("stage" + stageName + "/cross_side_view.png", 128, 128), getDepth());
        crossSideView.setAlpha(0.6f);
        attachAndRegisterTouch(crossSideView);

        // The inventory copy of the cross starts hidden; the player collects it by tapping the
        // faded side-view sprite.
        cross = new StageSprite(0, 0, 72, 107, getSkin("stage" + stageName + "/cross.png", 128, 128), getDepth());
        cross.setVisible(false);
        attachAndRegisterTouch(cross);

        //  Ghost
        ghostContainer = new Entity(StagePosition.applyH(191), StagePosition.applyV(122));
        // The ghost sits at (0,0) inside this container. Jumps between spots move the container
        // while the floating drift moves the ghost itself, so the two modifiers never drive the
        // same coordinates.
        attachChild(ghostContainer);

        ghost = new StageSprite(0, 0, 221, 435, getSkin("stage" + stageName + "/ghost.png", 256, 512), getDepth());
        ghostContainer.attachChild(ghost);
        // The ghost is attached to the container rather than to the room, so only its touch area
        // is registered here.
        registerTouchArea(ghost);

        //  Lightning
        lightningRed = new StageSprite(15, 23, 183, 486, getSkin("stage" + stageName + "/lightning_red.png", 256, 512), getDepth());
        lightningRed.setVisible(false);
        attachChild(lightningRed);

        lightningBlue = new StageSprite(7, 25, 181, 493, getSkin("stage" + stageName + "/lightning_blue.png", 256, 512), getDepth());
        lightningBlue.setVisible(false);
        attachChild(lightningBlue);

        lightningWhite = new StageSprite(11, 25, 181, 493, getSkin("stage" + stageName + "/lightning_white.png", 256, 512), getDepth());
        lightningWhite.setVisible(false);
        attachChild(lightningWhite);

        // Invisible tap zone that fires the lightning when it is available.
        launchLightningsBtn = new UnseenButton(10, 470 + 5, 180, 110, getDepth());
        attachAndRegisterTouch(launchLightningsBtn);

        //  Other
        ghostPositions = new PointF[]{
                new PointF(193, 119),
                new PointF(259, 13),
                new PointF(83, -35),
                new PointF(293, 231),
                new PointF(-10, 175)
        };

        // The positions are unscaled and go through StagePosition when a move starts; index 0 lies
        // beside the container's start, which matches the initial ghostCurrPosIndex of 0, and
        // index 4 is the spot where lightning can strike.
        ghostTargetPosIndex = 4;
        random = new Random();

        startGhostFloatingMovement();

        super.initRoom();
    }

    @Override
    public boolean onAreaTouched(TouchEvent pSceneTouchEvent, Scene.ITouchArea pTouchArea,
                                 float pTouchAreaLocalX, float pTouchAreaLocalY) {
        try {
            // An open dialog blocks all room interaction, and the base class gets the touch next,
            // so its own handling takes priority over the puzzle.
            if (mainScene.isDialogShowed()) return false;
            if (super.onAreaTouched(pSceneTouchEvent, pTouchArea, pTouchAreaLocalX, pTouchAreaLocalY))
                return true;
            if (pSceneTouchEvent.isActionDown()) {
                // Nothing reacts while a move or the flicker is in progress, which also stops fast
                // taps from stacking several moves.
                if (!isAnimating && !isGameOver) {
                    // The button is checked by the touch's coordinates rather than by which touch
                    // area was hit, and it is checked before the ghost.
                    if (launchLightningsBtn.contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY()) && isLaunchLightningAvailable) {
                        launchLightning();
                        return true;
                    }

                    if (ghost.equals(pTouchArea)) {
                        // The ghost moves only when the cross is the selected inventory item.
                        if (isSelectedItem(cross)) {
                            SoundsEnum.CLICK.play();
                            moveGhostToNextPosition();
                            return true;
                        }
                    }

                    if (crossSideView.equals(pTouchArea)) {
                        // The side-view cross can be collected once and is then hidden.
                        if (!isInventoryItem(cross)) {
                            addItem(cross);
                            crossSideView.setVisible(false);
                            return true;
                        }
                    }
                }
            }
        } catch (Exception ignored) {
        }
        return false;
    }


    private void moveGhostToNextPosition() {
        // Picks a random spot; if it equals the current one, the index shifts by 3 modulo 5. For
        // example, rolling 2 again while at 2 gives 0, so the ghost always goes to a different
        // spot.
        ghostNextPosIndex = random.nextInt(ghostPositions.length);
        if (ghostNextPosIndex == ghostCurrPosIndex) {
            ghostNextPosIndex = (ghostNextPosIndex + 3) % ghostPositions.length;
        }
        PointF targetPosition = ghostPositions[ghostNextPosIndex];
        ghostCurrPosIndex = ghostNextPosIndex;
        // The 1.25 s move uses EaseBackOut, so the container overshoots the spot slightly before
        // settling.
        ghostContainer.registerEntityModifier(new MoveModifier(1.25f, ghostContainer.getX(),
                StagePosition.applyH(targetPosition.x),
                ghostContainer.getY(), StagePosition.applyV(targetPosition.y),
                new IEntityModifier.IEntityModifierListener() {
                    @Override
                    public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
                        // Every move closes the lightning window, including the automatic move
                        // away from the target spot.
                        isLaunchLightningAvailable = false;
                        isAnimating = true;
                    }

                    @Override
                    public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
                        // Reaching the target opens the lightning window. A 0.5 s delay on the
                        // ghost then moves it on, unless another animation has started or the
                        // ghost has already left. For example, a launched lightning sets
                        // isAnimating for its 2 s flicker, so the automatic move is skipped.
                        if (ghostCurrPosIndex == ghostTargetPosIndex) {
                            isLaunchLightningAvailable = true;
                            ghost.registerEntityModifier(
                                    new DelayModifier(0.5f, new EntityModifierListenerAdapter() {
                                        @Override
                                        public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
                                            if (!isAnimating && ghostCurrPosIndex == ghostTargetPosIndex)
                                                moveGhostToNextPosition();
                                        }
                                    })
                            );
                        }
                        // Cleared after the delay is registered; the delay callback runs later, so
                        // it sees false unless something else has started in between.
                        isAnimating = false;
                    }
                },
                EaseBackOut.getInstance()));
    }

    private void launchLightning() {
        lightningWhite.setVisible(true);
        lightningBlue.setVisible(true);
        lightningRed.setVisible(true);
        isGhostFloatingMovementEnabled = false;
        SoundsEnum.LIGHTNING_BOLD.play();
        // One flicker cycle fades alpha from 1 to 0.25 and back in 0.2 s, and 10 loops last 2 s.
        // The loop is registered on the ghost, so the ghost flickers while the three lightning
        // sprites stay fully shown.
        SequenceEntityModifier sequenceEntityModifier = new SequenceEntityModifier(new AlphaModifier(0.1f, 1f, 0.25f),
                new AlphaModifier(0.1f, 0.25f, 1f));
        LoopEntityModifier loopEntityModifier = new LoopEntityModifier(sequenceEntityModifier, 10, new EntityModifierListenerAdapter() {
            @Override
            public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
                isAnimating = true;
            }

            @Override
            public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
                // When the flicker ends, the lightning sprites and the ghost are hidden and the
                // doors open.
                isAnimating = false;
                isLaunchLightningAvailable = false;
                lightningBlue.setVisible(false);
                lightningWhite.setVisible(false);
                lightningRed.setVisible(false);
                ghost.setVisible(false);
                openDoors();
            }
        });
        ghost.registerEntityModifier(loopEntityModifier);
    }

    private void startGhostFloatingMovement() {
        isGhostFloatingMovementEnabled = true;
        // A zero-length move that the timer below restarts with new targets. The timer waits until
        // it reports finished before each new step, so steps never overlap; the first step comes
        // after its initial 1 s.
        final ReusableMoveModifier ghostMoveModifier = new ReusableMoveModifier(1, ghost.getX(), ghost.getX(), ghost.getY(), ghost.getY(), EaseSineInOut.getInstance());
        ghost.registerEntityModifier(ghostMoveModifier);
        // Fires every 0.01 s and resets itself at the end of each tick, so it keeps polling even
        // after floating is disabled.
        mainScene.registerUpdateHandler(new TimerHandler(0.01f, new ITimerCallback() {
            final StageSprite floatingGhost = ghost;
            final Random random = new Random();
            // The bounds come from the ghost's local position inside the container, so the drift
            // stays within ±12 by ±15 scaled units of that point wherever the container is.
            final float initialX = ghost.getX();
            final float initialY = ghost.getY();
            final float maxDeltaX = StagePosition.applyH(12);
            final float maxDeltaY = StagePosition.applyV(15);
            float dx, dy, distance;
            float directionX = (Math.random() > 0.5) ? 1 : -1;
            float directionY = (Math.random() > 0.5) ? 1 : -1;
            float speed = StagePosition.applyH(5);
            boolean outOfBounds;

            @Override
            public void onTimePassed(TimerHandler pTimerHandler) {
                if (isGhostFloatingMovementEnabled && ghostMoveModifier.isFinished()) {
                    outOfBounds = false;
                    // Both directions flip on every step, so the ghost swings back and forth
                    // instead of wandering off.
                    directionX *= -1;
                    directionY *= -1;
                    // The horizontal step is 0.1 to 1.1 times applyH(7) and the vertical step is
                    // 0.5 to 1.5 times applyV(8), each signed by the current direction.
                    dx = (random.nextFloat() + 0.1f) * StagePosition.applyH(7) * directionX;
                    dy = (random.nextFloat() + 0.5f) * StagePosition.applyV(8) * directionY;

                    // A step that would cross a bound is cut to end exactly on it. With maxDeltaX
                    // 12, the ghost 8 right of its start and dx +6, dx becomes (12 − 8) × 1 = 4.
                    if (ghost.getX() + dx > initialX + maxDeltaX || ghost.getX() + dx < initialX - maxDeltaX) {
                        dx = (maxDeltaX - Math.abs(floatingGhost.getX() - initialX)) * Math.signum(dx);
                    }
                    if (ghost.getY() + dy > initialY + maxDeltaY || ghost.getY() + dy < initialY - maxDeltaY) {
                        dy = (maxDeltaY - Math.abs(floatingGhost.getY() - initialY)) * Math.signum(dy);
                    }

                    distance = (float) Math.sqrt(dx * dx + dy * dy);
                    // Duration is distance divided by speed, so every step moves at the same rate;
                    // a 3-by-4 step (distance 5) at speed 5 lasts 1 s.
                    ghostMoveModifier.restart(distance / speed, ghost.getX(), ghost.getX() + dx, ghost.getY(), ghost.getY() + dy);
                }
                pTimerHandler.reset();
            }
        }));
    }

    @Override
    public void passLevel() {
        // Besides the base pass, this hides the ghost and marks the game over, so later taps on
        // the button, the ghost or the cross do nothing.
        super.passLevel();
        ghost.hide();
        isGameOver = true;
    }
}
