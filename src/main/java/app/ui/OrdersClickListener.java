/*
 * Click handler that logs an orders event and opens the IgOrdersRoute React Native screen, titled
 * with the orders string, using the session and activity held by the SettingsMenuBuilder it was
 * created with.
 */
package app.ui;

import android.view.View;

import info.greensoft.igplus.R;

public final class OrdersClickListener implements View.OnClickListener {
    public final SettingsMenuBuilder menu;

    public OrdersClickListener(SettingsMenuBuilder settingsMenuBuilder) {
        this.menu = settingsMenuBuilder;
    }

    @Override
    public final void onClick(View view) {
        int parseTag = PerfTracer.startClick(this, 529472601);
        SettingsEventLogger.logEvent("orders_screen_entered");
        ReactNativeLauncherProvider.getInstance().newReactNativeLauncher(this.menu.userSession).setRoute("IgOrdersRoute").setTitle(this.menu.activity.getResources().getString(R.string.orders)).launch(this.menu.activity);
        PerfTracer.endClick(this, -120600042, parseTag);
    }
}
