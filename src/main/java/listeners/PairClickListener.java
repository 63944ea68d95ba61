/*
 * Binds a click to a fixed item: kind 0 calls owner.a and any other kind calls owner.b, each with
 * that item and the clicked view.
 */
package listeners;

import android.view.View;

import com.my.target.l4;
import com.my.target.w4_2;

public final class PairClickListener implements View.OnClickListener {
    public final w4_2 owner;
    public final l4 item;
    public final int kind;

    public PairClickListener(w4_2 owner, l4 item, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                this.owner.a(this.item, view);
                return;
            default:
                this.owner.b(this.item, view);
                return;
        }
    }
}
