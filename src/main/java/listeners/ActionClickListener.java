/*
 * Routes a view click to one of three owner methods, chosen by kind: 0 calls b, 1 calls c, and any
 * other value calls a, each with the clicked view.
 */
package listeners;

import android.view.View;

import com.my.target.d9_2;

public final class ActionClickListener implements View.OnClickListener {
    public final d9_2 owner;
    public final int kind;

    public ActionClickListener(d9_2 owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                owner.b(view);
                return;
            case 1:
                owner.c(view);
                return;
            default:
                owner.a(view);
                return;
        }
    }
}
