/*
 * On any click, asks SettingsLinks to open app.ui.InternalOnlySettingsFragment with the menu
 * builder's activity and user session; the clicked view is ignored.
 */
package app.ui;

import android.view.View;

// The internal category opens the internal settings.
public final class InternalOptionsClickListener implements View.OnClickListener {
    public final SettingsMenuBuilder options;

    public InternalOptionsClickListener(SettingsMenuBuilder options) {
        this.options = options;
    }

    @Override
    public void onClick(View view) {
        SettingsLinks.openScreen(this.options.activity, this.options.userSession, "app.ui.InternalOnlySettingsFragment");
    }
}
