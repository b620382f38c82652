/*
 * Opens the about settings screen by its class name through SettingsLinks, with the menu builder's
 * activity and session read at click time.
 */
package app.ui;

import android.view.View;

// The about category opens its screen.
public final class AboutClickListener implements View.OnClickListener {
    public final SettingsMenuBuilder options;

    public AboutClickListener(SettingsMenuBuilder options) {
        this.options = options;
    }

    @Override
    public void onClick(View view) {
        SettingsLinks.openScreen(this.options.activity, this.options.userSession, "app.ui.AboutSettingsFragment");
    }
}
