/*
 * Passes a float value once it reaches the int time that subclasses set. For example, with time 3,
 * a value of 2.9 fails and 3.0 passes.
 */
package com.velnenix.escapeaction.scenes.achievements;

public class TimeAchievement extends Achievement {
	protected int time;
	
	public boolean checkCondition(float value) {
		return value >= time;
	}
}
