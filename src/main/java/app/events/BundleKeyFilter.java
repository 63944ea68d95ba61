/*
 * Removes every key in the shared static blockedKeys set from a Bundle, but only while enabled is
 * set and the bundle is non-null. Any Throwable is passed to CrashGuard.report instead of
 * propagating.
 */
package app.events;

import android.os.Bundle;

import java.util.HashSet;
import java.util.Iterator;

import safety.CrashGuard;

public final class BundleKeyFilter {
    public static final BundleKeyFilter INSTANCE = new BundleKeyFilter();
    public static HashSet blockedKeys = new HashSet();
    public static boolean enabled;

    public static final void stripBlockedKeys(Bundle bundle) {
        // When CrashGuard reports this class as disabled, the bundle is left untouched.
        if (CrashGuard.isDisabled(BundleKeyFilter.class)) {
            return;
        }
        try {
            if (enabled && bundle != null) {
                Iterator iterator = blockedKeys.iterator();
                while (iterator.hasNext()) {
                    bundle.remove((String) iterator.next());
                }
            }
        } catch (Throwable th) {
            CrashGuard.report(BundleKeyFilter.class, th);
        }
    }
}
