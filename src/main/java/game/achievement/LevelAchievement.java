/*
 * Achievement data variant that adds an integer rank to the inherited fields.
 */
package game.achievement;

public final class LevelAchievement extends AchievementData {

	public int rank;
	
	public LevelAchievement() {
	}
}
