package app.ui;

import android.view.View;

// The data download row opens its confirmation screen.
public final class DataDownloadClickListener implements View.OnClickListener {
    public final PrivacyOptionsBuilder options;

    public DataDownloadClickListener(PrivacyOptionsBuilder options) {
        this.options = options;
    }

    @Override
    public void onClick(View view) {
        SettingsLinks.openScreen(this.options.activity, this.options.userSession, "app.ui.DataDownloadConfirmFragment");
    }
}
