/*
 * Sets up a text tip of type 1 with the advice image and banner keys, remaining set to 60 and the
 * label Advice.
 */
package tips;

import app.text.GameText;

public class AdviceTip extends TextTip {

    public AdviceTip(String str) {
        super(1, str);
        this.imageKey = GameText.adviceLabel;
        this.iconKey = GameText.adviceBanner;
        this.remaining = 60f;
        this.label = "Advice";
    }

}
