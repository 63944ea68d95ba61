/*
 * Achievement data variant that adds no fields and has an empty constructor.
 */
package game.achievement;

public final class TimeAchievement extends AchievementData {

	public TimeAchievement() {
	}
}
