package app.ui;

import android.view.View;

// Taps on a bio: in a profile, switch between the original bio and its translation; in the edit screen, make the linked bio editable.
public final class BioClickListener implements View.OnClickListener {
    private final UserDetailDelegate delegate;
    private final EditProfileFragment fragment;

    public BioClickListener(UserDetailDelegate delegate) {
        this.delegate = delegate;
        this.fragment = null;
    }

    public BioClickListener(EditProfileFragment fragment) {
        this.delegate = null;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (this.delegate != null) {
            this.delegate.toggleBioTranslation();
            return;
        }
        this.fragment.bioEdit.setOnClickListener(null);
        this.fragment.bioEdit.setText(this.fragment.profileInfo.bio);
        this.fragment.bioEdit.setFocusableInTouchMode(true);
        this.fragment.bioEdit.requestFocus();
        ViewUtils.showKeyboard(this.fragment.bioEdit);
    }
}
