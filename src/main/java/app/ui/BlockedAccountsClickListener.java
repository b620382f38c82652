package app.ui;

import android.view.View;

import info.greensoft.igplus.R;

// The blocked accounts row opens their page.
public final class BlockedAccountsClickListener implements View.OnClickListener {
    public final PrivacyOptionsBuilder options;

    public BlockedAccountsClickListener(PrivacyOptionsBuilder options) {
        this.options = options;
    }

    @Override
    public void onClick(View view) {
        SettingsLinks.openWebPage(this.options.activity, this.options.userSession, "/accounts/blocked/", R.string.gdpr_blocked_accounts);
    }
}
