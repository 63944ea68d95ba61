package game.achievement;

/**
 * Fields shared by every achievement; reward defaults to 5, shown as "+5".
 */
public abstract class AchievementData {

    public int achievementId;
    public boolean locked;
    public boolean newBadge;
    public float reward = 5f;
    public String description;
    public String message;
    public String iconName;
}
