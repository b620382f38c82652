package app.ui;

import android.support.v4.app.FragmentActivity;

import com.dalnera.login.api.RegistrationFlowExtras;

// Starts the account's contact-point step with the registration's first prefilled email or phone, once the screen is still there.
public final class ContactPrefillTask implements Runnable {
    private final RegistrationFlowExtras extras;
    private final UserSession session;
    private final FragmentActivity activity;

    public ContactPrefillTask(RegistrationFlowExtras extras, UserSession session, FragmentActivity activity) {
        this.extras = extras;
        this.session = session;
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!this.activity.isFinishing()) {
            FragmentNavigator.getInstance().startContactPointFlow(this.activity, LoginHelper.getPrefilledContact(this.extras), true, false, this.session, null);
        }
    }
}
