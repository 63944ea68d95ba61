/*
 * Posts a reminder notification when an alarm broadcast arrives, at most once per 24 hours. It
 * reads the last send time from shared preferences through Saver, picks a random message from one
 * of two string arrays by alarm type, and builds a notification that opens MainActivity. It then
 * stores the send time, so broadcasts within the next day return early.
 */
package com.velnenix.escapeaction;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;

import com.velnenix.escapeaction.utils.Saver;
import com.velnenix.escapeaction.objects.StringsResources;

import java.util.Random;

public class Alarm extends BroadcastReceiver
{
	@Override
	public final void onReceive(Context context, Intent intent)
	{
		String[] rand;
		// A missing extra defaults to 2, which picks bonus reminders; only 5 selects lapsed ones.
		int type = intent.getIntExtra("alarm_type", 2);
		// Defaults to 0 when nothing was sent yet, so the first broadcast passes the daily check.
		long timeOfLastNotif = Saver.getSharedPrefs().getLong("lastNotifSentTime", 0);	
		long currentTime = System.currentTimeMillis();
		// at most one notification per day
		if( (currentTime - timeOfLastNotif) < (1000 * 60 * 60 * 24)) return;
		if(type == 5)
		{
			rand = StringsResources.LAPSED_REMINDERS;
		}
		else rand = StringsResources.BONUS_REMINDERS;
		// nextInt throws if the chosen array is empty.
		int randomNumber = new Random().nextInt(rand.length);
		String contentText = rand[randomNumber];

        Intent launchIntent = new Intent(context, MainActivity.class);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, launchIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        Notification notification = new NotificationCompat.Builder(context, "escape_mansion_notifications")
                .setSmallIcon(R.drawable.notification)
                .setContentTitle(StringsResources.NOTIFICATION_TITLE)
                .setContentText(contentText)
                .setContentIntent(pendingIntent)
                .setWhen(System.currentTimeMillis())
                .setAutoCancel(true)
                .build();

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The fixed id 1 replaces any earlier reminder still shown.
        notificationManager.notify(1, notification);

		long time = System.currentTimeMillis();
		// Stored only after notify, so a broadcast that returned early never resets the 24-hour
		// window.
		Saver.getSharedPrefs().edit().putLong("lastNotifSentTime", time).apply();
	}
}
