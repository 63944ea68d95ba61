/*
 * Concrete HandlerBase that only passes the Android handler to its superclass.
 */
package app.ui.handler;

import android.os.Handler;

public final class HandlerSupplier extends HandlerBase {
    public HandlerSupplier(Handler handler) {
        super(handler);
    }
}
