/*
 * Tap handler for the business tutorials row. It logs a settings event and an insights appearance
 * event, then opens the tutorials route in the ig_business_tutorials module, passing the user pk
 * and the linked account user id as launch options.
 */
package app.ui;

import android.os.Bundle;
import android.view.View;

import info.greensoft.igplus.R;

public final class BusinessTutorialsClickListener implements View.OnClickListener {

    public final BusinessOptionsBuilder options;

    public BusinessTutorialsClickListener(BusinessOptionsBuilder options) {
        this.options = options;
    }

    @Override
    public void onClick(View v) {
        int traceId = PerfTracer.startClick(this, 1710147992);
        SettingsEventLogger.log("business_tutorials_entered");
        // The linked-account user id logged here is fetched again below and passed as fbUserID.
        InsightsLogger.log("business_tutorials_settings", "settings", "appeared", AccountHelper.getFbUserId(options.session));

        Bundle params = new Bundle();
        params.putString("pk", options.session.userId);
        params.putString("fbUserID", AccountHelper.getFbUserId(options.session));
        // Route, title, module, options and host activity are all set on the launcher before
        // launch is called last.
        ReactNativeLauncherProvider.getInstance().newReactNativeLauncher(options.session)
                .withRoute("IgBusinessTutorialsRoute")
                .setTitle(options.activity.getString(R.string.business_tutorials))
                .withModule("ig_business_tutorials")
                .withLaunchOptions(params)
                .withActivity(options.activity)
                .launch();
        PerfTracer.stopClick(this, 751322417, traceId);
    }
}
