package tips;

import android.content.SharedPreferences;

public abstract class PersistentTip extends Tip {
    public String prefKey;
    public int savedCount;

    @Override // tips.Tip
    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
        int kind = this.kind;
        SharedPreferences.Editor edit = com.facebook.appevents.g.b.edit();
        // The key is "shopGoods" plus kind, so kind 3 is stored as "shopGoods3".
        edit.putBoolean("shopGoods" + kind, enabled);
        // apply() writes in the background without reporting a failure.
        edit.apply();
    }

    public PersistentTip(int type) {
        super(type);
    }
}
