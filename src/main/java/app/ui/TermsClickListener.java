/*
 * Handles a tap on the terms option by logging one settings event and opening the terms path in a
 * web page built from the owner's activity and session.
 */
package app.ui;

import android.view.View;

import info.greensoft.igplus.R;

public final class TermsClickListener implements View.OnClickListener {
    public final AboutOptionsBuilder owner;

    public TermsClickListener(AboutOptionsBuilder owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        // The returned token pairs this call with the closing instrument call at the end of
        // onClick.
        int token = Logger.instrumentLambda(this, 1751652726);
        SettingsEventLogger.log("about_terms_of_use_entered");
        SettingsLinks.openWebPage(this.owner.activity, this.owner.session, "/legal/terms/", R.string.terms_of_service);
        Logger.instrument(this, -2051765976, token);
    }
}
