/*
 * Predicate over yz1 entries that delegates the test to one of five static zw1 methods chosen by
 * kind. It passes the stored zw1 along with the entry and returns the result unchanged.
 */
package app.dispatch2;

import yads.x02;
import yads.yz1;
import yads.zw1;

public final class FilterPredicate implements x02 {
    public final int kind;
    public final zw1 owner;

    public FilterPredicate(zw1 owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final boolean a(yz1 entry) {
        // Every kind above 3 uses zw1.e.
        switch (this.kind) {
            case 0:
                return zw1.d(this.owner, entry);
            case 1:
                return zw1.a(this.owner, entry);
            case 2:
                return zw1.c(this.owner, entry);
            case 3:
                return zw1.b(this.owner, entry);
            default:
                return zw1.e(this.owner, entry);
        }
    }
}
