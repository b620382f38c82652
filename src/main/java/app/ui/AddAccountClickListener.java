package app.ui;

import android.view.View;

// The add account row opens the log-in screen for another account.
public final class AddAccountClickListener implements View.OnClickListener {
    public final AccountSettingsOptionsBuilder options;

    public AddAccountClickListener(AccountSettingsOptionsBuilder options) {
        this.options = options;
    }

    @Override
    public void onClick(View view) {
        PermissionChecker.open(this.options.accountSwitcher.activity, this.options.accountSwitcher.session, null, true, false);
    }
}
