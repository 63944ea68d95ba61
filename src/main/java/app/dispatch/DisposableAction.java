/*
 * Disposable whose close calls a(target, argument) on one of three classes, and the type picks
 * which class.
 */
package app.dispatch;

import android.view.View;

import com.yandex.div.core.Disposable;
import com.yandex.div.core.view2.SightActionIsEnabledObserver;
import com.yandex.div.core.view2.errors.ErrorCollector;
import com.yandex.div.core.view2.errors.ErrorModel;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class DisposableAction implements Disposable {
    public final Object argument;
    public final Object target;
    public final int type;

    /**
     * target and argument must match the casts for the chosen type, or close fails with
     * ClassCastException.
     */
    public DisposableAction(int type, Object target, Object argument) {
        this.type = type;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void close() {
        // 0 selects ErrorCollector with a Function2 and 1 selects ErrorModel with a Function1. Any
        // other value selects SightActionIsEnabledObserver with a View.
        switch (this.type) {
            default:
                SightActionIsEnabledObserver.a((SightActionIsEnabledObserver) this.target, (View) this.argument);
                break;
            case 1:
                ErrorModel.a((ErrorModel) this.target, (Function1) this.argument);
                break;
            case 0:
                ErrorCollector.a((ErrorCollector) this.target, (Function2) this.argument);
                break;
        }
    }
}
