/*
 * Receives the end of Appodeal initialisation and, when the error list is not null, hands each
 * entry to InitErrorLogger for logging.
 */
package app.tasks;

import com.appodeal.ads.initializing.ApdInitializationCallback;

import java.util.List;

public final class AdInitCallback implements ApdInitializationCallback {
    @Override
    public final void onInitializationFinished(List errors) {
        if (errors != null) {
            errors.forEach(new InitErrorLogger());
        }
    }
}
