/*
 * Handles a tap on the contact row of the profile edit screen. It tags the launch as coming from
 * the edit profile's contact entry, then opens the business contact edit fragment in a modal for
 * the fragment's session user.
 */
package app.ui;

import android.os.Bundle;
import android.view.View;

import com.dalnera.modal.ModalActivity;

// The business contact row: opens the edit screen of the business profile's contact options.
public final class ContactClickListener implements View.OnClickListener {
    public final EditProfileFragment fragment;

    public ContactClickListener(EditProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Bundle arguments = new Bundle();
        arguments.putString("entry_point", "edit_profile");
        arguments.putString("edit_profile_entry", "contact");
        // The activity is read at tap time, so a fragment that is no longer attached hands the
        // launcher a null activity.
        new ModalLauncher(ModalActivity.class, BusinessContactEditFragment.class.getName(), arguments, this.fragment.getActivity(), this.fragment.session.userId).launch();
    }
}
