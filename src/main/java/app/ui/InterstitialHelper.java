/*
 * Reads a seen flag from the user's preferences. When the flag is unset, sets it and shows an
 * alert with an OK button, and the given listener hears the dismissal.
 */
package app.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import info.greensoft.igplus.R;

// The one-time notice a private account sees before its story's viewers open: true when it was shown now.
public final class InterstitialHelper {
    private static final String SEEN_KEY = "seen_private_story_viewers_interstitial";

    private InterstitialHelper() {
    }

    public static boolean maybeShow(Context context, DialogInterface.OnDismissListener dismissListener) {
        if (UserPrefs.getInstance(context).prefs.getBoolean(SEEN_KEY, false)) {
            return false;
        }
        // The flag is saved before the dialog shows, so the notice counts as seen even when it is
        // closed at once.
        UserPrefs.getInstance(context).prefs.edit().putBoolean(SEEN_KEY, true).apply();
        new AlertDialog.Builder(context)
                .setTitle(R.string.private_story_viewers_interstitial_title)
                .setMessage(R.string.private_story_viewers_interstitial_message)
                .setPositiveButton(android.R.string.ok, null)
                .setOnDismissListener(dismissListener)
                .show();
        return true;
    }
}
