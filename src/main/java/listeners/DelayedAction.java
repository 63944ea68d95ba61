/*
 * Runs one of two owner methods when executed: kind 0 calls b() and any other kind calls a(), with
 * no arguments.
 */
package listeners;

import com.my.target.s9_2;

public final class DelayedAction implements Runnable {
    public final s9_2 owner;
    public final int kind;

    public DelayedAction(s9_2 owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                this.owner.b();
                return;
            default:
                this.owner.a();
                return;
        }
    }
}
