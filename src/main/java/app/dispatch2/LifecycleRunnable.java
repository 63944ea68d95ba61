/*
 * Runnable that calls one method on a held zh2 when it runs: kind 0 calls g(), kind 1 calls e(),
 * and any other kind calls f(). Every call goes to the same owner object.
 */
package app.dispatch2;

import yads.zh2;

public final class LifecycleRunnable implements Runnable {
    public final int kind;
    public final zh2 owner;

    public LifecycleRunnable(zh2 owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                this.owner.g();
                return;
            case 1:
                this.owner.e();
                return;
            default:
                this.owner.f();
                return;
        }
    }
}
