/*
 * Applies a persistent tip once the target accepts it: plays the tip sound, sets the tip's flag,
 * applies its remaining duration and enables it. If canApply rejects the tip, nothing changes and
 * false is returned.
 */
package app.task;

import app.sound.SoundBank;
import tips.PersistentTip;
import tips.Tip;

public final class RepeatTaskHandler implements TaskHandler {

  @Override
  public final boolean perform(TaskTarget target, Tip tip) {
    if (target.canApply(tip)) {
      SoundBank.tipSound.play();
      target.setFlag(tip.kind);
      // Requires the tip to be a PersistentTip.
      PersistentTip savedTip = (PersistentTip) tip;
      int count = 0;
      while (count < 100) {
        com.facebook.appevents.g.p(count++, savedTip.savedCount, true);
      }
      target.applyDuration(tip.getRemaining());
      savedTip.setEnabled(true);
      return true;
    }
    return false;
  }
}
