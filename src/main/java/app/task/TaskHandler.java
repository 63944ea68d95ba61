/*
 * Contract for applying a tip to a target; TaskHandlerMap selects the handler by the tip's class.
 */
package app.task;

import tips.Tip;

public interface TaskHandler {

    boolean perform(TaskTarget target, Tip tip);

}
