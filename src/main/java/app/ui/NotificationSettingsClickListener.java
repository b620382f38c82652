/*
 * Opens push-notification settings from the time-spent dashboard, logging the tap to two loggers
 * and then choosing between a React Native screen and a web page by an experiment flag.
 */
package app.ui;

import android.view.View;

import info.greensoft.igplus.R;

/**
 * 通知设置
 */
public final class NotificationSettingsClickListener implements View.OnClickListener {
    public final TimeSpentDashboardFragment owner;

    public NotificationSettingsClickListener(TimeSpentDashboardFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public final void onClick(View v) {
        int perfToken = PerfTracer.beginClick(this, 490921856);
        // 打开通知设置
        SettingsEventLogger.logEvent("account_settings_notification_settings_entered");
        TimeSpentEventLogger.create("ig_ts_change_notification_settings_tap", this.owner.session).log();

        // When the flag is on, the PushSettingsApp screen opens in the owner's activity under the
        // settings title; otherwise the same title labels the web page at the push preferences
        // path.
        if (ComposerExperiments.USE_REACT_NATIVE_PUSH_SETTINGS.getValue()) {
            ReactNativeLauncher launcher = ReactNativeLauncherProvider.getInstance().newReactNativeLauncher(
                    this.owner.session,
                    "PushSettingsApp");
            launcher.setNavigationBarTitle(this.owner.getString(R.string.gdpr_push_notification_settings))
                    .launch(this.owner.getActivity());
        } else {
            SettingsLinks.openWebPage(this.owner.getContext(), this.owner.session, "/push/preferences/", R.string.gdpr_push_notification_settings);
        }
        PerfTracer.endClick(this, -2050107301, perfToken);
    }
}
