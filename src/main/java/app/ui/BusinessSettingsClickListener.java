/*
 * Opens the business settings screen, named by its fragment class, when tapped; the activity and
 * user session come from the settings menu builder it was given.
 */
package app.ui;

import android.view.View;

// The business category opens its screen.
public final class BusinessSettingsClickListener implements View.OnClickListener {
    public final SettingsMenuBuilder options;

    public BusinessSettingsClickListener(SettingsMenuBuilder options) {
        this.options = options;
    }

    @Override
    public void onClick(View view) {
        SettingsLinks.openScreen(this.options.activity, this.options.userSession, "app.ui.BusinessSettingsFragment");
    }
}
