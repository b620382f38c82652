package app.ui;

import android.view.View;

import info.greensoft.igplus.R;

// The add account row opens the login page for another account.
public final class AddAccountClickListener implements View.OnClickListener {
    public final AccountSettingsOptionsBuilder options;

    public AddAccountClickListener(AccountSettingsOptionsBuilder options) {
        this.options = options;
    }

    @Override
    public void onClick(View view) {
        SettingsLinks.openWebPage(this.options.accountSwitcher.activity, this.options.accountSwitcher.session, "/accounts/login/", R.string.add_account);
    }
}
