/*
 * Single shared holder of the helper cooldown, loaded from Saver on first access and saved again
 * on every use. Times are measured with SystemClock.elapsedRealtime, and the cooldown grows with
 * the total use count.
 */
package com.velnenix.escapeaction.scenes.helper;

import android.os.SystemClock;

import com.velnenix.escapeaction.utils.Saver;

public class HelperModel {
	
	private static HelperModel instance;

	private long lastUseTime;
	private int totalUseCount;
	
	private long currentCooldownTime;

	public synchronized static HelperModel getInstance() {
		if (instance == null) {
			instance = new HelperModel();
		}
		return instance;
	}
	
	public HelperModel() {
		HelperData data = Saver.loadHelperData();
		this.lastUseTime = data.getUseTime();
		this.totalUseCount = data.getUseCount();
		
		this.currentCooldownTime = getCooldownTime();
		
		// elapsedRealtime counts from boot, so a stored time ahead of the clock is clamped to now,
		// and the whole cooldown starts over.
		if (lastUseTime > SystemClock.elapsedRealtime()) {
			lastUseTime = SystemClock.elapsedRealtime();
		}
		Saver.saveHelperData(new HelperData(lastUseTime, totalUseCount));
	}
	
	private long getCooldownTime() {
		if (totalUseCount == 0) return 0;
		else {
			// Minutes equal (count+1)^3/15. One use gives 8/15 min = 32000 ms, two give 27/15 min
			// = 108000 ms. The five-day cap of 432000000 ms is reached from 47 uses, since 48^3 =
			// 110592 ≥ 108000.
			long timeMultiplier = (long)(Math.pow((double)( totalUseCount + 1), 3.0) / 15.0d * 60.0d * 1000.0d);
			return Math.min(timeMultiplier, 1000l * 60l * 60l * 24l * 5l); // up to 5 days
		}
	}
	
	public long getTimeLeft() {
		long timeSinceLastUse = SystemClock.elapsedRealtime() - lastUseTime;
		// Clamped at zero, so readiness is an exact comparison with 0.
		return Math.max(currentCooldownTime - timeSinceLastUse, 0l);
	}

	public boolean isHelperReady() {
		return getTimeLeft() == 0l;
	}

	public void useHelper() {
		lastUseTime = SystemClock.elapsedRealtime();
		totalUseCount++;
		
		currentCooldownTime = getCooldownTime();
		Saver.saveHelperData(new HelperData(lastUseTime, totalUseCount));
	}
	
}
