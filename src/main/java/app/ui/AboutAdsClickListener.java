/*
 * Handles a tap on the about-ads option by logging two analytics events and then opening a web
 * page through the owner's activity and session, titled with the about_ads string.
 */
package app.ui;

import android.view.View;

import info.greensoft.igplus.R;

public final class AboutAdsClickListener implements View.OnClickListener {
    public final AboutOptionsBuilder owner;

    public AboutAdsClickListener(AboutOptionsBuilder owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        // The returned token is handed to the closing instrument call, so the two calls bracket
        // all the click work.
        int token = Logger.instrumentLambda(this, 1188043525);
        SettingsEventLogger.log("about_ads_entered");
        CreationLogger.instance.logEvent(this.owner.activity, "starred_posts");
        SettingsLinks.openWebPage(this.owner.activity, this.owner.session, "/xwoiynko", R.string.about_ads);
        Logger.instrument(this, -1547540039, token);
    }
}
