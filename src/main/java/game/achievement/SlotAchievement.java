/*
 * Achievement data variant that adds an integer slot to the inherited fields.
 */
package game.achievement;

public final class SlotAchievement extends AchievementData {
	
	public int slot;
	public SlotAchievement() {
		super();
	}
}
