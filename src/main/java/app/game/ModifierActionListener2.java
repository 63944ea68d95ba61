/*
 * Runs per-action callbacks when modifiers start or finish. An integer id fixed at construction
 * chooses the behaviour, and the stored target is cast to the type that action expects. The
 * Object-typed overloads forward to the IEntity-typed ones for ids that have work and hand the
 * rest to the superclass. Finished actions mostly clear busy flags, hide sprites, refresh owners
 * or chain the next step of a scene switch; started actions set flags, pick glow visibility or
 * recenter rotation. Pairing an id with a target of the wrong type throws ClassCastException when
 * the callback fires.
 */
package app.game;

import android.util.Log;

import app.scale.ScreenScale;
import app.sound.SoundBank;
import app.stage.ColorConfettiScene;
import app.stage.DeskStage;
import app.stage.DoorPuzzleScene;
import app.stage.FlipFinishListener;
import app.stage.GhostScene2;
import app.stage.GlowPopupStage;
import app.stage.GrandchildScene;
import app.stage.InfoScene;
import app.stage.InteractiveScene;
import app.stage.IntroScene3;
import app.stage.LevelScene3;
import app.stage.ListScene;
import app.stage.PuzzleBoard;
import app.stage.PuzzleScene;
import app.stage.RhythmScene;
import app.stage.RotateLoopListener;
import app.stage.SequencePuzzleScene;
import app.stage.SpinSequenceListener;
import app.stage.SwitchScene;
import app.stage.WheelPuzzleScene;
import app.stage.WreathDigitsScene;
import app.stage.CountdownFinishListener;
import app.scene.SwitchSceneTask;
import app.text.ButtonGroup;
import app.text.DraggableSprite;
import app.touch.EmptyModifierListener;

import java.lang.reflect.Constructor;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.util.modifier.IModifier;

// Shared modifier listener; the action id selects what happens for which target.
public final class ModifierActionListener2 extends EmptyModifierListener {

    /**
     * Selects the case in each switch; ids with no case either go to the superclass or do nothing.
     */
    public final int actionId;
    /**
     * Context object whose required type depends on actionId, for example a
     * RevealTransitionRunnable for 0 or a GameScene for 25.
     */
    public final Object target;

    public ModifierActionListener2(Object target, int id) {
        super();
        this.actionId = id;
        this.target = target;
    }

    /**
     * Finished handler; each case returns after its own work, and ids without a case here return
     * with no effect.
     */
    @Override
    public final void onModifierFinished(IModifier modifier, IEntity entity) {
        switch (this.actionId) {
            case 0:
                Log.i(ModifierActionListener2.class.getName(), "pause UI Thread Animation Finish");
                // Order: the running level's textures are unloaded and currentScene cleared first,
                // then the transition scene's shared cache is released.
                GameHandler current = ScreenScale.currentScene;
                if (current != null) {
                    ((LevelScene) current).unloadTextures();
                    ScreenScale.currentScene = null;
                }
                RevealTransitionRunnable transition = (RevealTransitionRunnable) this.target;
                ((BaseScreen) transition.context.scene).sharedData.releaseCache();
                Object[] args = transition.constructorArgs;
                CueTrack context = transition.context;
                Constructor constructor = transition.viewConstructor;
                // The switch task is built and executed on the UI thread from the constructor,
                // arguments and context captured above from the RevealTransitionRunnable.
                ScreenScale.activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        (new SwitchSceneTask(context, constructor, args)).execute();
                    }
                });
                return;
            case 1:
                ListScene.handleFinished((ListScene) this.target);
                return;
            case 2:
                InfoScene.handleFinished((InfoScene) this.target);
                return;
            case 3:
                ColorConfettiScene confetti = (ColorConfettiScene) this.target;
                ++confetti.tapCount;
                // Counts finished modifiers; canPlay is set only when the count reaches exactly
                // 28, and later finishes do not set it again.
                if (confetti.tapCount == 28) {
                    confetti.canPlay = true;
                }
                return;
            case 4:
                final WreathDigitsScene wreath = (WreathDigitsScene) this.target;
                wreath.wreathTurning = false;
                return;
            case 5:
                final DoorPuzzleScene door = (DoorPuzzleScene) this.target;
                door.scrollEnabled = true;
                return;
            case 6:
                final WheelPuzzleScene wheel = (WheelPuzzleScene) this.target;
                wheel.snapSpeed.setInitialPosition();
                return;
            case 7:
                final RhythmScene rhythm = (RhythmScene) this.target;
                // Many indicators share this listener; only the last indicator's finish marks the
                // scene busy and, if it is unsolved, shows the HUD and plays the reveal sound.
                DraggableSprite lastIndicator = rhythm.indicators[rhythm.indicators.length - 1];
                if (entity.equals(lastIndicator)) {
                    rhythm.busy = true;
                    if (!rhythm.solved) {
                        rhythm.game.hud.show();
                        SoundBank.revealSound.play();
                    }
                }
                return;
            case 8:
                final SequencePuzzleScene sequence = (SequencePuzzleScene) this.target;
                sequence.moving = false;
                return;
            case 9:
                LevelScene3.finishFrom((LevelScene3) this.target);
                return;
            case 10:
                // Cases 10 and 12 hide the finished board or desk and then refresh its host.
                PuzzleBoard board = (PuzzleBoard) this.target;
                board.setVisible(false);
                board.host.refresh();
                return;
            case 11:
                ((RotateLoopListener) this.target).owner.refresh();
                return;
            case 12:
                DeskStage desk = (DeskStage) this.target;
                desk.setVisible(false);
                desk.host.refresh();
                return;
            case 13:
                GhostScene2 owner = ((FlipFinishListener) this.target).owner;
                // Moves the ghost only when no animation is running and lastIndex has caught up
                // with hopCount.
                if (!owner.animating && owner.lastIndex == owner.hopCount) {
                    owner.moveGhost();
                }
                return;
            case 14:
                // Pairs with started case 14: the flag set at start is cleared here, and all three
                // lightning sprites and the ghost are hidden before resetGhost.
                GhostScene2 ghostScene = (GhostScene2) this.target;
                ghostScene.animating = false;
                ghostScene.blueLightning.setVisible(false);
                ghostScene.whiteLightning.setVisible(false);
                ghostScene.redLightning.setVisible(false);
                ghostScene.ghost.setVisible(false);
                ghostScene.resetGhost();
                return;
            case 15:
                InteractiveScene.handleFinished((InteractiveScene) this.target);
                return;
            case 16:
                ((SwitchScene) this.target).busy = true;
                return;
            case 18:
                ((GrandchildScene) this.target).setVisible(false);
                return;
            case 19:
                IntroScene3.callSuperMethodA((IntroScene3) this.target);
                return;
            case 23:
                ButtonGroup group = (ButtonGroup) this.target;
                group.highlight.setVisible(false);
                return;
            case 24:
                // Second half of the deferred level switch from startLevel: unloads the running
                // level's textures, then starts a ResourceLoadTask for the same GameScene.
                ScreenIntro intro = (ScreenIntro) this.target;
                ((LevelScene) intro.scene.currentLevel).unloadTextures();
                GameScene introScene = intro.scene;
                (new ResourceLoadTask(introScene, 0)).execute();
                return;
            case 25:
                ((GameScene) this.target).sceneLayer.setIgnoreUpdate(false);
                return;
            case 26:
                // Shows the interstitial, then releases the cache of the OverlayScene reached
                // through the FadeInRunnable's target chain.
                ScreenScale.interstitial.show();
                ((OverlayScene) ((FadeInRunnable) this.target).target.target).sharedData.releaseCache();
                return;
            default:
                return;
        }
    }

    @Override
    public final void onModifierStarted(IModifier modifier, IEntity entity) {
        // Started-side cases; ids 8 and 14 set the flags that their finished cases clear.
        switch (this.actionId) {
            case 8:
                ((SequencePuzzleScene) this.target).moving = true;
                return;
            case 14:
                ((GhostScene2) this.target).animating = true;
                return;
            case 17:
                GlowPopupStage popup = (GlowPopupStage) this.target;
                // Shows the glow on about half of the starts, chosen afresh each time.
                popup.glowSprite.setVisible(Math.random() > 0.5);
                return;
            case 20:
                // Rotation centre set to half the width and height, so a 200 × 120 sprite turns
                // about (100, 60).
                PuzzleScene puzzle = (PuzzleScene) this.target;
                puzzle.pictureSprite.setRotationCenter(puzzle.pictureSprite.getWidth() / 2.0F, puzzle.pictureSprite.getHeight() / 2.0F);
                return;
            case 21:
                CountdownFinishListener countdown = (CountdownFinishListener) this.target;
                countdown.owner.sprite.setRotationCenter(countdown.owner.sprite.getWidth() / 2.0F, countdown.owner.sprite.getHeight() / 2.0F);
                return;
            case 22:
                SpinSequenceListener spin = (SpinSequenceListener) this.target;
                spin.owner.ring.setRotationCenter(spin.owner.ring.getWidth() / 2.0F, spin.owner.ring.getHeight() / 2.0F);
                return;
            default:
                return;
        }
    }

    /**
     * Ids with a finished case forward there with a cast, so item must be an IEntity or null for
     * them; ids 17, 20, 21, 22 and unknown ids go to the superclass.
     */
    @Override
    public final void onModifierFinished(IModifier modifier, Object item) {
        switch (this.actionId) {
            case 0:
                this.onModifierFinished(modifier, (IEntity) item);
                return;
            case 1:
                this.onModifierFinished(modifier, (IEntity) item);
                return;
            case 2:
                this.onModifierFinished(modifier, (IEntity) item);
                return;
            case 3:
                this.onModifierFinished(modifier, (IEntity) item);
                return;
            case 4:
                this.onModifierFinished(modifier, (IEntity) item);
                return;
            case 5:
                this.onModifierFinished(modifier, (IEntity) item);
                return;
            case 6:
                this.onModifierFinished(modifier, (IEntity) item);
                return;
            case 7:
                this.onModifierFinished(modifier, (IEntity) item);
                return;
            case 8:
                this.onModifierFinished(modifier, (IEntity) item);
                return;
            case 9:
                this.onModifierFinished(modifier, (IEntity) item);
                return;
            case 10:
                this.onModifierFinished(modifier, (IEntity) item);
                return;
            case 11:
                this.onModifierFinished(modifier, (IEntity) item);
                return;
            case 12:
                this.onModifierFinished(modifier, (IEntity) item);
                return;
            case 13:
                this.onModifierFinished(modifier, (IEntity) item);
                return;
            case 14:
                this.onModifierFinished(modifier, (IEntity) item);
                return;
            case 15:
                this.onModifierFinished(modifier, (IEntity) item);
                return;
            case 16:
                this.onModifierFinished(modifier, (IEntity) item);
                return;
            case 17:
            case 20:
            case 21:
            case 22:
            default:
                super.onModifierFinished(modifier, item);
                return;
            case 18:
                this.onModifierFinished(modifier, (IEntity) item);
                return;
            case 19:
                this.onModifierFinished(modifier, (IEntity) item);
                return;
            case 23:
                this.onModifierFinished(modifier, (IEntity) item);
                return;
            case 24:
                this.onModifierFinished(modifier, (IEntity) item);
                return;
            case 25:
                this.onModifierFinished(modifier, (IEntity) item);
                return;
            case 26:
                this.onModifierFinished(modifier, (IEntity) item);
        }
    }

    /**
     * Only ids 8, 14, 17, 20, 21 and 22 forward to the IEntity overload; all others go to the
     * superclass.
     */
    @Override
    public final void onModifierStarted(IModifier modifier, Object item) {
        switch (this.actionId) {
            case 8:
                this.onModifierStarted(modifier, (IEntity) item);
                return;
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 15:
            case 16:
            case 18:
            case 19:
            case 23:
            case 24:
            case 25:
            case 26:
            default:
                super.onModifierStarted(modifier, item);
                return;
            case 14:
                this.onModifierStarted(modifier, (IEntity) item);
                return;
            case 17:
                this.onModifierStarted(modifier, (IEntity) item);
                return;
            case 20:
                this.onModifierStarted(modifier, (IEntity) item);
                return;
            case 21:
                this.onModifierStarted(modifier, (IEntity) item);
                return;
            case 22:
                this.onModifierStarted(modifier, (IEntity) item);
        }
    }
}
