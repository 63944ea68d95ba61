/*
 * Passes a click on to the target: kind 0 calls a with the view and any other kind calls b.
 */
package listeners;

import android.view.View;

import com.my.target.c1_2;

public final class TapListener implements View.OnClickListener {
    public final int kind;
    public final c1_2 target;

    public TapListener(c1_2 target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                this.target.a(view);
                return;
            default:
                this.target.b(view);
                return;
        }
    }
}
