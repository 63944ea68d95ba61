/*
 * Base data for an achievement: public fields for id, unlocked and new-badge flags, reward, texts
 * and texture name, with plain getters and setters, and a checkCondition hook that subclasses
 * override.
 */
package com.velnenix.escapeaction.scenes.achievements;

public abstract class Achievement {

    public int ID;
    public boolean unlocked;
    /**
     * Kept apart from unlocked; setUnloked does not change it.
     */
    public boolean newBadge;
    /**
     * Each achievement rewards 5 unless a subclass or caller sets another value.
     */
    public float reward = 5f;
    public String name;
    public String description;
    public String textureName;

    public int getID() {
        return ID;
    }

    /**
     * True once the achievement is unlocked.
     */
    public boolean isUnloked() {
        return unlocked;
    }

    public void setUnloked(boolean unloked) {
        this.unlocked = unloked;
    }

    public boolean isNew() {
        return newBadge;
    }

    public void setNew(boolean isNew) {
        this.newBadge = isNew;
    }

    public float getReward() {
        return reward;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getTextureName() {
        return textureName;
    }

    /**
     * Subclasses with a threshold override this; by default no value meets the condition.
     */
    public boolean checkCondition(int param) {
        return false;
    }
}
