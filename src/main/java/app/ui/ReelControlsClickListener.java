/*
 * Opens the settings screen, named by its class, with the activity and session of the privacy
 * options this listener was built with.
 */
package app.ui;

import android.view.View;

import info.greensoft.igplus.R;

// The story controls row opens their page.
public final class ReelControlsClickListener implements View.OnClickListener {
    public final PrivacyOptionsBuilder options;

    public ReelControlsClickListener(PrivacyOptionsBuilder options) {
        this.options = options;
    }

    @Override
    public void onClick(View view) {
        SettingsLinks.openScreen(this.options.activity, this.options.userSession, "app.ui.SettingsFragment");
    }
}
