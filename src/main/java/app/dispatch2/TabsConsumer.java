/*
 * Wraps a List for three roles. getTabs() converts the list through DivTabsBinder.b. invoke()
 * routes it by kind: 0 goes to sm0.a, 1 goes to a PlaybackListener's onCues, and any other kind
 * only null-checks an AnalyticsObserver.
 */
package app.dispatch2;

import com.yandex.div.core.view2.divs.tabs.DivTabsBinder;
import com.yandex.div.internal.widget.tabs.BaseDivTabbedCardUi;

import java.util.List;

import app.analytics.AnalyticsObserver;
import app.analytics.AnalyticsSource;
import app.dispatch5.StartCallback;
import app.playback.PlaybackListener;

import yads.oc2;
import yads.sm0;
import yads.xd1;

public final class TabsConsumer implements xd1, StartCallback, BaseDivTabbedCardUi.Input {
    public final int kind;
    public final List items;

    public TabsConsumer(List items, int kind) {
        this.kind = kind;
        this.items = items;
    }

    /**
     * This constructor fixes kind 2, so invoke() takes the analytics branch.
     */
    public TabsConsumer(AnalyticsSource owner, List items) {
        this.kind = 2;
        this.items = items;
    }

    @Override // com.yandex.div.internal.widget.tabs.BaseDivTabbedCardUi.Input
    public List getTabs() {
        return DivTabsBinder.b(this.items);
    }

    @Override
    public void invoke(Object object) {
        switch (this.kind) {
            case 0:
                sm0.a(this.items, (oc2) object);
                return;
            case 1:
                ((PlaybackListener) object).onCues(this.items);
                return;
            default:
                ((AnalyticsObserver) object).getClass();
                return;
        }
    }
}
