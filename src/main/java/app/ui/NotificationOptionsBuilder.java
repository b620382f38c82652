/*
 * Adds the optional notification rows to a settings list; each add method appends one row or none.
 * The row listeners read the activity and session back through the public fields.
 */
package app.ui;

import android.app.Activity;

import info.greensoft.igplus.R;

import java.util.List;

public final class NotificationOptionsBuilder {
    public final Activity activity;
    public final UserSession userSession;

    public NotificationOptionsBuilder(Activity activity, UserSession userSession) {
        this.activity = activity;
        this.userSession = userSession;
    }

    public final void addEmailSmsOption(List options) {
        // The email and SMS row appears only when its experiment is on for this session.
        if (ComposerExperiments.emailSmsExperiment.get(this.userSession).booleanValue()) {
            options.add(new MenuRowItem(R.string.email_sms_notification_settings, new EmailSmsNotificationClickListener(this)));
        }
    }

    public final void addFacebookNotificationOption(List options) {
        ProfileSettings profileSettings = ProfileSettings.forUser(this.userSession);
        // The Facebook row appears when the experiment is on, or when the per-user
        // seen_facebook_story flag is set; that flag reads false when absent.
        if (ComposerExperiments.facebookNotificationExperiment.get(this.userSession).booleanValue() || profileSettings.prefs.getBoolean("seen_facebook_story", false)) {
            options.add(new MenuRowItem(R.string.facebook_notification_settings, new FacebookNotificationClickListener(this)));
        }
    }
}
