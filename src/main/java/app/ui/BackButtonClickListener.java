/*
 * Handles a back-button tap on the school detail screen by choosing between leaving at once and
 * asking about unsaved changes. When the editor reports no unsaved changes for the fragment's
 * school, the screen is left through the activity's back press. Otherwise a yes/no dialog opens,
 * and its two listeners decide what happens next.
 */
package app.ui;

import android.view.View;

import info.greensoft.igplus.R;

public final class BackButtonClickListener implements View.OnClickListener {
    public final SchoolDetailFragment fragment;

    public BackButtonClickListener(SchoolDetailFragment schoolDetailFragment) {

        this.fragment = schoolDetailFragment;
    }

    @Override
    public final void onClick(View view) {
        int startViewTracing = TraceProvider.startViewTracing(this, -1451771005);
        // This branch runs when hasUnsavedChanges is false for the current school, and it is the
        // only path that leaves the screen without a prompt.
        if (!this.fragment.editor.hasUnsavedChanges(this.fragment.school)) {
            // From the edit-profile entry point the static saveChanges call is skipped, and the
            // screen is only left.
            if (!this.fragment.entryPoint.equals("entry_school_tag_on_edit_profile")) {
                SchoolDetailFragment.saveChanges(this.fragment);
            }
            this.fragment.getActivity().onBackPressed();
        } else {
            SchoolDetailFragment schoolDetailFragment2 = this.fragment;
            // The yes and no actions are handled by separate listeners that hold the same
            // fragment. This method returns right after showing the dialog, so leaving or staying
            // is decided in those listeners.
            new DialogBuilder3(schoolDetailFragment2.getContext()).setTitleResource(R.string.unsaved_changes_title).setBodyText(R.string.unsaved_changes_message).setPrimaryButton(R.string.yes, new UnsavedChangesConfirmListener(schoolDetailFragment2)).setNegativeButton(R.string.no, new UnsavedChangesCancelListener(schoolDetailFragment2)).setCancelable(true).create().show();
        }
        TraceProvider.stopViewTracing(this, -1719833034, startViewTracing);
    }
}
