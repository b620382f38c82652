package app.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.widget.TextView;

// The consent screens' shared look: title style, link texts and the confirm dialog.
public final class ConsentUiHelper {
    private ConsentUiHelper() {
    }

    public static void applyTextStyle(Context context, TextView title) {
        title.setTypeface(Typeface.DEFAULT_BOLD);
    }

    /** The text of fullRes with the text of innerRes put in its place and made a link to the listener. */
    public static SpannableStringBuilder createLinkText(Context context, int fullRes, int innerRes, Object listener) {
        String inner = context.getString(innerRes);
        return LinkifyHelper.linkify(inner, context.getString(fullRes, inner), listener);
    }

    public static void showConfirmDialog(Activity activity, String title, String body, AnalyticsModule module, DialogInterface.OnClickListener confirm,
                                         DialogInterface.OnClickListener cancel, String confirmText, String cancelText) {
        new AlertDialog.Builder(activity).setTitle(title).setMessage(body).setPositiveButton(confirmText, confirm).setNegativeButton(cancelText, cancel).show();
    }
}
