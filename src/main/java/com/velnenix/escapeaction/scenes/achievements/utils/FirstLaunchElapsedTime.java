/*
 * Reports how long it has been since the saved installation time, in days, hours or minutes,
 * loading that time lazily on first use.
 */
package com.velnenix.escapeaction.scenes.achievements.utils;

import com.velnenix.escapeaction.utils.Saver;

public class FirstLaunchElapsedTime {

	private static boolean initialized = false;

	private static long installationTime;

	public static float getTimeInDays() {
		// Each getter divides the same millisecond delta. For example, 5,400,000 ms gives 90
		// minutes, 1.5 hours and 0.0625 days.
		return getDelta() / 1000f / 60f / 60f / 24f;
	}

	public static float getTimeInHours() {
		return getDelta() / 1000f / 60f / 60f;
	}

	public static float getTimeInMinutes() {
		return getDelta() / 1000f / 60f;
	}

	private static long getDelta() {
		if (!initialized)
			init();

		long now = System.currentTimeMillis();

		long delta = now - installationTime;
		// If the clock reads earlier than the saved time, the negative difference is clamped so
		// the getters never return negative durations.
		if (delta < 0) {
			delta = 0;
		}
		return delta;
	}

	/**
	 * Public, so calling it again reloads the installation time from Saver.
	 */
	public static void init() {
		installationTime = Saver.getInstallationTime();
		initialized = true;
	}

}
