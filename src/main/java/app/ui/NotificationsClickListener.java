/*
 * Opens push settings with the activity and session that the options builder holds at tap time,
 * not at construction.
 */
package app.ui;

import android.view.View;

// The push notifications row opens their settings.
public final class NotificationsClickListener implements View.OnClickListener {
    public final NotificationOptionsBuilder options;

    public NotificationsClickListener(NotificationOptionsBuilder options) {
        this.options = options;
    }

    @Override
    public void onClick(View view) {
        SettingsLinks.openPushSettings(this.options.activity, this.options.userSession);
    }
}
