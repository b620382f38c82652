package app.ui;

import android.view.View;

// The log out of this account row asks to log it out.
public final class LogOutOfClickListener implements View.OnClickListener {
    public final AccountSettingsOptionsBuilder options;

    public LogOutOfClickListener(AccountSettingsOptionsBuilder options) {
        this.options = options;
    }

    @Override
    public void onClick(View view) {
        this.options.accountSwitcher.confirmLogOut(false);
    }
}
