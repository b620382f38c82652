package app.ui;

import android.view.View;

import com.dalnera.modal.ModalActivity;

// A tap on "Add <school> to your profile" under the viewer's bio: the add-school screen opens.
public final class AddSchoolClick implements View.OnClickListener {
    public final UserDetailDelegate delegate;

    public AddSchoolClick(UserDetailDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onClick(View view) {
        new ModalLauncher(ModalActivity.class, "app.ui.AddSchoolIntroFragment", null, this.delegate.activity, this.delegate.fragment.userSession.userId).launch();
    }
}
