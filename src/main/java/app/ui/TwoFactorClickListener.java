/*
 * Click handler that opens the two-factor settings screen, using the activity and user session
 * held by the privacy options builder it was built with.
 */
package app.ui;

import android.view.View;

// The security options' two-factor authentication row opens its switch.
public final class TwoFactorClickListener implements View.OnClickListener {
    public final PrivacyOptionsBuilder options;

    public TwoFactorClickListener(PrivacyOptionsBuilder options) {
        this.options = options;
    }

    @Override
    public void onClick(View view) {
        SettingsLinks.openScreen(this.options.activity, this.options.userSession, "app.ui.TwoFactorFragment");
    }
}
