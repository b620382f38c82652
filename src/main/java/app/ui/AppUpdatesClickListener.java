/*
 * Opens the app updates web page in the settings screen's activity and session, titled with the
 * app updates string.
 */
package app.ui;

import android.view.View;

import info.greensoft.igplus.R;

// The app updates row opens its page.
public final class AppUpdatesClickListener implements View.OnClickListener {
    public final AboutOptionsBuilder options;

    public AppUpdatesClickListener(AboutOptionsBuilder options) {
        this.options = options;
    }

    @Override
    public void onClick(View view) {
        SettingsLinks.openWebPage(this.options.activity, this.options.session, "/accounts/app_updates/", R.string.app_updates);
    }
}
