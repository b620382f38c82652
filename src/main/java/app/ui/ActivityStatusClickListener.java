/*
 * Opens the settings screen named by its class string, using the activity and session held by the
 * privacy options builder.
 */
package app.ui;

import android.view.View;

// The activity status row opens its switches.
public final class ActivityStatusClickListener implements View.OnClickListener {
    public final PrivacyOptionsBuilder options;

    public ActivityStatusClickListener(PrivacyOptionsBuilder options) {
        this.options = options;
    }

    @Override
    public void onClick(View view) {
        SettingsLinks.openScreen(this.options.activity, this.options.userSession, "app.ui.ActivityStatusFragment");
    }
}
