/*
 * Opens the email and SMS notification settings, a React Native screen, when its row is tapped. It
 * uses the activity and session held by the NotificationOptionsBuilder that created the row.
 */
package app.ui;

import android.view.View;

import info.greensoft.igplus.R;

public final class EmailSmsNotificationClickListener implements View.OnClickListener {
    public final NotificationOptionsBuilder notificationOptions;

    public EmailSmsNotificationClickListener(NotificationOptionsBuilder notificationOptions) {
        this.notificationOptions = notificationOptions;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int traceId = PerfTracer.beginClickTrace(this, -1624395652);
        // Two events are logged before the launch: a settings event, and a client-module event
        // tagged as React Native.
        SettingsEventLogger.log("email_and_sms_notifications_entered");
        ClientModuleAnalytics.instance.logEvent(ClientType.ReactNative, "email_sms_notification_settings", null);
        // The launcher is keyed by the module name EmailSmsSettingsApp, and the title uses the
        // same string resource as the row label.
        ReactNativeLauncherProvider.getInstance().newReactNativeLauncher(this.notificationOptions.userSession, "EmailSmsSettingsApp").setTitle(this.notificationOptions.activity.getString(R.string.email_sms_notification_settings)).launch(this.notificationOptions.activity);
        PerfTracer.endClickTrace(this, 921368039, traceId);
    }
}
