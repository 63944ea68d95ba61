/*
 * Handles a dialog button click in a way fixed by the action code given at construction: code 5
 * ends the whole process with System.exit(0), and every other code dismisses the dialog. Codes 1
 * to 3 swallow any exception thrown by dismiss, while codes 0 and 4, and codes outside 0 to 5, let
 * it reach the caller.
 */
package app.tasks;

import android.content.DialogInterface;

public final class DialogDismissListener implements DialogInterface.OnClickListener {
    public final int action;

    public DialogDismissListener(int action) {
        this.action = action;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (action) {
            case 0:
                dialog.dismiss();
                return;
            case 1:
                try {
                    dialog.dismiss();
                } catch (Exception e) {
                }
                return;
            case 2:
                try {
                    dialog.dismiss();
                } catch (Exception e) {
                }
                return;
            case 3:
                try {
                    dialog.dismiss();
                } catch (Exception e) {
                }
                return;
            case 4:
                dialog.dismiss();
                return;
            case 5:
                // Ends the process rather than only closing the dialog, so the return that follows
                // is never reached.
                System.exit(0);
                return;
            default:
                dialog.dismiss();
                return;
        }
    }
}
