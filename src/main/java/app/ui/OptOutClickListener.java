/*
 * Handles a click on the opt-out text of the add-school intro screen by showing a confirmation
 * dialog whose title is formatted with the fragment's school name. The school id is read from the
 * fragment at click time and given to both the Yes and the No listener, so either reply is tied to
 * the school shown.
 */
package app.ui;

import info.greensoft.igplus.R;

// OnClickListener for the "opt out" text.
// Shows a confirmation dialog with Yes/No buttons.

public final class OptOutClickListener implements android.view.View.OnClickListener {
    public final AddSchoolIntroFragment fragment;

    public OptOutClickListener(AddSchoolIntroFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(android.view.View view) {
        int token = PerfTracer.beginClickTrace(this, -554991073);
        AddSchoolIntroFragment intro = fragment;
        // The id is converted to a string once and shared by both button listeners.
        String schoolId = String.valueOf(intro.schoolInfo.getId());
        DialogBuilder dialogBuilder = new DialogBuilder(intro.getContext());
        dialogBuilder.title = intro.getString(R.string.add_school_opt_out_feed_back_title, intro.schoolName);
        dialogBuilder.setBodyText(R.string.add_school_opt_out_feed_back_message)
                .setPrimaryButton(R.string.yes, new OptOutConfirmListener(intro, schoolId))
                .setNegativeButton(R.string.no, new OptOutDeclineListener(intro, schoolId))
                .create().show();
        PerfTracer.endClickTrace(this, -1963268065, token);
    }
}
