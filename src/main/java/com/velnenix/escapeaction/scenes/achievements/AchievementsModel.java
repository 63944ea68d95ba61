/*
 * Holds the game's achievement list and the tap, shake and challenge-game counters used to earn
 * them. The list is built in a fixed order, and the controller scrolls by its index. Lookups go by
 * ID with a linear scan. Some setters and the increment methods write through Saver at once, while
 * other setters only change the field.
 */
package com.velnenix.escapeaction.scenes.achievements;

import android.util.Log;

import com.velnenix.escapeaction.utils.Saver;

import java.util.ArrayList;

public class AchievementsModel {
	private int challengeGamesPlayed = 0;
	private ArrayList<Achievement> achievements;
	private int numberOfTaps = 0;
	private int numberOfShakes = 0;

	public void setChallengeGamesPlayed(int challengeGamesPlayed) {
		this.challengeGamesPlayed = challengeGamesPlayed;
		// Saved on every set, unlike setNumberOfTaps and setNumberOfShakes.
		Saver.saveChallengeGamesPlayed(challengeGamesPlayed);
	}

	public int getChallengeGamesPlayed() {
		return challengeGamesPlayed;
	}

	public ArrayList<Achievement> getAchievements() {
		return achievements;
	}

	public void setAchievements(ArrayList<Achievement> achievements) {
		this.achievements = achievements;
	}

    public AchievementsModel() {
		// The add order sets each achievement's index in the list, which the controller uses as
		// its row when scrolling to new entries.
		achievements = new ArrayList<Achievement>();
		achievements.add(new Time1Achievement());
		achievements.add(new RateAchievement());
		achievements.add(new ShareAchievement());
		achievements.add(new FacebookShareAchievement());
		achievements.add(new Purchase1Achievement());
		achievements.add(new Purchase2Achievement());
		achievements.add(new Purchase3Achievement());
        achievements.add(new TutorialAchievement());
		achievements.add(new Progress1Achievement());
		achievements.add(new Progress2Achievement());
		achievements.add(new Progress3Achievement());
		achievements.add(new Progress4Achievement());
		achievements.add(new Progress5Achievement());
		achievements.add(new Progress6Achievement());
		achievements.add(new Progress7Achievement());
		achievements.add(new Progress8Achievement());
		achievements.add(new Progress9Achievement());
		achievements.add(new Progress10Achievement());
		achievements.add(new Progress11Achievement());
		achievements.add(new Progress12Achievement());
		achievements.add(new Progress13Achievement());
		achievements.add(new Progress14Achievement());
		achievements.add(new Progress15Achievement());
		achievements.add(new Progress16Achievement());
		achievements.add(new Progress17Achievement());
		achievements.add(new Progress18Achievement());
		achievements.add(new Progress19Achievement());
		achievements.add(new Progress20Achievement());
		achievements.add(new Progress21Achievement());
        achievements.add(new Progress22Achievement());
        achievements.add(new Progress23Achievement());
		achievements.add(new ProgressHalloween1Achievement());
		achievements.add(new ProgressChristmas1Achievement());
		achievements.add(new Time2Achievement());
		achievements.add(new Time3Achievement());
		achievements.add(new Challenge1Achievement());
		achievements.add(new Challenge2Achievement());
		achievements.add(new Challenge3Achievement());
		achievements.add(new Challenge4Achievement());
        achievements.add(new TapAchievement());
        achievements.add(new ShakeAchievement());

        // Both are flagged new on every construction; getAchievement returns null for an ID not in
        // the list.
        getAchievement(AchievementsType.PROGRESS22_ACHIEVEMENT).setNew(true);
        getAchievement(AchievementsType.PROGRESS23_ACHIEVEMENT).setNew(true);
	}
	
	public int getNumberOfTaps() {
		return numberOfTaps;
	}

	/**
	 * Sets the count without saving it.
	 */
	public void setNumberOfTaps(int numberOfTaps) {
		this.numberOfTaps = numberOfTaps;
	}

	public int getNumberOfShakes() {
		return numberOfShakes;
	}

	public void setNumberOfShakes(int numberOfShakes) {
        Log.i(this.getClass().getName(), "shakes = "+numberOfShakes);
		this.numberOfShakes = numberOfShakes;
	}

	public void incrementTaps() {
		// Pre-increment saves the new count: 4 taps become 5, and 5 is saved.
		Saver.saveNumbersOfTap(++numberOfTaps);
	}

    public void incrementShakes() {
        Saver.saveNumbersOfShakes(++numberOfShakes);
    }

	/**
	 * Returns the first achievement with this ID, or null when none matches.
	 */
	public Achievement getAchievement(int achievmentId) {
		for (Achievement achievement: achievements){
			if (achievement.getID() == achievmentId) return achievement;
		}
		return null;
	}

    /**
     * Counts the entries currently flagged new, with a full scan.
     */
    public int getNewAchievsNumber() {
        int count = 0;
        for (Achievement achievement: achievements){
            if (achievement.isNew()) count++;
        }
        return count;
    }
}
