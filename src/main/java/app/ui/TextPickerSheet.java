package app.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.widget.EditText;

// A sheet in which the camera text is typed, for the text mode that uses it instead of typing over the camera.
public final class TextPickerSheet {
    public static boolean show(Context context, UserSession userSession, PickerSheetCallback callback) {
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
            return false;
        }
        EditText input = new EditText(context);
        new AlertDialog.Builder(context)
                .setView(input)
                .setPositiveButton(android.R.string.ok, new TextPickedListener(callback, input))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
        return true;
    }
}
