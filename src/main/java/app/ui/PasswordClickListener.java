/*
 * On a tap, passes the builder's activity and session, a relative path and a title string to
 * SettingsLinks.openWebPage.
 */
package app.ui;

import android.view.View;

import info.greensoft.igplus.R;

// The password row opens the change password page.
public final class PasswordClickListener implements View.OnClickListener {
    public final PrivacyOptionsBuilder options;

    public PasswordClickListener(PrivacyOptionsBuilder options) {
        this.options = options;
    }

    @Override
    public void onClick(View view) {
        // The path is relative; SettingsLinks decides how it becomes a full address.
        SettingsLinks.openWebPage(this.options.activity, this.options.userSession, "/accounts/password/change/", R.string.gdpr_password);
    }
}
