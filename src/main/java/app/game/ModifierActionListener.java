/*
 * One listener class covers several end-of-animation actions on the challenge screen, and an
 * integer code fixed at construction picks which one runs. Depending on the code, it schedules a
 * delayed timer, hides the panel, opens the time-up dialog, takes a one-second penalty off the
 * remaining time, or resets the timer strip's tile. The Object overload casts its argument and
 * forwards to the entity overload.
 */
package app.game;

import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.util.modifier.IModifier;

import app.media.bridge.MultiRoleHolder;
import app.sound.SoundBank;
import app.touch.EmptyModifierListener;

public final class ModifierActionListener extends EmptyModifierListener {
    /**
     * Action codes: 0 is the timer, 1 hides the panel, 2 and 3 open the time-up dialog, 4 is the
     * penalty, and any other value resets the strip.
     */
    public final int action;
    public final ChallengeScreen owner;

    public ModifierActionListener(ChallengeScreen owner, int action) {
        super();
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void onModifierFinished(IModifier iModifier, IEntity iEntity) {
        switch (this.action) {
            case 0: {
                ChallengeScreen screen = this.owner;
                // The timer fires after 1.2 seconds on the countdown sprite and calls back through
                // a MultiRoleHolder that wraps this listener.
                MultiRoleHolder holder = new MultiRoleHolder(this);
                screen.countdownSprite.registerUpdateHandler(new TimerHandler(1.2f, holder));
                break;
            }
            case 1:
                this.owner.panel.setVisible(false);
                break;
            case 2:
                ChallengeScreen screen2 = this.owner;
                screen2.showTimeUpDialog();
                break;
            case 3:
                ChallengeScreen screen3 = this.owner;
                screen3.showTimeUpDialog();
                break;
            // Penalty: switches the strip to tile 1, plays the penalty sound and takes one second
            // off the remaining time, clamped at zero, so 0.4 becomes 0 and 5.0 becomes 4.0. The
            // bar is then redrawn with the new value.
            case 4: {
                float limit;
                float remaining;
                ChallengeScreen screen4 = this.owner;
                screen4.timerLabel.fillBar.setCurrentTileIndex(1);
                SoundBank.penaltySound.play();
                limit = screen4.accumulated;
                remaining = limit - 1.0f;
                if (remaining >= 0.0f) {
                    screen4.accumulated = screen4.accumulated - 1.0f;
                } else {
                    screen4.accumulated = 0.0f;
                }
                ChallengeProgressBar bar = screen4.timerLabel;
                bar.setProgress(screen4.accumulated);
                break;
            }
            // Puts the strip back on tile 0, undoing the penalty look.
            default: {
                ChallengeScreen screen5 = this.owner;
                screen5.timerLabel.fillBar.setCurrentTileIndex(0);
                break;
            }
        }
    }

    @Override
    public final void onModifierFinished(IModifier iModifier, Object obj) {
        // Every action forwards to the IEntity overload
        IEntity entity = (IEntity) obj;
        switch (this.action) {
            case 0: {
                this.onModifierFinished(iModifier, entity);
                break;
            }
            case 1: {
                this.onModifierFinished(iModifier, entity);
                break;
            }
            case 2: {
                this.onModifierFinished(iModifier, entity);
                break;
            }
            case 3: {
                this.onModifierFinished(iModifier, entity);
                break;
            }
            case 4: {
                this.onModifierFinished(iModifier, entity);
                break;
            }
            default: {
                this.onModifierFinished(iModifier, entity);
                break;
            }
        }
    }
}
