/*
 * Application subclass that prepares process-wide state before any screen opens. It keeps a static
 * reference to itself and picks the string table matching the device language. It then creates the
 * notification channel on API 26 and later. attachBaseContext runs before onCreate, so MultiDex is
 * installed before this setup runs.
 */
package com.velnenix.escapeaction;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.support.multidex.MultiDex;
import android.util.Log;

import com.velnenix.escapeaction.objects.StringsResources;
import com.velnenix.escapeaction.objects.StringsResourcesDE;
import com.velnenix.escapeaction.objects.StringsResourcesEN;
import com.velnenix.escapeaction.objects.StringsResourcesES;
import com.velnenix.escapeaction.objects.StringsResourcesFR;
import com.velnenix.escapeaction.objects.StringsResourcesJA;
import com.velnenix.escapeaction.objects.StringsResourcesKO;
import com.velnenix.escapeaction.objects.StringsResourcesRU;
import com.velnenix.escapeaction.objects.StringsResourcesZHCH;
import com.velnenix.escapeaction.objects.StringsResourcesZHTW;
import com.velnenix.escapeaction.vo.Constants;

import java.util.Locale;

public class MainApplication extends Application {

	private static MainApplication instance;

	@Override
	public void onCreate() {
		super.onCreate();
		// getInstance returns null until this assignment has run.
		instance = this;

		// Must run before the channel is created, because the channel name is read from
		// StringsResources.NOTIFICATION_TITLE.
		setLanguageStrings();
		// The channel that Alarm posts its reminders to (channels exist from API 26).
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).createNotificationChannel(new NotificationChannel(
					"escape_mansion_notifications", StringsResources.NOTIFICATION_TITLE, NotificationManager.IMPORTANCE_DEFAULT));
		}
		try {
			// Loads and initializes the AsyncTask class now, on the main thread; any failure is
			// ignored.
			Class.forName("android.os.AsyncTask");
		} catch(Throwable ignore) {}
	}

	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		MultiDex.install(this);
	}

	private void setLanguageStrings() {
		// English is loaded for every locale first; the fallback branch loads it a second time.
		StringsResourcesEN.init();//anyway

		final Locale deviceLocale = Locale.getDefault();
		String locale = deviceLocale.getLanguage();
		if(locale.equals("zh")){
			// Only an exact Locale.TRADITIONAL_CHINESE match maps to "zh_TW"; any other Chinese
			// locale, such as zh_HK, becomes "zh_CH".
			if (deviceLocale.equals(Locale.TRADITIONAL_CHINESE)) {
				locale="zh_TW";
			}else{
				locale="zh_CH";
			}
		}
		Constants.LOCAL = locale;//set local variable for program use
		if (locale.equals("ru")) {
			Log.i("TAG", "LANG ru");
			StringsResourcesRU.init();
		}else if (locale.equals("zh_TW")) {
			StringsResourcesZHTW.init();
		}else if (locale.equals("zh_CH")) {
			StringsResourcesZHCH.init();
		}else if (locale.equals("ja")) {
			StringsResourcesJA.init();
		}else if (locale.equals("ko")) {
			StringsResourcesKO.init();
		}else if (locale.equals("de")) {
			StringsResourcesDE.init();
		}else if (locale.equals("fr")) {
			StringsResourcesFR.init();
		}else if (locale.equals("es")) {
			StringsResourcesES.init();
		}else{
			// Unsupported languages, for example "it", are recorded as "en" rather than their own
			// code.
			Constants.LOCAL = "en";
			StringsResourcesEN.init();
		}
	}

	public static MainApplication getInstance() {
		return instance;
	}

}
