/*
 * Tracks a mutable value that getRemaining reports and reset sets to zero, while baseValue keeps
 * the starting figure from the constructor. The tip type is always 10.
 */
package tips;

public final class TimedTip extends Tip {
    public final float baseValue;
    public float value;
    public final String label2;

    @Override
    public final float getRemaining() {
        return value;
    }

    @Override
    public final void reset() {
        value = 0;
    }

    public TimedTip(String str, float remaining, float value) {
        super(10);
        baseValue = remaining;
        this.value = value;
        label2 = str;
    }
}
