package app.ui;

import android.os.Bundle;
import android.view.View;

import com.dalnera.modal.ModalActivity;

// A tap on "Edit Profile" on the viewer's own profile: the edit screen opens, told where it was opened from.
public final class HeaderTextButtonClickListener implements View.OnClickListener {
    public final UserDetailDelegate delegate;
    public final String source;

    public HeaderTextButtonClickListener(UserDetailDelegate delegate, String source) {
        this.delegate = delegate;
        this.source = source;
    }

    @Override
    public void onClick(View view) {
        Bundle arguments = new Bundle();
        arguments.putString("EditProfileFragment.EXTRA_SOURCE", this.source);
        new ModalLauncher(ModalActivity.class, "app.ui.EditProfileFragment", arguments, this.delegate.activity, this.delegate.fragment.userSession.userId).launch();
    }
}
