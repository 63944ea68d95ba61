/*
 * Forwards a click to one of two static helpers on d8_2, passing the owner and the clicked view;
 * kind 0 picks a and any other kind picks b.
 */
package listeners;

import android.view.View;

import com.my.target.d8_2;

public final class DetailsClickListener implements View.OnClickListener {
    public final d8_2 owner;
    public final int kind;

    public DetailsClickListener(d8_2 owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                d8_2.a(owner, view);
                return;
            default:
                d8_2.b(this.owner, view);
                return;
        }
    }
}
