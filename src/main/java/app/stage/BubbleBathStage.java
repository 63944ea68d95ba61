/*
 * Runs a bubble-popping puzzle in a bath. loadScene builds 21 bubble slots at random x positions
 * on one start height, attaching them after the bath and before its front piece. onIdle starts
 * them rising once the screen scale is ready, each after a staggered delay, and arms a timer for
 * after the last one has gone. Popping a bubble plays its burst animation and advances
 * patternIndex only while the slot indices follow pattern; completing the pattern opens the door.
 */
package app.stage;

import android.graphics.Point;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Random;

import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.DelayModifier;
import org.anddev.andengine.entity.modifier.MoveYModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

import app.dispatch4.DispatchWrapper;
import app.display.ScreenScale;
import app.game.GameScene;
import app.game.LevelScene;
import app.sound.SoundBank;
import app.text.DraggableSprite;

public class BubbleBathStage extends LevelScene {

    /**
     * Per-slot values passed to each StageSlot; loadScene fills 21 of them, matching bubbleCount.
     */
    public int[] bubbleTypes;
    public Point[] bubbleSizes;
    public ArrayList bubbles;
    public DraggableSprite bath, bathFront;
    public int bubbleCount = 7;

    public int minX = 58;
    public int maxX = 295;

    public float minDelay = 5f;
    public float maxDelay = 10f;
    public float delayStep = 0.5f;   

    /**
     * Stays true until the first onIdle call with the screen ready, so dropBubbles runs only once.
     */
    public boolean started = true;
    public Random random;

    /**
     * Required order of slot index values for successive pops; patternIndex counts the correct
     * pops so far, and -1 marks a failed attempt.
     */
    public final int[] pattern = {0, 1, 2, 3, 2, 1, 0};
    public int patternIndex = 0;
    
    public float startY = 447f;

    public BubbleBathStage(GameScene game) {
        super(game);
    }

    @Override
    public final void loadScene() {
        levelName = "101";
        createDoor(183f, 100f, 256, 512, false);

        random = new Random();

        bath = new DraggableSprite(15, 391, 830f / 2f, 400f / 2f, loadRegion(512, 256, "stage" + levelName + "/bath.png"), nextZIndex());
        attachEntity(bath);

        TextureRegion bubbleRegion = loadRegion(128, 128, "stage" + levelName + "/bubble.png");
        TiledTextureRegion bubbleAnimationRegion = loadTiledRegion("stage" + levelName + "/bubbleAnimation.png", 1024, 512, 3, 2);

        bubbles = new ArrayList();
        minX = 58;
        maxX = 295;
        bubbleSizes = new Point[]{new Point(95, 93), new Point(80, 78), new Point(60, 58), new Point(45, 44)};
        bubbleTypes = new int[]{0, 1, 2, 3,
                    2, 1, 0,
                    0, 1, 2,
                    3, 2, 1,
                    0, 0, 1, 2, 3, 2, 1, 0};
        bubbleCount = 21;
        startY = 447f;

        for (int i = 0; i < bubbleCount; i++) {
            // x comes from nextInt(237) + 58, so it lies between 58 and 294; bubbleTypes[i] must
            // exist for every i below bubbleCount.
            bubbles.add(new StageSlot(this, random.nextInt(maxX - minX) + minX, startY, bubbleTypes[i], bubbleRegion.deepCopy(), bubbleAnimationRegion.deepCopy(), nextZIndex()));
            // Attaches the slot that was just added, which is the last element.
            attachEntity((IEntity) bubbles.get(bubbles.size() - 1));
        }

        minDelay = 5f;
        maxDelay = 10f;
        delayStep = 0.5f;

        // Attached after all bubbles, so the front piece follows them in the child order.
        bathFront = new DraggableSprite(15, 431, 830f / 2f, 158f, loadRegion(512, 256, "stage" + levelName + "/bath_front.png"), nextZIndex());
        attachEntity(bathFront);
        
        super.loadScene();
    }

    @Override
    public final void solve() {
        fadeOutDoor();
    }

    /**
     * Gives each slot its touch area, a start delay of delayStep times its list position and a
     * rise lasting minDelay to maxDelay seconds, then arms a one-shot timer.
     */
    public final void dropBubbles() {
        Iterator iter = bubbles.iterator();
        while (iter.hasNext()) {
            StageSlot sl = (StageSlot) iter.next();

            // A slot only becomes touchable once it starts dropping; popping it unregisters the
            // area again.
            registerArea(sl.frame);

            // nextFloat is in [0, 1), so with 5 and 10 the rise takes from 5 to just under 10
            // seconds.
            float dropTime = minDelay + ((maxDelay - minDelay) * random.nextFloat());

            // Bubbles start one after another and rise out of the top of the screen.
            SequenceEntityModifier se = new SequenceEntityModifier(
                    new DelayModifier(delayStep * bubbles.indexOf(sl)),
                    new MoveYModifier(dropTime, sl.getY(), -sl.frame.getHeight(),
                    new RespawnListener(this, sl)));
            sl.registerEntityModifier(se);
        }

        // Time by which the last bubble has finished: it starts at 0.5 × 20 = 10 seconds and rises
        // for under 10 more, so with 21 bubbles cbTime is 10 + 10 = 20 seconds.
        float cbTime = maxDelay + (delayStep * (bubbles.size() - 1));

        // autoReset is false, so the timer fires once and then calls the DispatchWrapper built
        // with this stage and 3.
        TimerHandler t = new TimerHandler(cbTime, false, new DispatchWrapper(this, 3));
        game.registerUpdateHandler(t);
    }

    @Override
    public final void onIdle() {
        try {
            // Waits until ScreenScale.ready is set, then starts the bubbles exactly once.
            if (ScreenScale.ready) {
                if (started) {
                    started = false;
                    dropBubbles();
                }
            }
        } catch (Exception e) {
        }
    }

    @Override
    public final boolean onAreaTouched(TouchEvent pSceneTouchEvent, Scene.ITouchArea pTouchArea, float pTouchAreaLocalX, float pTouchAreaLocalY) {
        try {
            if(game.locked){
                return false;
            }
            if (super.onAreaTouched(pSceneTouchEvent, pTouchArea, pTouchAreaLocalX, pTouchAreaLocalY)) {
                return true;
            } else if (pSceneTouchEvent.isActionDown()) {
                StageSlot sl;
                Iterator iter = bubbles.iterator();
                while (iter.hasNext()) {
                    sl = (StageSlot) iter.next();
                    if (sl.frame.equals(pTouchArea)) {
                        SoundBank.soundV.play();
                        // Swaps the still bubble for its burst tiles and removes its touch area,
                        // so a popped bubble cannot count twice.
                        sl.frame.setVisible(false);
                        sl.tiles.setVisible(true);
                        sl.stage.unregisterArea(sl.frame);
                        // Plays the burst frames at 50 ms each without looping;
                        // AnimationEndListener2 receives the slot when the animation ends.
                        sl.tiles.animate(50, false, new AnimationEndListener2(sl));

                        // Example: with pattern 0,1,2,3,2,1,0, popping slots with index 0 and then
                        // 1 moves patternIndex to 2; a slot with index 3 next sets it to -1, and
                        // the check below then skips every later pop.
                        int p = sl.index;

                        // Bubbles must be popped in pattern order; a wrong one ends the attempt.
                        if (patternIndex != -1 && patternIndex < pattern.length) {
                            if (pattern[patternIndex] == p) {
                                patternIndex++;
                                if (patternIndex == pattern.length) {
                                    fadeOutDoor();
                                }
                            } else {
                                patternIndex = -1;
                            }
                        }
                        // Any touched bubble consumes the touch, whether or not it matched the
                        // pattern.
                        return true;
                    }
                }
            }
        } catch (Exception e) {
        }
        return false;
    }
}
