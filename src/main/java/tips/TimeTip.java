/*
 * Builds a time tip whose banner key depends on the slot and whose remaining value comes from the
 * caller.
 */
package tips;

import format.Strings;

import app.text.GameText;

public final class TimeTip extends Tip {
    public final int slot;

    public TimeTip(int kind, int timeIndex, int remaining, int slot) {
        super(kind);
        this.imageKey = GameText.timeLabel;
        // Slot -1 selects the generic banner. Any other slot is appended to the prefix, so slot 3
        // gives timeBannerPrefix followed by 3.
        if (slot == -1) {
            this.iconKey = GameText.timeBanner;
        } else {
            this.iconKey = GameText.timeBannerPrefix + slot;
        }
        this.remaining = (float) remaining;
        this.slot = slot;
        this.label = Strings.concat(timeIndex, "Time");
    }
}
