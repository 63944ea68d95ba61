/*
 * Runnable that hands a stored wr and e9_2 to static wr.a when kind is 0, and to wr.b for any
 * other kind. Both references are fixed at construction.
 */
package app.dispatch2;

import yads.e9_2;
import yads.wr;

public final class WrRunnable implements Runnable {
    public final int kind;
    public final e9_2 argument;
    public final wr owner;

    public WrRunnable(wr owner, e9_2 argument, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                wr.a(this.owner, this.argument);
                return;
            default:
                wr.b(this.owner, this.argument);
                return;
        }
    }
}
