/*
 * Holds one saved helper record: the time of the last use and the total use count.
 */
package com.velnenix.escapeaction.scenes.helper;

public class HelperData {

	long useTime;
	int useCount;
	
	public HelperData(long useTime, int useCount) {
		this.useTime = useTime;
		this.useCount = useCount;
	}
	
	public long getUseTime() {
		return useTime;
	}
	
	public int getUseCount() {
		return useCount;
	}
	
}
