package app.ui;

import android.view.View;

import com.dalnera.modal.ModalActivity;

// A tap on the privacy notice of the viewer's profile: the privacy and security settings open.
public final class PrivacyBannerClickListener implements View.OnClickListener {
    public final UserDetailDelegate delegate;

    public PrivacyBannerClickListener(UserDetailDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onClick(View view) {
        new ModalLauncher(ModalActivity.class, "app.ui.PrivacyAndSecurityFragment", null, this.delegate.activity, this.delegate.fragment.userSession.userId).launch();
    }
}
