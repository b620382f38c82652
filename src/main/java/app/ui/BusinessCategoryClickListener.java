/*
 * Builds a Bundle that names edit profile and its category entry. It passes that Bundle, the
 * review fragment's class name and the session's user id to ModalLauncher, which starts
 * ModalActivity.
 */
package app.ui;

import android.os.Bundle;
import android.view.View;

import com.dalnera.modal.ModalActivity;

// The business category row: opens the review of the business profile's details.
public final class BusinessCategoryClickListener implements View.OnClickListener {
    public final EditProfileFragment fragment;

    public BusinessCategoryClickListener(EditProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Bundle arguments = new Bundle();
        arguments.putString("entry_point", "edit_profile");
        arguments.putString("edit_profile_entry", "category");
        new ModalLauncher(ModalActivity.class, "app.ui.BusinessContactReviewFragment", arguments, this.fragment.getActivity(), this.fragment.session.userId).launch();
    }
}
