/*
 * Runnable that calls one static ri2 method on the stored owner: kind 0 calls c, kind 1 calls a,
 * and any other kind calls b.
 */
package app.dispatch2;

import yads.ri2;

public final class ProcessorRunnable implements Runnable {
    public final int kind;
    public final ri2 owner;

    public ProcessorRunnable(ri2 owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ri2.c(this.owner);
                return;
            case 1:
                ri2.a(this.owner);
                return;
            default:
                ri2.b(this.owner);
                return;
        }
    }
}
