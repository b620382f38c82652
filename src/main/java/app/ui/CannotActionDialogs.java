package app.ui;

import android.app.Activity;

import info.greensoft.igplus.R;

// Tells the user that an action on a post is not allowed, and why.
public final class CannotActionDialogs {
    private CannotActionDialogs() {
    }

    public static void showBlockedDialog(Activity activity, UserSession session, String title, String message) {
        new DialogBuilder(activity).setTitle(title).setMessage(message).setPositiveButton(R.string.ok, null).create().show();
    }
}
