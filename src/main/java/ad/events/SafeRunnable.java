/*
 * Action whose default error handling passes any thrown error to ErrorReporter.report.
 */
package ad.events;

import app.callbacks2.Action;
import reporting.ErrorReporter;

public interface SafeRunnable extends Action {
    @Override // app.callbacks2.Action
    default void onError(Throwable error) {
        ErrorReporter.report(error);
    }
}
