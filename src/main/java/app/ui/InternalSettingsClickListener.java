/*
 * Any click opens the fragment named app.ui.InternalOnlySettingsFragment through SettingsLinks,
 * using the menu builder's activity and user session.
 */
package app.ui;

import android.view.View;

// The internal category opens the internal settings.
public final class InternalSettingsClickListener implements View.OnClickListener {
    public final SettingsMenuBuilder options;

    public InternalSettingsClickListener(SettingsMenuBuilder options) {
        this.options = options;
    }

    @Override
    public void onClick(View view) {
        SettingsLinks.openScreen(this.options.activity, this.options.userSession, "app.ui.InternalOnlySettingsFragment");
    }
}
