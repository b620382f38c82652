/*
 * Row click handler that logs entry into the Facebook notification settings and launches that
 * React Native screen with the builder's session and activity.
 */
package app.ui;

import android.view.View;

import info.greensoft.igplus.R;

public final class FacebookNotificationClickListener implements View.OnClickListener {
    public final NotificationOptionsBuilder notificationOptions;

    public FacebookNotificationClickListener(NotificationOptionsBuilder notificationOptions) {
        this.notificationOptions = notificationOptions;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int traceId = PerfTracer.beginClickTrace(this, 1697052299);
        SettingsEventLogger.log("facebook_notifications_entered");
        // Unlike the email and SMS handler, this sends no client-module analytics event; the
        // screen title reuses the row's label string.
        ReactNativeLauncherProvider.getInstance().newReactNativeLauncher(this.notificationOptions.userSession, "FacebookNotificationSettingsApp").setTitle(this.notificationOptions.activity.getString(R.string.facebook_notification_settings)).launch(this.notificationOptions.activity);
        PerfTracer.endClickTrace(this, -988171886, traceId);
    }
}
