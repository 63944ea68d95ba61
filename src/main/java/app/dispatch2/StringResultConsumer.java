/*
 * Listener event carrying a re owner and a String. invoke() passes them, with the te_2 listener,
 * to xa0.a when kind is 0 and to xa0.b otherwise.
 */
package app.dispatch2;

import yads.re;
import yads.te_2;
import yads.xa0;
import yads.xd1;

public final class StringResultConsumer implements xd1 {
    public final int kind;
    public final re owner;
    public final String value;

    public StringResultConsumer(re owner, String value, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.value = value;
    }

    @Override
    public final void invoke(Object object) {
        switch (this.kind) {
            case 0:
                xa0.a(this.owner, this.value, (te_2) object);
                return;
            default:
                xa0.b(this.owner, this.value, (te_2) object);
                return;
        }
    }
}
