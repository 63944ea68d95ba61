/*
 * Tracks helper uses and the cooldown between them. A single lazily created instance shares this
 * state, which is saved to SharedPreferences under helperUseCount and helperUseTime.
 */
package app.adapter;

import android.content.SharedPreferences;
import android.os.SystemClock;

import com.facebook.appevents.g;

public final class HelperUsageTracker {
    public static HelperUsageTracker instance;

    public long lastUseTime;
    public int useCount;

    /**
     * Holds a duration in milliseconds, measured from lastUseTime, not a clock time.
     */
    public long cooldownEnd;

    public HelperUsageTracker() {
        long storedTime = g.j().getLong("helperUseTime", SystemClock.elapsedRealtime());
        int storedCount = g.j().getInt("helperUseCount", 0);

        this.lastUseTime = storedTime;
        this.useCount = storedCount;
        this.cooldownEnd = this.computeCooldownMillis();

        // A stored time ahead of the current clock is pulled back to now, so the elapsed time does
        // not start out negative.
        if (this.lastUseTime > System.currentTimeMillis()) {
            this.lastUseTime = System.currentTimeMillis();
        }

        storedTime = this.lastUseTime;
        storedCount = this.useCount;
        SharedPreferences preferences = g.j();
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("helperUseCount", storedCount);
        editor.putLong("helperUseTime", storedTime);
        editor.apply();
    }

    public static synchronized HelperUsageTracker getInstance() {
        if (instance == null) {
            instance = new HelperUsageTracker();
        }
        return instance;
    }

    /** Cooldown grows with the square of the use count and is capped at one day. */
    public final long computeCooldownMillis() {
        if (this.useCount == 0) {
            return 0L;
        }
        // For example, useCount 1 gives 4/10*60*1000 = 24000 ms and useCount 3 gives 96000 ms. The
        // one-day cap is first reached at useCount 119.
        double cooldown = Math.pow((double)(this.useCount + 1), 2.0) / 10.0 * 60.0 * 1000.0;
        long cooldownMillis = (long)cooldown;
        return Math.min(cooldownMillis, 86400000L);
    }

    public final long getRemainingCooldown() {
        long elapsed = System.currentTimeMillis() - this.lastUseTime;
        // For example, a cooldown of 24000 ms with 10000 ms elapsed leaves 14000. Once the elapsed
        // time passes the cooldown, the result stays 0.
        long remaining = this.cooldownEnd - elapsed;
        return Math.max(remaining, 0L);
    }

    public final boolean isReady() {
        return this.getRemainingCooldown() == 0L;
    }
}
