package app.ui;

import android.view.View;

import com.dalnera.modal.ModalActivity;

// A tap on "Promotions" on a business's own profile: its promotions list opens.
public final class PromotionsClickListener implements View.OnClickListener {
    public final UserSession userSession;
    public final UserDetailDelegate delegate;

    public PromotionsClickListener(UserSession userSession, UserDetailDelegate delegate) {
        this.userSession = userSession;
        this.delegate = delegate;
    }

    @Override
    public void onClick(View view) {
        new ModalLauncher(ModalActivity.class, "app.ui.AdsSettingsFragment", null, this.delegate.activity, this.userSession.userId).launch();
    }
}
