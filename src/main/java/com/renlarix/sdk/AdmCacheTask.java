/*
 * Kind 0 runs checkCache, kind 1 runs onCacheExpired, and any other value, negative ones included,
 * runs clearCache on the monitor given at construction. One Runnable class thus covers three
 * different actions on the same monitor.
 */
package com.renlarix.sdk;

// Runs one of the cache monitor's tasks, chosen by kind.
public final class AdmCacheTask implements Runnable {
    public final AdmCacheMonitor cacheMonitor;
    public final int kind;

    public AdmCacheTask(AdmCacheMonitor admCacheMonitor, int i) {
        this.kind = i;
        this.cacheMonitor = admCacheMonitor;
    }

    @Override
    public final void run() {
        int i = this.kind;
        AdmCacheMonitor admCacheMonitor = this.cacheMonitor;
        switch (i) {
            case 0:
                AdmCacheMonitor.checkCache(admCacheMonitor);
                return;
            case 1:
                AdmCacheMonitor.onCacheExpired(admCacheMonitor);
                return;
            default:
                AdmCacheMonitor.clearCache(admCacheMonitor);
                return;
        }
    }
}
