package app.ui;

import android.content.DialogInterface;

// The school detail's dialog. Leaving with unsaved changes cancelled: the school detail stays.
public final class UnsavedChangesCancelListener implements DialogInterface.OnClickListener {
    private final SchoolDetailFragment fragment;

    public UnsavedChangesCancelListener(SchoolDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        SchoolLogger.logEvent("ig_school_school_detail_cancel_leave", this.fragment.editor.logContext).send();
    }
}
