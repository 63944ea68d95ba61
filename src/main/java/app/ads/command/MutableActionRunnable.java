/*
 * Delivers one value to a listener, chosen by the action code. Code 0 calls onIndexSelected and
 * code 1 calls onIndexChanged, each with an Integer; any other code passes a String to
 * ActionScheduler.onTextChanged. MuteCommand, UnmuteCommand and StartCommand post it with codes 0,
 * 1 and 2.
 */
package app.ads.command;

import ad.events.ActionScheduler;
import ad.events.IndexListener;
import ad.events.SafeRunnable;

public final class MutableActionRunnable implements SafeRunnable {
    public final int action;
    public final Object target;
    /**
     * Cast to the type the case expects only at run time; a null value passes through the cast
     * unchanged.
     */
    public final Object value;

    public MutableActionRunnable(int i, Object obj, Object obj2) {
        this.action = i;
        this.target = obj;
        this.value = obj2;
    }

    @Override
    public final void onRun() {
        switch (this.action) {
            case 0:
                ((IndexListener) this.target).onIndexSelected((Integer) this.value);
                return;
            case 1:
                ((IndexListener) this.target).onIndexChanged((Integer) this.value);
                return;
            default:
                ((ActionScheduler) this.target).onTextChanged((String) this.value);
                return;
        }
    }
}
