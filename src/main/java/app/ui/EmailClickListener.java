package app.ui;

import android.view.View;

// A tap on the edit screen's email opens the email screen, where a new address is entered and confirmed.
public final class EmailClickListener implements View.OnClickListener {
    public final EditProfileFragment fragment;

    public EmailClickListener(EditProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (this.fragment.profileInfo == null || this.fragment.getActivity() == null) {
            return;
        }
        FragmentNavigator navigator = new FragmentNavigator(this.fragment.getActivity());
        navigator.fragment = BaseTagProvider.instance.getDialogHelper().createEmailVerificationFragment(this.fragment.profileInfo.email, "edit_profile");
        navigator.replace();
    }
}
