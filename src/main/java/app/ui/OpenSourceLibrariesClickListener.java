package app.ui;

import android.view.View;

// The open source libraries row opens the licences page.
public final class OpenSourceLibrariesClickListener implements View.OnClickListener {
    public final AboutOptionsBuilder options;

    public OpenSourceLibrariesClickListener(AboutOptionsBuilder options) {
        this.options = options;
    }

    @Override
    public void onClick(View view) {
        SettingsLinks.openOpenSourceLicenses(this.options.activity, this.options.session);
    }
}
