package tips;

import screen.ScreenScale;

public abstract class Tip {
    public boolean enabled = false;
    public String iconKey, imageKey, label;
    public int kind;
    public float remaining;

    public float getRemaining() {
        return this.remaining;
    }

    /**
     * Subclasses that override getRemaining may not read this field.
     */
    public void reset() {
        remaining = 0;
    }

    public void setEnabled(boolean on) {
        // The flag is set before kind and state are passed on.
        this.enabled = on;
        com.facebook.appevents.g.p(ScreenScale.context, this.kind, on);
    }

    /**
     * Subclasses may set kind again after this call.
     */
    public Tip(int type) {
        this.kind = type;
    }

}
