/*
 * Starts the fog reveal transition on the current scene. It first attaches the FogTransitionEntity
 * held in the CueTrack's job to the CueTrack's scene, then sets ScreenScale.transitioning, plays a
 * sound and resets the fog. It then registers a background fade and two eased fog slides. Each
 * modifier's listener reveals its layer when the animation starts, and the front fog's finish goes
 * to a ModifierActionListener2 built around this runnable.
 */
package app.game;

import android.util.Log;

import java.lang.reflect.Constructor;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.modifier.AlphaModifier;
import org.anddev.andengine.entity.modifier.MoveXModifier;
import org.anddev.andengine.util.modifier.ease.EaseCubicOut;

import app.sound.SoundBank;
import display.ScreenScale;

public final class RevealTransitionRunnable implements Runnable {
    public final Constructor viewConstructor;
    public final Object[] constructorArgs;
    public final CueTrack context;

    public RevealTransitionRunnable(CueTrack cue, Constructor ctor, Object[] args) {
        this.context = cue;
        this.viewConstructor = ctor;
        this.constructorArgs = args;
    }

    @Override
    public final void run() {
        // If transitionView exists: ensure it's on the current scene
        if (!((FogTransitionEntity) this.context.job).hasParent()) {
            ((BaseScreen) this.context.scene).attachChild((FogTransitionEntity) this.context.job);
        } else if (((FogTransitionEntity) this.context.job).getParent() != (BaseScreen) this.context.scene) {
            ((FogTransitionEntity) this.context.job).detachSelf();
            ((BaseScreen) this.context.scene).attachChild((FogTransitionEntity) this.context.job);
        }

        // Start transition
        Log.i(this.context.getClass().getName(), "pause test Log1");
        FogTransitionEntity fogTransition = (FogTransitionEntity) this.context.job;
        ModifierActionListener2 listener = new ModifierActionListener2(this, 0);
        ScreenScale.transitioning = true;
        SoundBank.soundE.play();
        // Reset must run before the modifiers below are built, because they read the starting x
        // positions it sets through getX().
        fogTransition.reset();
        fogTransition.setVisible(true);
        Log.i(fogTransition.context.getClass().getName(), "pause test Log2");

        fogTransition.background.registerEntityModifier(
                new AlphaModifier(fogTransition.timeScale * 6.0f, 0.0f, 1.0f, new FrontFogStartListener(fogTransition))
        );

        Entity backFog = fogTransition.backFog;
        // The back fog slides from off-screen left until it is centered; with an 800-wide screen
        // and a 1024-wide sprite, it stops at (800 − 1024) / 2 = −112.
        backFog.registerEntityModifier(
                new MoveXModifier(fogTransition.timeScale * 8.0f, backFog.getX(),
                        (ScreenScale.width - fogTransition.backFog.getWidthScaled()) / 2.0f,
                        new BackFogStartListener(fogTransition), EaseCubicOut.getInstance())
        );

        float frontFogTargetX = -240.0f * ScreenScale.scaleX;
        Entity frontFog = fogTransition.frontFog;
        frontFog.registerEntityModifier(
                new MoveXModifier(fogTransition.timeScale * 8.0f, frontFog.getX(),
                        frontFogTargetX, new RevealEndListener(fogTransition, listener), EaseCubicOut.getInstance())
        );
    }
}
