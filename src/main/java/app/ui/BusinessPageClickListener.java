package app.ui;

import android.view.View;

// The business page row: opens the picker of the Facebook pages the business profile can link.
public final class BusinessPageClickListener implements View.OnClickListener {
    public final EditProfileFragment fragment;

    public BusinessPageClickListener(EditProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.openProfilePicker();
    }
}
