/*
 * Keeps a single untyped storage object that each method casts to its own expected type: findById
 * reads it as a list of AchievementData, and pollLong reads it as a long array used as a circular
 * queue.
 */
package game.achievement;

import java.util.ArrayList;
import java.util.NoSuchElementException;

public final class RingBuffer {
    public Object storage;
    public int mask;
    public int head;
    public int size;

    public AchievementData findById(int achievementId) {
        final ArrayList<AchievementData> achievementDataCollection = (ArrayList<AchievementData>)this.storage;
        for (AchievementData achievementData : achievementDataCollection) {
            // Returns the first match in list order, or null after scanning the whole list.
            if (achievementData.achievementId == achievementId) {
                return achievementData;
            }
        }
        return null;
    }

    public long pollLong() {
        int len = this.size;
        if (len == 0) {
            throw new NoSuchElementException();
        }
        long[] arr = (long[])this.storage;
        int index = this.head;
        long value = arr[index];
        // Masking wraps the head only when mask is the array length minus one and the length is a
        // power of two: with length 8, mask 7, head 7 moves to 0.
        this.head = this.mask & (index + 1);
        this.size = len - 1;
        return value;
    }
}
