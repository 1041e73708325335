package reg.phyochan.msubmoviechannel.app;

import android.app.Activity;
import android.app.AlertDialog;

/**
 * Shows a simple message dialog with one OK button that closes it.
 */
public class MyDialog {

    public static void show(Activity activity, String title, String message) {
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
