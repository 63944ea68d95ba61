/*
 * One handler class covers several tip kinds, with the branch chosen by the kind given to the
 * constructor. Every branch first asks the target canApply. If accepted, it plays the tip sound,
 * sets the tip's flag, runs its kind-specific step, applies the remaining duration and enables the
 * tip. A rejected tip returns false with no side effects.
 */
package app.task;

import app.game.ChallengeScreen;
import app.screen.ScreenScale;
import app.sound.SoundBank;
import app.stage.AdviceScene;
import app.stage.MagicCircleScene;
import java.util.Iterator;
import org.anddev.andengine.entity.text.Text;
import tips.Tip;
import tips.TimeTip;

public final class TaskDispatcher implements TaskHandler {
  /**
   * 0 and 1 set state plus a scene-specific effect, 2 sets state only, 3 sets mode, and any other
   * value adds a challenge bonus. TaskHandlerMap uses kinds 0 to 4.
   */
  public final int kind;

  public TaskDispatcher(int kind) {
    this.kind = kind;
  }

  @Override public final boolean perform(TaskTarget target, Tip tip) {
    switch (kind) {
      case 0:
        // Kind 0 requires the target to be a MagicCircleScene and turns its hint on.
        if (target.canApply(tip)) {
          SoundBank.tipSound.play();
          target.setFlag(tip.kind);
          target.setState(tip.kind);
          ((MagicCircleScene) target).hintEnabled = true;
          target.applyDuration(tip.getRemaining());
          tip.setEnabled(true);
          return true;
        }
        return false;

      case 1:
        if (target.canApply(tip)) {
          SoundBank.tipSound.play();
          target.setFlag(tip.kind);
          target.setState(tip.kind);
          // Kind 1 requires the target to be an AdviceScene and makes every label in its menu
          // layer visible.
          Iterator it = ((AdviceScene) target).menuLayer.labels.iterator();
          while (it.hasNext()) {
            ((Text) it.next()).setVisible(true);
          }
          target.applyDuration(tip.getRemaining());
          tip.setEnabled(true);
          return true;
        }
        return false;

      case 2:
        if (target.canApply(tip)) {
          SoundBank.tipSound.play();
          target.setFlag(tip.kind);
          target.setState(tip.kind);
          target.applyDuration(tip.getRemaining());
          tip.setEnabled(true);
          return true;
        }
        return false;

      case 3:
        if (target.canApply(tip)) {
          SoundBank.tipSound.play();
          target.setFlag(tip.kind);
          // Kind 3 sets the mode instead of the state.
          target.setMode(tip.kind);
          target.applyDuration(tip.getRemaining());
          tip.setEnabled(true);
          return true;
        }
        return false;

      default:
        // Any kind other than 0 to 3 lands here. It requires a TimeTip while the current screen is
        // a ChallengeScreen, and adds the bonus for the tip's slot.
        if (target.canApply(tip)) {
          SoundBank.tipSound.play();
          target.setFlag(tip.kind);
          TimeTip timeTip = (TimeTip) tip;
          ChallengeScreen challengeScreen = (ChallengeScreen) ScreenScale.currentScreen;
          int slot = timeTip.slot;
          challengeScreen.addBonus(slot);
          target.applyDuration(tip.getRemaining());
          tip.setEnabled(true);
          return true;
        }
        return false;
    }
  }
}
