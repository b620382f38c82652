/*
 * Click listener built from either the account options or the settings menu, both of which supply
 * an activity and a session. A click opens the dashboard screen by its class name through
 * SettingsLinks.
 */
package app.ui;

import android.view.View;

// The time spent row opens the activity dashboard.
public final class TimeSpentClickListener implements View.OnClickListener {
    public final android.app.Activity activity;
    public final UserSession session;

    public TimeSpentClickListener(AccountOptionsBuilder options) {
        this.activity = options.activity;
        this.session = options.session;
    }

    public TimeSpentClickListener(SettingsMenuBuilder options) {
        this.activity = options.activity;
        this.session = options.userSession;
    }

    @Override
    public void onClick(View view) {
        SettingsLinks.openScreen(this.activity, this.session, "app.ui.TimeSpentDashboardFragment");
    }
}
