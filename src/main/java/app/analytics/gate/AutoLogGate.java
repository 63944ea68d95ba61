/*
 * Decides whether automatic event logging is on. It returns true only when CrashGuard has disabled
 * neither class, neither the j_2 check nor b0.F() returns true, and AutoLogState.resolve produced
 * a non-null value. That outcome is cached in the static AutoLogState.available, which all calls
 * share. Any throwable goes to CrashGuard under the class that threw it, and the answer becomes
 * false.
 */
package app.analytics.gate;

import com.facebook.internal.b0;
import com.facebook.j_2;

import java.util.Set;

import kotlin.collections.SetsKt;

import crash.CrashGuard;

public final class AutoLogGate {
    public static final AutoLogGate INSTANCE = new AutoLogGate();
    public static final Set subscriptionEventNames = SetsKt.setOf(new String[]{"fb_mobile_purchase", "StartTrial", "Subscribe"});

    public static final boolean isEnabled() {
        AutoLogState state = AutoLogState.INSTANCE;
        boolean disabled = CrashGuard.isDisabled(AutoLogGate.class);
        boolean result = false;
        if (disabled) {
            return false;
        }
        try {
            // Either early check returning true ends with false before the cached state is read or
            // resolved.
            if (j_2.e(j_2.a())) {
                return false;
            }
            if (b0.F()) {
                return false;
            }
            boolean stateAvailable;
            if (!CrashGuard.isDisabled(AutoLogState.class)) {
                try {
                    // resolved once and cached
                    if (AutoLogState.available == null) {
                        AutoLogState.available = state.resolve(j_2.a()) != null;
                    }
                    Boolean cached = AutoLogState.available;
                    if (cached != null) {
                        stateAvailable = cached;
                    } else {
                        stateAvailable = false;
                    }
                }
                catch (Throwable throwable) {
                    // A throw from resolve leaves available null, so the next call tries resolving
                    // again; this call counts the state as unavailable.
                    CrashGuard.handleThrowable(AutoLogState.class, throwable);
                    stateAvailable = false;
                }
            } else {
                stateAvailable = false;
            }
            if (stateAvailable) {
                result = true;
            }
            return result;
        }
        catch (Throwable throwable) {
            CrashGuard.handleThrowable(AutoLogGate.class, throwable);
            return false;
        }
    }
}
