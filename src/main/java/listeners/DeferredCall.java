/*
 * Captures the arguments of one adapter call so that it can run later as a Runnable.
 */
package listeners;

import android.content.Context;

import com.my.target.bb_2;
import com.my.target.h0_2;
import com.my.target.o_2;

import java.util.List;
import java.util.Map;

public final class DeferredCall implements Runnable {
    public final bb_2 adapter;
    /**
     * Typed as Object so that either overload's argument fits here. Its real class must match
     * kind, or the cast in run() throws.
     */
    public final Object ad;
    public final Context context;
    public final int kind;
    public final List items;
    public final Map params;
    public final int slot;

    public DeferredCall(bb_2 adapter, List list, Map map, Object ad, int slot, Context context, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.items = list;
        this.params = map;
        this.ad = ad;
        this.slot = slot;
        this.context = context;
    }

    @Override
    public final void run() {
        // Both branches pass the same items, params, slot and context. Kind only picks the
        // overload of a(): it casts ad to h0_2 for 0 and to o_2 otherwise.
        switch (this.kind) {
            case 0:
                this.adapter.a(this.items, this.params, (h0_2) this.ad, this.slot, this.context);
                return;
            default:
                this.adapter.a(this.items, this.params, (o_2) this.ad, this.slot, this.context);
                return;
        }
    }
}
