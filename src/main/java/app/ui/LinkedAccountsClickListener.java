package app.ui;

import android.view.View;

import info.greensoft.igplus.R;

// The linked accounts row opens their page.
public final class LinkedAccountsClickListener implements View.OnClickListener {
    public final AccountOptionsBuilder options;

    public LinkedAccountsClickListener(AccountOptionsBuilder options) {
        this.options = options;
    }

    @Override
    public void onClick(View view) {
        SettingsLinks.openWebPage(this.options.activity, this.options.session, "/accounts/linked_accounts/", R.string.gdpr_linked_accounts);
    }
}
