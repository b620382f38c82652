package app.ui;

import android.view.View;

// The confirm-your-email prompt: opens the email screen for the unconfirmed address, which sends the confirmation.
public final class ConfirmEmailClickListener implements View.OnClickListener {
    public final EditProfileFragment fragment;

    public ConfirmEmailClickListener(EditProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (this.fragment.getActivity() == null) {
            return;
        }
        FragmentNavigator navigator = new FragmentNavigator(this.fragment.getActivity());
        navigator.fragment = BaseTagProvider.instance.getDialogHelper().createEmailVerificationFragment(this.fragment.profileInfo.email, "edit_profile_confirm");
        navigator.replace();
    }
}
