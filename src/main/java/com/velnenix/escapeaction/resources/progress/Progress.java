package com.velnenix.escapeaction.resources.progress;

/**
 * Tracks work done toward a total. Current is capped at total but has no lower bound.
 */
public class Progress {

    private float current;
    private float total;

    public Progress(int total) {
        this.total = total;
        current = 0;
    }

    public void increment() {
        increment(1f);
    }

    /**
     * The cap means overshooting is harmless. With a total of 4, five calls to increment() still
     * leave current at 4.
     */
    public void increment(float amount) {
        current += amount;

        if (current > total)
            current = total;
    }

    /**
     * Adding the whole total always hits the cap, so afterward current equals total no matter
     * where it started.
     */
    public void finish() {
        increment(total);
    }

    /**
     * <p>The percentage of a task.</p>
     *
     * @return a float value representing the percentage between 0 and 100.
     */
    public float getPercentage() {
        // With a total of 4 and three increments, this returns 75. A total of 0 gives NaN or
        // Infinity under float division.
        return 100f * current / total;
    }

    /**
     * Current is not re-capped here. Lowering total below current makes the percentage exceed 100
     * until the next increment.
     */
    public void setTotal(float v) {
        total = v;
    }
}
