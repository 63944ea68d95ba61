package tips;

import app.text.GameText;

public final class MasterTip extends Tip {
    public final String title;

    public MasterTip() {
        super(2);
        // Repeats the kind already set by super(2), so the value stays 2.
        kind = 2;
        imageKey = GameText.masterLabel;
        iconKey = GameText.skipLevelText;
        remaining = 150f;
        // showPurchaseHint sizes its text buffer to this title.
        this.title = GameText.tapHereText;
        label = "Master";
    }
}
