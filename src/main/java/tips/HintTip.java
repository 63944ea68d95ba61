/*
 * Sets up a text tip of type 0 with the hint image and banner keys, remaining set to 10 and the
 * label Hint.
 */
package tips;

import app.text.GameText;

public final class HintTip extends TextTip {
    public HintTip(String str) {
        super(0, str);
        this.imageKey = GameText.hintLabel;
        this.iconKey = GameText.hintBanner;
        this.remaining = 10f;
        this.label = "Hint";
    }
}
