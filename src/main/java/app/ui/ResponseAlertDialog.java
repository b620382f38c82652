/*
 * Builds an alert dialog fragment from an ApiResponse. create copies the response's title and its
 * body, or its error message when the body is null, into the arguments Bundle. show attaches the
 * fragment under TAG, and onCreateDialog reads the arguments back to build an alert with a single
 * OK button. Because the text is kept in the arguments, it is still there when the system
 * recreates the fragment.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

// An alert that shows the title and body a backend answer carries.
public class ResponseAlertDialog extends DialogFragment {
    public static final String TAG = "ResponseAlertDialog";

    public static ResponseAlertDialog create(Context context, ApiResponse response) {
        ResponseAlertDialog dialog = new ResponseAlertDialog();
        Bundle arguments = new Bundle();
        // A null response leaves the arguments empty, and the dialog then shows only the OK
        // button.
        if (response != null) {
            arguments.putString("title", response.title);
            arguments.putString("body", response.body != null ? response.body : response.getErrorMessage());
        }
        dialog.setArguments(arguments);
        return dialog;
    }

    public static void show(FragmentManagerCompat fragmentManager, ResponseAlertDialog dialog) {
        // A null manager or a null dialog shows nothing.
        if (fragmentManager != null && dialog != null) {
            dialog.show(fragmentManager.manager, TAG);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        DialogBuilder builder = new DialogBuilder(getActivity());
        String title = arguments != null ? arguments.getString("title") : null;
        String body = arguments != null ? arguments.getString("body") : null;
        // The title and the message are each set only when present, so a missing one is left off
        // the dialog.
        if (title != null) {
            builder.setTitle(title);
        }
        if (body != null) {
            builder.setMessage(body);
        }
        // The OK button has no listener, so tapping it only closes the dialog.
        return builder.setPositiveButton(android.R.string.ok, null).create();
    }
}
