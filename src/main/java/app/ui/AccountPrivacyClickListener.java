package app.ui;

import android.view.View;

// The account privacy row opens the account privacy screen, with its private account switch.
public final class AccountPrivacyClickListener implements View.OnClickListener {
    public final PrivacyOptionsBuilder options;

    public AccountPrivacyClickListener(PrivacyOptionsBuilder options) {
        this.options = options;
    }

    @Override
    public void onClick(View view) {
        SettingsLinks.openScreen(this.options.activity, this.options.userSession, "app.ui.PrivacyDialogHost");
    }
}
