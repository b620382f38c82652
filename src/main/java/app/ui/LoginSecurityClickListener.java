/*
 * Opens the "/accounts/login_activity/" web page for the privacy screen's activity and session,
 * titled with the login security option's string.
 */
package app.ui;

import android.view.View;

import info.greensoft.igplus.R;

// The login security row opens its page.
public final class LoginSecurityClickListener implements View.OnClickListener {
    public final PrivacyOptionsBuilder options;

    public LoginSecurityClickListener(PrivacyOptionsBuilder options) {
        this.options = options;
    }

    @Override
    public void onClick(View view) {
        SettingsLinks.openWebPage(this.options.activity, this.options.userSession, "/accounts/login_activity/", R.string.login_security_user_option);
    }
}
