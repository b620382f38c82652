/*
 * Holds the about screen's options builder. On each click it passes the builder's activity and
 * session, a fixed page path and the rate ads title to SettingsLinks.openWebPage.
 */
package app.ui;

import android.view.View;

import info.greensoft.igplus.R;

// The rate ads row opens its page.
public final class RateAdsClickListener implements View.OnClickListener {
    public final AboutOptionsBuilder options;

    public RateAdsClickListener(AboutOptionsBuilder options) {
        this.options = options;
    }

    @Override
    public void onClick(View view) {
        SettingsLinks.openWebPage(this.options.activity, this.options.session, "/ads/rate/", R.string.rate_ads);
    }
}
