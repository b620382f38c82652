package app.ui;

import android.view.View;

import com.dalnera.modal.ModalActivity;

// A tap on the saved tab of the viewer's profile: the saved collections open.
public final class SaveTabClickListener implements View.OnClickListener {
    public final UserDetailDelegate delegate;

    public SaveTabClickListener(UserDetailDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onClick(View view) {
        new ModalLauncher(ModalActivity.class, "app.ui.SavedCollectionsListFragment", null, this.delegate.activity, this.delegate.fragment.userSession.userId).launch();
    }
}
