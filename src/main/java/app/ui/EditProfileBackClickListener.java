/*
 * Back-button handler for the edit-profile screen. When fragment.hasSavedChange is set, it asks
 * first through a yes/no dialog whose yes button runs UnsavedDiscardListener. Otherwise it leaves
 * immediately through the activity's back handling.
 */
package app.ui;

import android.app.Dialog;
import android.view.View;

import info.greensoft.igplus.R;

public final class EditProfileBackClickListener implements View.OnClickListener {
    public final EditProfileFragment fragment;

    public EditProfileBackClickListener(EditProfileFragment editProfileFragment) {
        fragment = editProfileFragment;
    }

    @Override
    public final void onClick(View view) {
        if(fragment.hasSavedChange) {
            Dialog dialog = new DialogBuilder3(fragment.getContext()).setTitle(R.string.unsaved_changes_title)
                        .setMessage(R.string.unsaved_changes_message).setNegativeButton(R.string.no, null).setPrimaryButton(R.string.yes,
                                new UnsavedDiscardListener(this)).create();

            dialog.show();
        } else {
            fragment.getActivity().onBackPressed();
        }
    }
}
