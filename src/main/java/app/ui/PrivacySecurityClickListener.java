/*
 * Opens the privacy and security settings screen by class name through SettingsLinks, using the
 * options builder's activity and user session.
 */
package app.ui;

import android.view.View;

// The privacy and security category opens its screen.
public final class PrivacySecurityClickListener implements View.OnClickListener {
    public final SettingsMenuBuilder options;

    public PrivacySecurityClickListener(SettingsMenuBuilder options) {
        this.options = options;
    }

    @Override
    public void onClick(View view) {
        SettingsLinks.openScreen(this.options.activity, this.options.userSession, "app.ui.PrivacyAndSecurityFragment");
    }
}
