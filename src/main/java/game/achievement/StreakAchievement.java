/*
 * Achievement data variant that adds no fields and only calls the base constructor.
 */
package game.achievement;

public final class StreakAchievement extends AchievementData {
	
	public StreakAchievement() {
		super();
	}
}
