/*
 * Consumer that AdInitCallback applies to each initialisation error: it casts the element to
 * ApdInitializationError and logs its message under the MYDATA tag, so any other element type
 * throws ClassCastException.
 */
package app.tasks;

import android.util.Log;

import com.appodeal.ads.initializing.ApdInitializationError;

import java.util.function.Consumer;

public final class InitErrorLogger implements Consumer {
    @Override
    public final void accept(Object arg) {
        String msg = ((ApdInitializationError) arg).getMessage();
        Log.i("MYDATA", "Msg: " + msg);
    }
}
