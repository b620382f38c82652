/*
 * Handles a tap on the remove-school control of the school detail screen by logging the tap with
 * the editor's log context and then asking for confirmation in a dialog.
 */
package app.ui;

import android.view.View;

import info.greensoft.igplus.R;

public final class RemoveSchoolClickListener implements View.OnClickListener {
    public final SchoolDetailFragment fragment;

    public RemoveSchoolClickListener(SchoolDetailFragment schoolDetailFragment) {

        this.fragment = schoolDetailFragment;
    }

    @Override
    public final void onClick(View view) {
        int startViewTracing = TraceProvider.startViewTracing(this, -640472253);
        // The tap is logged before the dialog opens, so it is recorded even if the user then
        // cancels.
        SchoolLogger.logEvent("ig_school_school_detail_tap_remove_school", this.fragment.editor.logContext).send();
        SchoolDetailFragment schoolDetailFragment = this.fragment;
        // Removal itself is left to the confirm listener. The dialog is cancelable, so it can also
        // be dismissed without choosing either button.
        new DialogBuilder3(schoolDetailFragment.getContext()).setBodyText(R.string.remove_school_confirmation_title).setPrimaryButton(R.string.remove, new RemoveSchoolConfirmListener(schoolDetailFragment)).setNegativeButton(R.string.cancel, new RemoveSchoolCancelListener(schoolDetailFragment)).setCancelable(true).create().show();
        TraceProvider.stopViewTracing(this, -915253664, startViewTracing);
    }
}
