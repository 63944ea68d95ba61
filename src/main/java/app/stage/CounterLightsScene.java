/*
 * Shows five hidden lights above a slider that loops along a scripted path, and lights them one by
 * one while the scene is active. onIdle reads the active, stepBusy and reset flags. While active
 * and not busy, it reveals the next light and sets stepBusy; once inactive, it hides every light
 * and rewinds lightIndex a single time. Nothing in this file sets active or clears stepBusy or
 * reset; loadStage hands a StepSequenceListener built on this scene to the slider's sequence.
 * Revealing the fifth light solves the stage.
 */
package app.stage;

import java.util.ArrayList;
import java.util.Iterator;

import app.game.GameScene;
import app.game.LevelScene;
import app.screen.ScreenScale;
import app.sound.SoundBank;
import app.text.DraggableSprite;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.LoopEntityModifier;
import org.anddev.andengine.entity.modifier.MoveModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class CounterLightsScene extends LevelScene {
    /**
     * Light sprites in left-to-right order; lightIndex points at the next one to reveal.
     */
    public ArrayList lights;
    public DraggableSprite slider;
    public boolean active = false;
    /**
     * Set when a light is revealed, so each idle call adds at most one light until the flag is
     * cleared elsewhere.
     */
    public boolean stepBusy = false;
    public int lightIndex = 0;
    /**
     * Marks that the hide-and-rewind has already run, so an inactive scene does not re-hide the
     * lights on every idle call.
     */
    public boolean reset = false;
    /**
     * Once true, it stops onIdle entirely, so lightIndex never passes 5 and lights.get is never
     * called with index 5.
     */
    public boolean finished4 = false;

    public CounterLightsScene(GameScene parent) {
        super(parent);
        game.setVisible(true);
        game.setIgnoreUpdate(false);
    }

    @Override
    public final void onSolved() {
        // Fades the door and sets finished4, which freezes onIdle so the lit lights stay visible.
        fadeOutDoor();
        finished4 = true;
    }

    @Override
    public final void onIdle() {
        try {
            // Nothing runs until ScreenScale reports ready, the same scale values loadStage uses
            // for the slider path.
            if (finished4 || !ScreenScale.ready) {
                return;
            }
            if (active) {
                if (!stepBusy) {
                    stepBusy = true;
                    SoundBank.placeSound.play();
                    ((DraggableSprite) lights.get(lightIndex)).setVisible(true);
                    ++lightIndex;
                    // Indices 0 to 4 are revealed first; after the fifth increment lightIndex is 5
                    // and the stage is solved.
                    if (lightIndex == 5) {
                        onSolved();
                    }
                }
            } else if (!reset) {
                // Rewinding sets lightIndex to 0, so a run interrupted after, say, three lights
                // starts again from the first light.
                reset = true;
                lightIndex = 0;
                Iterator it = lights.iterator();
                while (it.hasNext()) {
                    ((DraggableSprite) it.next()).setVisible(false);
                }
            }
        } catch (Exception e) {
        }

    }

    @Override
    public final boolean onAreaTouched(TouchEvent touchEvent, Scene.ITouchArea pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
        try {
            if (this.game.paused) {
                return false;
            }
            // Touch areas are ignored while the game is paused; otherwise the superclass decides.
            return super.onAreaTouched(touchEvent, pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public final boolean onSceneTouchEvent(Scene scene, TouchEvent touchEvent) {
        try {
            touchEvent.isActionUp();
        } catch (Exception e) {
        }
        return super.onSceneTouchEvent(scene, touchEvent);
    }

    @Override
    public final void loadStage() {
        levelName = "56";
        createDoor(148.0F, 137.0F, 256, 512, false);
        // The first light uses this region directly and the other four get deep copies, so each
        // sprite has its own region object.
        TextureRegion lightTex = loadRegion(64, 64, new StringBuilder("stage").append(levelName).append("/counter-lights.png").toString());
        lights = new ArrayList();
        lights.add(new DraggableSprite(149.0F, 92.0F, 46.0F, 46.0F, lightTex, nextZIndex()));
        lights.add(new DraggableSprite(182.0F, 91.0F, 46.0F, 46.0F, lightTex.deepCopy(), nextZIndex()));
        lights.add(new DraggableSprite(215.0F, 91.0F, 46.0F, 46.0F, lightTex.deepCopy(), nextZIndex()));
        lights.add(new DraggableSprite(248.0F, 91.0F, 46.0F, 46.0F, lightTex.deepCopy(), nextZIndex()));
        lights.add(new DraggableSprite(279.0F, 92.0F, 46.0F, 46.0F, lightTex.deepCopy(), nextZIndex()));
        Iterator it = lights.iterator();
        while (it.hasNext()) {
            DraggableSprite lightSprite = (DraggableSprite) it.next();
            attachEntity(lightSprite);
            lightSprite.setVisible(false);
        }
        TextureRegion sliderTex = loadRegion(64, 64, new StringBuilder("stage").append(levelName).append("/slider-button.png").toString());
        // Placed at (-100, -100) so it sits outside the view until the first move step sets its
        // position.
        slider = new DraggableSprite(-100.0F, -100.0F, 48.0F, 52.0F, sliderTex, nextZIndex());
        attachEntity(slider);
        StepSequenceListener onStepSequenceFinished = new StepSequenceListener(this);
        // Twenty-six steps in units scaled by ScreenScale. First comes a 5 s glide from x -48 to
        // 276 at y 51. Then twenty-four 0.1 s hops each move x right by 2 to 8 while y swings
        // above and below 51, widest between x 333 and 369 (y from -21 to 120) and narrowing back
        // to 53 and 51. Last is a 1 s run to x 480.
        IEntityModifier[] steps = new IEntityModifier[26];
        steps[0] = new MoveModifier(5.0F, -48.0F * ScreenScale.scaleX, 276.0F * ScreenScale.scaleX, 51.0F * ScreenScale.scaleY, 51.0F * ScreenScale.scaleY);
        steps[1] = new MoveModifier(0.1F, 276.0F * ScreenScale.scaleX, 280.0F * ScreenScale.scaleX, 51.0F * ScreenScale.scaleY, 47.0F * ScreenScale.scaleY);
        steps[2] = new MoveModifier(0.1F, 280.0F * ScreenScale.scaleX, 288.0F * ScreenScale.scaleX, 47.0F * ScreenScale.scaleY, 57.0F * ScreenScale.scaleY);
        steps[3] = new MoveModifier(0.1F, 288.0F * ScreenScale.scaleX, 295.0F * ScreenScale.scaleX, 57.0F * ScreenScale.scaleY, 38.0F * ScreenScale.scaleY);
        steps[4] = new MoveModifier(0.1F, 295.0F * ScreenScale.scaleX, 303.0F * ScreenScale.scaleX, 38.0F * ScreenScale.scaleY, 68.0F * ScreenScale.scaleY);
        steps[5] = new MoveModifier(0.1F, 303.0F * ScreenScale.scaleX, 309.0F * ScreenScale.scaleX, 68.0F * ScreenScale.scaleY, 70.0F * ScreenScale.scaleY);
        steps[6] = new MoveModifier(0.1F, 309.0F * ScreenScale.scaleX, 311.0F * ScreenScale.scaleX, 70.0F * ScreenScale.scaleY, 28.0F * ScreenScale.scaleY);
        steps[7] = new MoveModifier(0.1F, 311.0F * ScreenScale.scaleX, 318.0F * ScreenScale.scaleX, 28.0F * ScreenScale.scaleY, 85.0F * ScreenScale.scaleY);
        steps[8] = new MoveModifier(0.1F, 318.0F * ScreenScale.scaleX, 325.0F * ScreenScale.scaleX, 85.0F * ScreenScale.scaleY, 2.0F * ScreenScale.scaleY);
        steps[9] = new MoveModifier(0.1F, 325.0F * ScreenScale.scaleX, 333.0F * ScreenScale.scaleX, 2.0F * ScreenScale.scaleY, 108.0F * ScreenScale.scaleY);
        steps[10] = new MoveModifier(0.1F, 333.0F * ScreenScale.scaleX, 340.0F * ScreenScale.scaleX, 108.0F * ScreenScale.scaleY, -15.0F * ScreenScale.scaleY);
        steps[11] = new MoveModifier(0.1F, 340.0F * ScreenScale.scaleX, 347.0F * ScreenScale.scaleX, -15.0F * ScreenScale.scaleY, 120.0F * ScreenScale.scaleY);
        steps[12] = new MoveModifier(0.1F, 347.0F * ScreenScale.scaleX, 355.0F * ScreenScale.scaleX, 120.0F * ScreenScale.scaleY, -21.0F * ScreenScale.scaleY);
        steps[13] = new MoveModifier(0.1F, 355.0F * ScreenScale.scaleX, 362.0F * ScreenScale.scaleX, -21.0F * ScreenScale.scaleY, 113.0F * ScreenScale.scaleY);
        steps[14] = new MoveModifier(0.1F, 362.0F * ScreenScale.scaleX, 369.0F * ScreenScale.scaleX, 113.0F * ScreenScale.scaleY, -7.0F * ScreenScale.scaleY);
        steps[15] = new MoveModifier(0.1F, 369.0F * ScreenScale.scaleX, 377.0F * ScreenScale.scaleX, -7.0F * ScreenScale.scaleY, 94.0F * ScreenScale.scaleY);
        steps[16] = new MoveModifier(0.1F, 377.0F * ScreenScale.scaleX, 385.0F * ScreenScale.scaleX, 94.0F * ScreenScale.scaleY, 14.0F * ScreenScale.scaleY);
        steps[17] = new MoveModifier(0.1F, 385.0F * ScreenScale.scaleX, 391.0F * ScreenScale.scaleX, 14.0F * ScreenScale.scaleY, 75.0F * ScreenScale.scaleY);
        steps[18] = new MoveModifier(0.1F, 391.0F * ScreenScale.scaleX, 399.0F * ScreenScale.scaleX, 75.0F * ScreenScale.scaleY, 33.0F * ScreenScale.scaleY);
        steps[19] = new MoveModifier(0.1F, 399.0F * ScreenScale.scaleX, 407.0F * ScreenScale.scaleX, 33.0F * ScreenScale.scaleY, 62.0F * ScreenScale.scaleY);
        steps[20] = new MoveModifier(0.1F, 407.0F * ScreenScale.scaleX, 413.0F * ScreenScale.scaleX, 62.0F * ScreenScale.scaleY, 42.0F * ScreenScale.scaleY);
        steps[21] = new MoveModifier(0.1F, 413.0F * ScreenScale.scaleX, 421.0F * ScreenScale.scaleX, 42.0F * ScreenScale.scaleY, 54.0F * ScreenScale.scaleY);
        steps[22] = new MoveModifier(0.1F, 421.0F * ScreenScale.scaleX, 429.0F * ScreenScale.scaleX, 54.0F * ScreenScale.scaleY, 46.0F * ScreenScale.scaleY);
        steps[23] = new MoveModifier(0.1F, 429.0F * ScreenScale.scaleX, 437.0F * ScreenScale.scaleX, 46.0F * ScreenScale.scaleY, 53.0F * ScreenScale.scaleY);
        steps[24] = new MoveModifier(0.1F, 437.0F * ScreenScale.scaleX, 442.0F * ScreenScale.scaleX, 53.0F * ScreenScale.scaleY, 51.0F * ScreenScale.scaleY);
        steps[25] = new MoveModifier(1.0F, 442.0F * ScreenScale.scaleX, 480.0F * ScreenScale.scaleX, 51.0F * ScreenScale.scaleY, 51.0F * ScreenScale.scaleY);
        // One pass lasts 5 + 24 × 0.1 + 1 = 8.4 s; the listener is attached to this sequence, and
        // the loop modifier replays it with no count given.
        SequenceEntityModifier sliderSequence = new SequenceEntityModifier(onStepSequenceFinished, steps);
        slider.registerEntityModifier(new LoopEntityModifier(sliderSequence));
        super.loadStage();
    }
}
