/*
 * Achievement data variant that adds an integer stage to the inherited fields.
 */
package game.achievement;

public final class StageAchievement extends AchievementData {
	
	public int stage;
	
	public StageAchievement() {
		super();
	}
}
