/*
 * Base for count-based achievements: checkCondition passes once param reaches targetValue,
 * inclusive.
 */
package com.velnenix.escapeaction.scenes.achievements;

public abstract class ChallengeAchievement extends Achievement {

    protected int targetValue;

    @Override
    public boolean checkCondition(int param) {
        return param >= targetValue;
    }
}
