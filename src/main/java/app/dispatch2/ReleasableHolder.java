/*
 * Implements vs by storing a t21 and passing it to m70.a each time a() is called.
 */
package app.dispatch2;

import yads.m70;
import yads.t21;
import yads.vs;

public final class ReleasableHolder implements vs {
    public final t21 source;

    public ReleasableHolder(t21 source) {
        this.source = source;
    }

    public final void a() {
        m70.a(this.source);
    }
}
