package app.ui;

import android.view.View;

// The log out of all accounts row asks to log them all out.
public final class LogOutAllClickListener implements View.OnClickListener {
    public final AccountSettingsOptionsBuilder options;

    public LogOutAllClickListener(AccountSettingsOptionsBuilder options) {
        this.options = options;
    }

    @Override
    public void onClick(View view) {
        this.options.accountSwitcher.confirmLogOut(true);
    }
}
