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

    public static void showDialog(Context context, String title, String message) {
        show(context, title, message);
    }

    public static void showError(Context context, String title, String message) {
        show(context, title, message);
    }

    /** A failed request's message (the account it was for only names it), or the general one when it has none. */
    public static void showError(Context context, String userId, ApiError error) {
        show(context, null, ErrorMessageHelper.getErrorMessage(error, context.getString(R.string.request_error)));
    }

    public static void showGenericError(Context context) {
        show(context, null, context.getString(R.string.request_error));
    }
}
