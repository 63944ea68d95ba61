/*
 * Receiver side of tip handling: handlers check canApply first, then call the setters and
 * applyDuration.
 */
package app.task;

import tips.Tip;

public interface TaskTarget {

    void setSpeed(float speed);

    void setMode(int mode);

    void setState(int state);

    void setFlag(int flag);

    void applyDuration(float duration);

    boolean canApply(Tip tip);

}
