/*
 * Logs the action and full URI form of every broadcast intent it receives, at debug level under
 * the FirstLaunchReceiver tag.
 */
package com.velnenix.escapeaction.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class FirstLaunchReceiver extends BroadcastReceiver {

    private static final String TAG = "FirstLaunchReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = "Action: " + intent.getAction() + "\n";
        String uri = "URI: " + intent.toUri(Intent.URI_INTENT_SCHEME).toString() + "\n";
        String logMessage = action + uri;

        Log.d(TAG, logMessage);
    }

}
