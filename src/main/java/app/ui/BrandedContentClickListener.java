/*
 * Tap handler for the branded content row. It logs the entry event, then opens the branded content
 * settings app through a launcher for the session, passing the username in a launch bundle.
 */
package app.ui;

import android.os.Bundle;
import android.view.View;

import info.greensoft.igplus.R;

public final class BrandedContentClickListener implements View.OnClickListener {
    public final BusinessOptionsBuilder options;

    public BrandedContentClickListener(BusinessOptionsBuilder options) {
        this.options = options;
    }

    @Override
    public void onClick(View v) {
        int traceId = PerfTracer.startClick(this, -425826433);
        SettingsEventLogger.log("branded_content_entered");
        Bundle params = new Bundle();
        params.putString("username", options.session.getUser().getUsername());

        // The app name is fixed, and the title is always branded_content_approvals, even though
        // the row label chosen by BusinessOptionsBuilder may be branded_content instead.
        ReactNativeLauncher reactNativeLauncher = ReactNativeLauncherProvider.getInstance().newReactNativeLauncher(options.session, "IgBrandedContentSettingsApp");
        reactNativeLauncher.setTitle(options.activity.getString(R.string.branded_content_approvals)).withLaunchOptions(params).withActivity(options.activity).launch();
        PerfTracer.stopClick(this, 1495462669, traceId);
    }
}
