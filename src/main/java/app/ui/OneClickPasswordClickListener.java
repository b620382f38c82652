package app.ui;

import android.view.View;

import info.greensoft.igplus.R;

// For an account that logged in with one click, the password row opens the page that sets one.
public final class OneClickPasswordClickListener implements View.OnClickListener {
    public final PrivacyOptionsBuilder options;

    public OneClickPasswordClickListener(PrivacyOptionsBuilder options) {
        this.options = options;
    }

    @Override
    public void onClick(View view) {
        SettingsLinks.openWebPage(this.options.activity, this.options.userSession, "/accounts/password/reset/", R.string.gdpr_password);
    }
}
