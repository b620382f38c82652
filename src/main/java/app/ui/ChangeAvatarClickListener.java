package app.ui;

import android.view.View;

// The edit screen's avatar and change-photo button: open the profile photo menu.
public final class ChangeAvatarClickListener implements View.OnClickListener {
    public final EditProfileFragment fragment;

    public ChangeAvatarClickListener(EditProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (this.fragment.getActivity() != null) {
            this.fragment.photoController.show(this.fragment.getActivity());
        }
    }
}
