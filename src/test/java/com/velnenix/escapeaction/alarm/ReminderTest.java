/*
 * Exercises the reminder alarms. Launching the game goes through GameRunner, and pausing then
 * stopping the activity schedules the alarms. The alarms are fired through Robolectric's alarm
 * shadow, and Alarm.onReceive is also called directly so the posted notifications can be read.
 * Alarms are told apart only by the alarm_type extra of their saved intent: 2 is the bonus
 * reminder and 5 is the come-back one. Notifications are always read back by id 1. State the game
 * reads is set by committing preferences through Saver before a launch or before a receive.
 */
package com.velnenix.escapeaction.alarm;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.velnenix.escapeaction.Alarm;
import com.velnenix.escapeaction.GameRunner;
import com.velnenix.escapeaction.MainActivity;
import com.velnenix.escapeaction.objects.StringsResources;
import com.velnenix.escapeaction.utils.Saver;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowNotificationManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ReminderTest {

    /**
     * One day in milliseconds: 24 × 3600 × 1000 = 86,400,000.
     */
    private static final long DAY = 24 * 3600 * 1000L;

    /** The player leaves the game: the bonus reminder is set for when the next bonus is due, the come-back one 3 days on. */
    @Test
    public void leavingTheGameSchedulesBothReminders() {
        MainActivity activity = GameRunner.launch();
        // The expected bonus trigger is the stored time of the last given bonus plus one day. If
        // the key were absent, the -1 default would give DAY - 1.
        long bonusDue = Saver.getSharedPrefs().getLong("bonusLastTimeGiven", -1) + DAY;
        // The wall-clock readings around leave() give a window, because the come-back trigger is
        // taken from the current time inside the game and cannot be matched exactly.
        long before = System.currentTimeMillis();
        leave(activity);
        long after = System.currentTimeMillis();

        List<ShadowAlarmManager.ScheduledAlarm> alarms = alarms(activity).getScheduledAlarms();
        assertEquals(2, alarms.size());
        ShadowAlarmManager.ScheduledAlarm bonus = alarmOfType(alarms, 2);
        assertEquals(AlarmManager.ELAPSED_REALTIME, bonus.getType());
        assertEquals(bonusDue, bonus.getTriggerAtMs());
        ShadowAlarmManager.ScheduledAlarm comeBack = alarmOfType(alarms, 5);
        assertEquals(AlarmManager.RTC, comeBack.getType());
        // The come-back trigger must be three days after some moment between before and after.
        assertTrue(comeBack.getTriggerAtMs() >= before + 3 * DAY && comeBack.getTriggerAtMs() <= after + 3 * DAY);

        // The alarm fires: Alarm posts the bonus reminder.
        alarms(activity).fireAlarm(bonus);
        // One 16 ms frame lets work the receiver queued on the main looper run before the
        // notification is read.
        GameRunner.run(Duration.ofMillis(16));
        String text = notifications().getNotification(1).extras.getString(Notification.EXTRA_TEXT);
        assertTrue(Arrays.asList(StringsResources.BONUS_REMINDERS).contains(text));
    }

    /** Once all seven bonuses were given no bonus reminder is set; the come-back one still is. */
    @Test
    public void noBonusReminderAfterTheLastBonus() {
        // This is committed before launch so that the game reads it when it starts.
        Saver.getSharedPrefs().edit().putBoolean("bonusAllBonusesGiven", true).commit();
        MainActivity activity = GameRunner.launch();
        leave(activity);

        List<ShadowAlarmManager.ScheduledAlarm> alarms = alarms(activity).getScheduledAlarms();
        assertEquals(1, alarms.size());
        // The only alarm is identified by the alarm_type extra of the intent saved in its
        // PendingIntent.
        assertEquals(5, shadowOf(alarms.get(0).operation).getSavedIntent().getIntExtra("alarm_type", -1));
    }

    /** The receiver posts on the game's channel, picks the text by alarm_type, and posts at most once a day. */
    @Test
    public void receiverPostsTheRightTextAtMostOnceADay() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowNotificationManager notifications = notifications();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The channel must already exist before any alarm is received here.
        assertNotNull(manager.getNotificationChannel("escape_mansion_notifications"));

        // With alarm_type 5, the text comes from LAPSED_REMINDERS.
        new Alarm().onReceive(app, new Intent(app, Alarm.class).putExtra("alarm_type", 5));
        Notification notification = notifications.getNotification(1);
        assertEquals("escape_mansion_notifications", notification.getChannelId());
        assertEquals(StringsResources.NOTIFICATION_TITLE, notification.extras.getString(Notification.EXTRA_TITLE));
        assertTrue(Arrays.asList(StringsResources.LAPSED_REMINDERS).contains(notification.extras.getString(Notification.EXTRA_TEXT)));

        // cancelAll empties the shown list, so the size check below counts only what the next
        // receive posts. That receive comes right after one that posted, so the once-a-day limit
        // makes it post nothing.
        manager.cancelAll();
        new Alarm().onReceive(app, new Intent(app, Alarm.class).putExtra("alarm_type", 2));
        assertEquals(0, notifications.size());

        // A day after the last one, the next alarm posts again.
        Saver.getSharedPrefs().edit().putLong("lastNotifSentTime", System.currentTimeMillis() - DAY).commit();
        // The last send is moved back exactly one day, so the limit is met and alarm_type 2 posts
        // a text from BONUS_REMINDERS.
        new Alarm().onReceive(app, new Intent(app, Alarm.class).putExtra("alarm_type", 2));
        String text = notifications.getNotification(1).extras.getString(Notification.EXTRA_TEXT);
        assertTrue(Arrays.asList(StringsResources.BONUS_REMINDERS).contains(text));
    }

    /** Android 13 and later drop the reminders unless the player allows them: the start asks, and asks no more once allowed. */
    @Test
    public void theStartAsksToPostNotificationsUntilAllowed() {
        MainActivity activity = GameRunner.launch();
        // The first launch's last permission request names POST_NOTIFICATIONS first.
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        // Once the permission is granted, a second launch makes no permission request at all.
        assertNull(shadowOf(GameRunner.launch()).getLastRequestedPermission());
    }

    private static void leave(MainActivity activity) {
        // Only onPause and onStop run, in lifecycle order; the activity is not destroyed.
        ShadowInstrumentation.getInstrumentation().callActivityOnPause(activity);
        ShadowInstrumentation.getInstrumentation().callActivityOnStop(activity);
    }

    private static ShadowAlarmManager alarms(Context context) {
        return shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
    }

    private static ShadowNotificationManager notifications() {
        Context app = RuntimeEnvironment.getApplication();
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
    }

    /**
     * Returns the first alarm whose saved intent carries the given alarm_type. A missing extra
     * reads as -1, which matches neither type used here.
     */
    private static ShadowAlarmManager.ScheduledAlarm alarmOfType(List<ShadowAlarmManager.ScheduledAlarm> alarms, int type) {
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms) {
            if (shadowOf(alarm.operation).getSavedIntent().getIntExtra("alarm_type", -1) == type) {
                return alarm;
            }
        }
        // Fails the test when no scheduled alarm carries the type.
        throw new AssertionError("no alarm of type " + type);
    }
}
