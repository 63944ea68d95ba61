/*
 * Runnable that pairs a HashSet with an f91 and passes both to one of ten static s61 methods
 * selected by kind. Kinds 0 to 8 each have their own method, and any other kind goes to s61.i. The
 * constructor stores the caller's own set rather than a copy, so any change s61 makes to it is
 * visible to the caller.
 */
package app.dispatch2;

import java.util.HashSet;

import yads.f91;
import yads.s61;

public final class SetRunnable implements Runnable {
    public final int kind;
    public final f91 argument;
    public final HashSet set;

    public SetRunnable(HashSet set, f91 argument, int kind) {
        this.kind = kind;
        this.set = set;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                s61.g(this.set, this.argument);
                return;
            case 1:
                s61.f(this.set, this.argument);
                return;
            case 2:
                s61.j(this.set, this.argument);
                return;
            case 3:
                s61.b(this.set, this.argument);
                return;
            case 4:
                s61.d(this.set, this.argument);
                return;
            case 5:
                s61.h(this.set, this.argument);
                return;
            case 6:
                s61.c(this.set, this.argument);
                return;
            case 7:
                s61.a(this.set, this.argument);
                return;
            case 8:
                s61.e(this.set, this.argument);
                return;
            default:
                s61.i(this.set, this.argument);
                return;
        }
    }
}
