package app.ui;

import android.content.Context;

import info.greensoft.igplus.R;

// A server's answer shown to the user: its title and message in a dialog with only an OK button.
public final class DialogHelper {
    private DialogHelper() {
    }

    public static void show(Context context, String title, String message) {
        new DialogBuilder(context).setTitle(title).setMessage(message).setPositiveButton(R.string.ok, null).create().show();
    }
}
