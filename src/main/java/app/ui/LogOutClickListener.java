package app.ui;

import android.view.View;

// The log out row asks to log this account out.
public final class LogOutClickListener implements View.OnClickListener {
    public final AccountSettingsOptionsBuilder options;

    public LogOutClickListener(AccountSettingsOptionsBuilder options) {
        this.options = options;
    }

    @Override
    public void onClick(View view) {
        this.options.accountSwitcher.confirmLogOut(false);
    }
}
