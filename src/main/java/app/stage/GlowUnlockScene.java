/*
 * Runs a rhythm lock. Tapping the button records the timing of the taps as a string of 1s and 0s
 * in enteredPattern, and a match with pattern opens the door. Each tap pulses buttonOn over
 * buttonOff, and a wrong tap flashes the five glows. onSolved instead lights the glows for good
 * and fades the button sprites out. lastTapTime carries the previous tap's time from one touch to
 * the next.
 */
package app.stage;

import java.util.Random;

import org.anddev.andengine.entity.modifier.AlphaModifier;
import org.anddev.andengine.entity.modifier.DelayModifier;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.util.modifier.ease.EaseElasticOut;

import app.game.GameScene;
import app.game.LevelScene;
import app.sound.SoundBank;
import app.text.DraggableSprite;

public class GlowUnlockScene extends LevelScene {
    /**
     * A 0 is only ever appended together with the 1 after it. Read as taps, this means groups of
     * 2, 2, 3, 1, 1 and 4 quick taps, separated by pauses longer than one second and shorter than
     * two.
     */
    public final String pattern = "110110111010101111";
    /**
     * Starts at 0, so the first tap sees a delta far over two seconds and starts a new entry with
     * "1".
     */
    public long lastTapTime;
    public String enteredPattern;
    public DraggableSprite glows[];
    public DraggableSprite buttonOn;
    public DraggableSprite buttonOff;
    public final long tapWindowMs = 1000L;
    public final long tapResetMs = 2000L;


    public GlowUnlockScene(GameScene gameScene) {
        super(gameScene);
        enteredPattern = "";
        game.setVisible(true);
        game.setIgnoreUpdate(false);
    }

    @Override
    public final void onSolved() {
        fadeOutDoor();
        // Hides the button; further taps are already ignored because enteredPattern now equals
        // pattern.
        buttonOn.registerEntityModifier(new AlphaModifier(0.1F, buttonOn.getAlpha(), 0.0F));
        buttonOff.registerEntityModifier(new AlphaModifier(0.1F, buttonOff.getAlpha(), 0.0F));
        DraggableSprite adraggablesprite[] = glows;
        int i = adraggablesprite.length;
        for (int j = 0; j < i; j++) {
            DraggableSprite s = adraggablesprite[j];
            // Clearing modifiers and update handlers stops a running flash from fading the glow
            // back out, so the elastic rise to full alpha stays.
            s.clearEntityModifiers();
            s.clearUpdateHandlers();
            s.registerEntityModifier(new AlphaModifier(0.4F, s.getAlpha(), 1.0F, EaseElasticOut.getInstance()));
        }

    }

    public final void flashGlows() {
        // A single Random is passed to the listener of every glow in this flash.
        Random random = new Random();
        DraggableSprite adraggablesprite[] = glows;
        int i = adraggablesprite.length;
        for (int j = 0; j < i; j++) {
            DraggableSprite draggablesprite = adraggablesprite[j];
            draggablesprite.clearEntityModifiers();
            float f = draggablesprite.getAlpha();
            // Per glow: an elastic rise from its current alpha to 1 in 0.5 s, a 1.3 s hold, then a
            // 0.2 s fade to 0; clearing first restarts this on every wrong tap.
            draggablesprite.registerEntityModifier(new SequenceEntityModifier(new IEntityModifier[] {
                    new AlphaModifier(0.5F, f, 1.0F, new NodeFallListener(draggablesprite, random), EaseElasticOut.getInstance()), new DelayModifier(1.3F, new ClickRotationListener(draggablesprite, 2)), new AlphaModifier(0.2F, 1.0F, 0.0F)
            }));
        }
    }

    @Override
    public final void onCreateScene() {
        levelName = "196";
        createDoor(156F, 181F, 256, 256, true);
        // Five glows that start transparent; the glow_1 image is used at two positions.
        glows = (new DraggableSprite[] {
                new DraggableSprite(12F, 313F, loadAssetRegion("stage" + levelName + "/glow_4.png"), nextZIndex()), new DraggableSprite(31F, 119F, loadAssetRegion("stage" + levelName + "/glow_3.png"), nextZIndex()), new DraggableSprite(74F, 25F, loadAssetRegion("stage" + levelName + "/glow_1.png"), nextZIndex()), new DraggableSprite(330F, 25F, loadAssetRegion("stage" + levelName + "/glow_1.png"), nextZIndex()), new DraggableSprite(351F, 166F, loadAssetRegion("stage" + levelName + "/glow_2.png"), nextZIndex())
        });
        DraggableSprite adrawablesprite[] = glows;
        int i = adrawablesprite.length;
        for (int j = 0; j < i; j++) {
            DraggableSprite drawablesprite = adrawablesprite[j];
            drawablesprite.setAlpha(0.0F);
            attachEntity(drawablesprite);
        }

        buttonOff = new DraggableSprite(207F, 359F, loadAssetRegion("stage" + levelName + "/button_off.png"), nextZIndex());
        addSprite(buttonOff);
        // buttonOn sits exactly over buttonOff and is only faded in as tap feedback; touches are
        // matched against buttonOff.
        buttonOn = new DraggableSprite(207F, 359F, loadAssetRegion("stage" + levelName + "/button_on.png"), nextZIndex());
        buttonOn.setAlpha(0.0F);
        attachEntity(buttonOn);
        super.onCreateScene();
    }

    @Override
    public boolean onAreaTouched(TouchEvent touchevent, Scene.ITouchArea itoucharea, float f, float f1) {
        try {
            if (game.paused) return false;
            if (!super.onAreaTouched(touchevent, itoucharea, f, f1)) {
                // Once the pattern has been entered, taps are no longer counted.
                if (touchevent.isActionDown() && buttonOff.equals(itoucharea) && !enteredPattern.equals(pattern)) {
                    SoundBank.soundL.play();
                    long currentTime = System.currentTimeMillis();
                    long delta = currentTime - lastTapTime;
                    // a quick tap adds "1", a medium pause adds "01", a long pause starts over
                    if (delta > tapWindowMs) {
                        // At the boundaries, a gap of exactly 1000 ms counts as quick and exactly
                        // 2000 ms starts over.
                        if (delta < tapResetMs)
                            enteredPattern += "01";
                        else
                            enteredPattern = "1";
                    }
                    else
                        enteredPattern += "1";
                    lastTapTime = currentTime;

                    if (enteredPattern.equals(pattern)) {
                        SoundBank.soundD.play();
                        onSolved();
                    } else
                        flashGlows();

                    // Restarted on every tap: 0.1 s fade-in, 0.7 s hold, 0.2 s fade-out.
                    buttonOn.clearEntityModifiers();
                    buttonOn.registerEntityModifier(new SequenceEntityModifier(new IEntityModifier[]{
                            new AlphaModifier(0.1F, 0.0F, 1.0F), new DelayModifier(0.7F), new AlphaModifier(0.2F, 1.0F, 0.0F)
                    }));

                    return true;
                }
            } else
                return true;
        } catch (Exception exception) {
            return false;
        }
        return false;
    }
}
