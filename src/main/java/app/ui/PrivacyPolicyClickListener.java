/*
 * Handles a tap on the privacy option by logging one settings event and opening the privacy policy
 * path in a web page built from the owner's activity and session.
 */
package app.ui;

import android.view.View;

import info.greensoft.igplus.R;

public final class PrivacyPolicyClickListener implements View.OnClickListener {
    public final AboutOptionsBuilder owner;

    public PrivacyPolicyClickListener(AboutOptionsBuilder owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        // The returned token pairs this call with the closing instrument call at the end of
        // onClick.
        int token = Logger.instrumentLambda(this, -1374119690);
        SettingsEventLogger.log("about_data_policy_entered");
        SettingsLinks.openWebPage(this.owner.activity, this.owner.session, "/legal/privacy/", R.string.privacy_policy);
        Logger.instrument(this, -616691666, token);
    }
}
