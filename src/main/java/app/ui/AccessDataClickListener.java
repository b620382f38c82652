/*
 * Click handler that logs an access-data event and opens the account access tool web page, titled
 * with the account-data string, for the session and activity held by the shared
 * PrivacyOptionsBuilder.
 */
package app.ui;

import android.view.View;

import info.greensoft.igplus.R;

public final class AccessDataClickListener implements View.OnClickListener {
    public final PrivacyOptionsBuilder options;

    public AccessDataClickListener(PrivacyOptionsBuilder privacyOptionsBuilder) {
        this.options = privacyOptionsBuilder;
    }

    @Override
    public final void onClick(View view) {
        // The tag returned by startClick is handed back to endClick so the two tracing calls pair
        // up around the click work.
        int parseTag = PerfTracer.startClick(this, 979864814);
        SettingsEventLogger.logEvent("access_data_entered");
        SettingsLinks.openWebPage(this.options.activity, this.options.userSession, "/accounts/access_tool/", R.string.gdpr_account_data);
        PerfTracer.endClick(this, -2144674027, parseTag);
    }
}
