/*
 * Only logs the cancel event, with the school editor's log context, and sends it at once; the
 * school itself is not touched.
 */
package app.ui;

import android.content.DialogInterface;

// The school detail's dialog. Remove cancelled: the school stays.
public final class RemoveSchoolCancelListener implements DialogInterface.OnClickListener {
    private final SchoolDetailFragment fragment;

    public RemoveSchoolCancelListener(SchoolDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        SchoolLogger.logEvent("ig_school_school_detail_cancel_remove_school", this.fragment.editor.logContext).send();
    }
}
