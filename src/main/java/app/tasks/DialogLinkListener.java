/*
 * Handles a dialog button click on behalf of MainActivity, with the job chosen by the action code
 * given at construction. Codes 0 and 1 open web pages through an ACTION_VIEW intent, 2 and 4
 * dismiss the dialog and then call shareApp, and 3, 5 and any other code call showRatingPrompt.
 */
package app.tasks;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.velnenix.escapeaction.MainActivity;

public final class DialogLinkListener implements DialogInterface.OnClickListener {
    public final int action;
    public final MainActivity activity;

    public DialogLinkListener(MainActivity source, int action) {
        this.action = action;
        this.activity = source;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (action) {
            case 0:
                try {
                    // If no installed app can handle the view intent, startActivity throws and the
                    // exception is swallowed, so the click does nothing.
                    activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://www.facebook.com/ExampleStudio")));
                } catch (Exception e) {
                }
                return;
            case 1:
                try {
                    activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://twitter.com/ExampleStudio")));
                } catch (Exception e) {
                }
                return;
            case 2:
                try {
                    // Dismiss and share share one try, so if dismiss throws, shareApp is skipped.
                    dialog.dismiss();
                    activity.shareApp();
                } catch (Exception e) {
                }
                return;
            case 3:
                try {
                    activity.showRatingPrompt();
                } catch (Exception e) {
                }
                return;
            case 4:
                try {
                    dialog.dismiss();
                    activity.shareApp();
                } catch (Exception e) {
                }
                return;
            case 5:
                try {
                    activity.showRatingPrompt();
                } catch (Exception e) {
                }
                return;
            default:
                // Unlike codes 3 and 5, this branch has no try, so an exception from
                // showRatingPrompt reaches the caller.
                activity.showRatingPrompt();
                return;
        }
    }
}
