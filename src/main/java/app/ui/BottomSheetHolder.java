/*
 * show() builds a list dialog titled with the user's username, offering report and cancel. Picking
 * report hands that user to the listener. show dereferences both user and listener, and the
 * protected constructor leaves both null.
 */
package app.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v4.app.Fragment;

import info.greensoft.igplus.R;

// The sheet that offers to report a person from a direct thread; choosing to report hands the person to the listener.
public class BottomSheetHolder {
    private final Activity activity;
    private final User user;
    private final ReportListener listener;

    public BottomSheetHolder(Activity activity, Fragment fragment, User user, UserSession session, ReportListener listener) {
        this.activity = activity;
        this.user = user;
        this.listener = listener;
    }

    protected BottomSheetHolder(Activity activity) {
        this(activity, null, null, null, null);
    }

    public void show() {
        // Order matters: index 0 is report and index 1 is cancel, which the click handler relies
        // on.
        CharSequence[] options = {this.activity.getString(R.string.report_user_sheet_report), this.activity.getString(android.R.string.cancel)};
        new DialogBuilder(this.activity).setTitle(this.user.getUsername()).setItems(options, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Cancel, or closing the dialog without a choice, calls nothing.
                if (which == 0) {
                    BottomSheetHolder.this.listener.onReport(BottomSheetHolder.this.user);
                }
            }
        }).create().show();
    }
}
