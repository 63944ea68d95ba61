/*
 * Maps each tip class to the handler that applies it, so the handler can be looked up from the
 * tip's class. Hint and advice tips share dispatcher kind 2, master tips use kind 3 and time tips
 * kind 4. The two advice stages use kinds 1 and 0, coin, extra, trophy and expiring tips share the
 * repeat handler, and timed tips start a purchase.
 */
package app.task;

import tips.AdviceTip;
import tips.CoinTip;
import tips.ExpiringTip;
import tips.ExtraTip;
import tips.FirstAdvice;
import tips.HintTip;
import tips.MasterTip;
import tips.SecondAdvice;
import tips.TimeTip;
import tips.TimedTip;
import tips.TrophyTip;

import java.util.HashMap;

public final class TaskHandlerMap extends HashMap {
    public TaskHandlerMap() {
        put(HintTip.class, new TaskDispatcher(2));
        put(AdviceTip.class, new TaskDispatcher(2));
        put(MasterTip.class, new TaskDispatcher(3));
        put(TimeTip.class, new TaskDispatcher(4));
        put(TimedTip.class, new PurchaseTaskHandler());
        put(CoinTip.class, new RepeatTaskHandler());
        put(ExtraTip.class, new RepeatTaskHandler());
        put(TrophyTip.class, new RepeatTaskHandler());
        put(ExpiringTip.class, new RepeatTaskHandler());
        put(SecondAdvice.class, new TaskDispatcher(1));
        put(FirstAdvice.class, new TaskDispatcher(0));
    }

    // Creates an empty map without the default handlers.
    public TaskHandlerMap(int i) {}
}
