/*
 * Achievement data variant that adds an integer count to the inherited fields.
 */
package game.achievement;

public final class CountAchievement extends AchievementData {
	
	public int count;
	public CountAchievement() {
		super();
	}
}
