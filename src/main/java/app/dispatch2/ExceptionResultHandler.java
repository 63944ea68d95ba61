/*
 * Listener event that carries a re owner and an Exception. invoke() passes both, plus the te_2
 * listener, to one of four xa0 handlers chosen by kind: 0 goes to d, 1 to a, 2 to b, and anything
 * else to c.
 */
package app.dispatch2;

import yads.re;
import yads.te_2;
import yads.xa0;
import yads.xd1;

public final class ExceptionResultHandler implements xd1 {
    public final int kind;
    public final re owner;
    public final Exception error;

    public ExceptionResultHandler(re owner, Exception error, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.error = error;
    }

    @Override
    public final void invoke(Object object) {
        switch (this.kind) {
            case 0:
                xa0.d(this.owner, this.error, (te_2) object);
                return;
            case 1:
                xa0.a(this.owner, this.error, (te_2) object);
                return;
            case 2:
                xa0.b(this.owner, this.error, (te_2) object);
                return;
            default:
                xa0.c(this.owner, this.error, (te_2) object);
                return;
        }
    }
}
