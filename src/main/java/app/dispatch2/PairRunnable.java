/*
 * Runnable that passes a stored ks and e9_2 to static ks.a when kind is 0, and to ks.b for any
 * other kind. Both references are fixed at construction.
 */
package app.dispatch2;

import yads.e9_2;
import yads.ks;

public final class PairRunnable implements Runnable {
    public final int kind;
    public final e9_2 argument;
    public final ks owner;

    public PairRunnable(ks owner, e9_2 argument, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ks.a(this.owner, this.argument);
                return;
            default:
                ks.b(this.owner, this.argument);
                return;
        }
    }
}
