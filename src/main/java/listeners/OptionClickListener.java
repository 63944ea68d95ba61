/*
 * Maps a click to one of five owner methods by kind: 0 calls e, 1 calls b, 2 calls c, 3 calls a,
 * and any other value calls d, each with the view.
 */
package listeners;

import android.view.View;

import com.my.target.r7;

public final class OptionClickListener implements View.OnClickListener {
    public final r7 owner;
    public final int kind;

    public OptionClickListener(r7 owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                this.owner.e(view);
                return;
            case 1:
                this.owner.b(view);
                return;
            case 2:
                this.owner.c(view);
                return;
            case 3:
                this.owner.a(view);
                return;
            default:
                this.owner.d(view);
                return;
        }
    }
}
