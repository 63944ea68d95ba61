package com.renlarix.sdk;

import com.renlarix.sdk.config.ObservableConfigKey;
import com.renlarix.sdk.config.Observer;

/**
 * Routes config changes by kind: 0 casts the target to BaseAdRenderer, any other value to
 * RenlaRixRewardedAd, so a mismatched pair throws ClassCastException.
 */
public final class ConfigChangeForwarder implements Observer {
    public final int kind;
    public final Object target;

    public ConfigChangeForwarder(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // com.renlarix.sdk.config.Observer
    public final void onChanged(ObservableConfigKey observableConfigKey, Object obj) throws Throwable {
        switch (this.kind) {
            case 0:
                ((BaseAdRenderer) this.target).onConfigPropertyChanged(observableConfigKey, obj);
                return;
            default:
                RenlaRixRewardedAd.handleConfigChange((RenlaRixRewardedAd) this.target, observableConfigKey, obj);
                return;
        }
    }
}
