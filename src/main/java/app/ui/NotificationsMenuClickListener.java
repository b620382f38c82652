/*
 * Opens the screen named by the class-name string, with the activity and session that the settings
 * menu builder holds at tap time.
 */
package app.ui;

import android.view.View;

// The notifications category opens its screen.
public final class NotificationsMenuClickListener implements View.OnClickListener {
    public final SettingsMenuBuilder options;

    public NotificationsMenuClickListener(SettingsMenuBuilder options) {
        this.options = options;
    }

    @Override
    public void onClick(View view) {
        SettingsLinks.openScreen(this.options.activity, this.options.userSession, "app.ui.NotificationOptionsFragment");
    }
}
