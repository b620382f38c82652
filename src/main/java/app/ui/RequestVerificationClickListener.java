/*
 * Tap handler for the request verification row. It logs the entry event and opens the
 * /verification/request/ path through SettingsLinks.openWebPage for the session, titled with
 * request_verification_badge_title.
 */
package app.ui;

import android.view.View;

import info.greensoft.igplus.R;

public final class RequestVerificationClickListener implements View.OnClickListener {
    public final AccountOptionsBuilder options;

    public RequestVerificationClickListener(AccountOptionsBuilder options) {
        this.options = options;
    }

    @Override
    public void onClick(View v) {
        int traceId = PerfTracer.startClick(this, -770466209);
        SettingsEventLogger.log("request_verification_entered");
        SettingsLinks.openWebPage(options.activity, options.session, "/verification/request/", R.string.request_verification_badge_title);
        PerfTracer.stopClick(this, -1367644296, traceId);
    }
}
