/*
 * Achievement data variant that adds no fields and only calls the base constructor.
 */
package game.achievement;

public final class ScoreAchievement extends AchievementData {
	
	public ScoreAchievement() {
		super();
	}
}
