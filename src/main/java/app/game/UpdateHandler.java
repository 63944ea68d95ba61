/*
 * Per-frame update handler with two modes that share one target. In mode 0 it counts a challenge
 * clock down while the screen's running flag is set, ends the round at zero by showing the time-up
 * popup, and refreshes the bar each frame. In any other mode it drives level flow for a game
 * scene: it acts on the next-level and restart flags set elsewhere, and updates the current level
 * once that level is ready. reset restores the challenge clock to its limit.
 */
package app.game;

import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.modifier.AlphaModifier;
import org.anddev.andengine.entity.modifier.ScaleModifier;
import org.anddev.andengine.util.modifier.ease.EaseBackOut;
import org.anddev.andengine.util.modifier.ease.IEaseFunction;

import screen.ScreenScale;

public final class UpdateHandler implements IUpdateHandler {
    public final int mode; // 0=ChallengeScreen timer, otherwise GameScene level progress
    public final Object target;

    public UpdateHandler(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override // org.anddev.andengine.engine.handler.IUpdateHandler
    public final void onUpdate(float timeStep) {
        Object current = this.target;
        switch (this.mode) {
            case 0: {
                ChallengeScreen game = (ChallengeScreen) current;
                // finished2 acts as the running flag; while it is false, the clock and the bar
                // stay frozen.
                if (!game.finished2) return;
                game.accumulated = game.accumulated - timeStep;
                // With 0.3 left and a 0.5 step, the value reaches -0.2 and is clamped to 0, and
                // the flags are flipped, so this branch runs only once.
                if (game.accumulated <= 0.0f) {
                    game.accumulated = 0.0f;
                    game.finished2 = false;
                    game.bonusApplied = true;
                    game.overlayShown = true;
                    game.recordGamePlayed();
                    // An open overlay is dismissed first, and listener action 2 opens the time-up
                    // dialog once the dismissal finishes. Otherwise the dialog fades its backdrop
                    // in and grows its content from 0 to 1 with a back-out ease over half a
                    // second.
                    if (game.overlay.isShown()) {
                        ModifierActionListener listener = new ModifierActionListener(game, 2);
                        game.overlay.dismiss(listener);
                    } else {
                        TimeUpScreen dialog = game.closeButton;
                        Entity dialogBg = dialog.backdrop;
                        dialogBg.setAlpha(0.0f);
                        Entity dialogContent = dialog.content;
                        dialogContent.setScale(0.0f);
                        dialog.setVisible(true);
                        dialogBg.registerEntityModifier(new AlphaModifier(0.5f, 0.0f, dialog.backdropAlpha));
                        IEaseFunction scaleEasing = EaseBackOut.getInstance();
                        dialogContent.registerEntityModifier(new ScaleModifier(0.5f, 0.0f, 1.0f, scaleEasing));
                    }
                }
                game.timerLabel.setProgress(game.accumulated);
                break;
            }
            default: {
                try {
                    boolean gameOver = ScreenScale.nextLevelRequested;
                    GameScene game = (GameScene) current;
                    // The next-level flag is only used when a later level exists; on the last
                    // level it stays set.
                    if (gameOver && ScreenScale.getLevelIndex() < game.sceneClasses.size() - 1) {
                        ScreenScale.nextLevelRequested = false;
                        game.startLevel();
                    }
                    if (ScreenScale.restartRequested) {
                        int index = GameScene.DEFAULT_STATE;
                        // The restart flag is cleared after startLevel, so an exception in
                        // startLevel leaves it set for the next tick.
                        game.startLevel();
                        ScreenScale.restartRequested = false;
                    }
                    GameHandler currentLevel = game.currentLevel;
                    if (currentLevel != null) {
                        // The level is updated only once it is ready and while the scene layer
                        // accepts updates.
                        if (((LevelScene) currentLevel).ready) {
                            boolean ignore = game.sceneLayer.isIgnoreUpdate();
                            if (!ignore) {
                                game.currentLevel.update();
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
        }
    }

    @Override // org.anddev.andengine.engine.handler.IUpdateHandler
    public final void reset() {
        Object current = this.target;
        switch (this.mode) {
            case 0: {
                ChallengeScreen game = (ChallengeScreen) current;
                game.accumulated = game.limit;
                break;
            }
        }
    }
}
