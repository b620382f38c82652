package app.ui;

import android.content.DialogInterface;

// The user takes back the opt-out: the dialog closes and the intro stays.
public final class OptOutDeclineListener implements DialogInterface.OnClickListener {
    public final AddSchoolIntroFragment fragment;
    public final String schoolId;

    public OptOutDeclineListener(AddSchoolIntroFragment fragment, String schoolId) {
        this.fragment = fragment;
        this.schoolId = schoolId;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        SchoolLogger.createSession("ig_school_upsell_opt_out_cancel", this.schoolId).log();
        dialogInterface.dismiss();
    }
}
