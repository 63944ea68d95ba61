/*
 * Repeating timer check for three achievements based on time since first launch. Each tick
 * converts the milliseconds since first launch into minutes, hours and days. It compares these
 * against the counts of the CountAchievements with ids 0, 15 and 16. When a check passes, it asks
 * EffectManager to unlock that id, and it clears that id's pending flag only if the unlock returns
 * true.
 */
package app.game;

import android.util.SparseIntArray;

import app.stage.AdaptiveRenderingUtils;
import game.achievement.CountAchievement;
import game.achievement.EffectManager;
import game.achievement.RewardTable;
import game.achievement.RingBuffer;

import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;

public final class ThresholdTimerCallback implements ITimerCallback
{
    public final LevelScene host;
    /**
     * There is one flag per achievement, and each stays true until its unlock succeeds, so later
     * ticks skip it.
     */
    public boolean firstPending;
    public boolean secondPending;
    public boolean thirdPending;

    public ThresholdTimerCallback(LevelScene host)
    {
        this.host = host;
        this.firstPending = true;
        this.secondPending = true;
        this.thirdPending = true;
    }

    @Override
    public final void onTimePassed(TimerHandler timerHandler)
    {
        RingBuffer ringBuffer = this.host.progress.achievements;
        SparseIntArray idToIconIndexMap = RewardTable.rewardIcons;
        int i = 0; // threshold in minutes
        CountAchievement countAchievement = (CountAchievement) ringBuffer.findById(i);
        // For example, 5,400,000 ms since first launch is 90 minutes, which passes a count of 60.
        if (this.firstPending
                && countAchievement != null
                && (((float) AdaptiveRenderingUtils.getElapsedSinceFirstLaunch()) / 60000) >= countAchievement.count)
        {
            if (EffectManager.getInstance().unlock(i, this.host.game.context))
            {
                this.firstPending = false;
            }
        }

        i = 15; // threshold in hours
        countAchievement = (CountAchievement) this.host.progress.achievements.findById(i);
        if (this.secondPending
                && countAchievement != null
                && (((float) AdaptiveRenderingUtils.getElapsedSinceFirstLaunch()) / 3600000) >= countAchievement.count)
        {
            if (EffectManager.getInstance().unlock(i, this.host.game.context))
            {
                this.secondPending = false;
            }
        }

        i = 16; // threshold in days
        countAchievement = (CountAchievement) this.host.progress.achievements.findById(i);
        if (this.thirdPending
                && countAchievement != null
                && (((float) AdaptiveRenderingUtils.getElapsedSinceFirstLaunch()) / 86400000) >= countAchievement.count)
        {
            if (EffectManager.getInstance().unlock(i, this.host.game.context))
            {
                this.thirdPending = false;
            }
        }
        // Resetting the handler reschedules this callback while any flag is still set, so a
        // missing achievement or a failed unlock keeps the timer running.
        if (this.firstPending || this.secondPending || this.thirdPending)
        {
            timerHandler.reset();
        }
    }
}
