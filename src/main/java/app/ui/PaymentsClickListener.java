/*
 * Click handler that logs a payment-settings event and launches a React Native screen on the route
 * name it was built with, titled with the payments string. SettingsMenuBuilder.createPaymentsItem
 * picks that route from an experiment flag.
 */
package app.ui;

import android.view.View;

import info.greensoft.igplus.R;

public final class PaymentsClickListener implements View.OnClickListener {
    public final SettingsMenuBuilder menu;
    public final String routeName;

    public PaymentsClickListener(SettingsMenuBuilder settingsMenuBuilder, String str) {
        this.menu = settingsMenuBuilder;
        this.routeName = str;
    }

    @Override
    public final void onClick(View view) {
        int parseTag = PerfTracer.startClick(this, -89549287);
        SettingsEventLogger.logEvent("payment_settings_entered");
        ReactNativeLauncherProvider.getInstance().newReactNativeLauncher(this.menu.userSession).setRoute(this.routeName).setTitle(this.menu.activity.getResources().getString(R.string.payments)).launch(this.menu.activity);
        PerfTracer.endClick(this, -1460406309, parseTag);
    }
}
