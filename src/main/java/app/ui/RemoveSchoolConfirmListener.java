package app.ui;

import android.content.DialogInterface;

// The school detail's dialog. Remove confirmed: the school goes from the viewer's profile.
public final class RemoveSchoolConfirmListener implements DialogInterface.OnClickListener {
    private final SchoolDetailFragment fragment;

    public RemoveSchoolConfirmListener(SchoolDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        SchoolLogger.logEvent("ig_school_school_detail_remove_school", this.fragment.editor.logContext).send();
        this.fragment.removeSchool();
    }
}
