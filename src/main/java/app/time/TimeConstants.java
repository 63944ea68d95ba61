/*
 * Holds a default mode of 0 and one day in milliseconds, 86,400,000, computed with TimeUnit.
 */
package app.time;

import java.util.concurrent.TimeUnit;

public abstract class TimeConstants {
    public static final int DEFAULT_MODE = 0;
    public static final long ONE_DAY_MILLIS = TimeUnit.DAYS.toMillis(1);
}
