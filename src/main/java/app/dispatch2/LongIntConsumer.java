/*
 * Listener event carrying a re owner, an int and a long. On invoke() it passes them, together with
 * the te_2 listener, to one of two xa0.a overloads.
 */
package app.dispatch2;

import yads.re;
import yads.te_2;
import yads.xa0;
import yads.xd1;

public final class LongIntConsumer implements xd1 {
    public final int kind;
    public final re owner;
    public final int intValue;
    public final long longValue;

    /**
     * The parameter order of the constructor decides the kind. (owner, int, long) gives kind 0 and
     * the int-first overload, while (owner, long, int) gives kind 1 and the long-first overload.
     */
    public LongIntConsumer(re owner, int intValue, long longValue) {
        this.kind = 0;
        this.owner = owner;
        this.intValue = intValue;
        this.longValue = longValue;
    }

    public LongIntConsumer(re owner, long longValue, int intValue) {
        this.kind = 1;
        this.owner = owner;
        this.longValue = longValue;
        this.intValue = intValue;
    }

    @Override
    public final void invoke(Object object) {
        switch (this.kind) {
            case 0:
                xa0.a(this.owner, this.intValue, this.longValue, (te_2) object);
                return;
            default:
                xa0.a(this.owner, this.longValue, this.intValue, (te_2) object);
                return;
        }
    }
}
