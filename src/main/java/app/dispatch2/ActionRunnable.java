/*
 * Packs a target and a selector into a Runnable. run() calls the target's a() when the selector is
 * 0, and its b() for any other value.
 */
package app.dispatch2;

import yads.kn2;

public final class ActionRunnable implements Runnable {
    public final int kind;
    public final kn2 owner;

    public ActionRunnable(kn2 owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                this.owner.a();
                return;
            default:
                this.owner.b();
                return;
        }
    }
}
