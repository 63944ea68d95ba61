/*
 * Relays a boolean flag to the owner unchanged: kind 0 calls c(z) and any other kind calls b(z).
 */
package listeners;

import com.my.target.a3_2;
import com.my.target.r7;

public final class ToggleListener implements a3_2.b_2 {
    public final r7 owner;
    public final int kind;

    public ToggleListener(r7 owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void a(boolean z) {
        switch (this.kind) {
            case 0:
                this.owner.c(z);
                return;
            default:
                this.owner.b(z);
                return;
        }
    }
}
