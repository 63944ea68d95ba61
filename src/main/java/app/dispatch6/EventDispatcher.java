/*
 * Contract for posting a keyed action callback and registering dialog action handlers.
 */
package app.dispatch6;

import app.ui.DialogActionRunner;

import kotlin.jvm.functions.Function0;

public interface EventDispatcher {
    void postAction(String key, Function0 onAction);

    void addHandler(DialogActionRunner handler);
}
