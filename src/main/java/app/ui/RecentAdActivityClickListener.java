/*
 * Holds the account screen's options builder. On each click it passes the builder's activity and
 * session, a fixed page path and the recent ad activity title to SettingsLinks.openWebPage.
 */
package app.ui;

import android.view.View;

import info.greensoft.igplus.R;

// The recent ad activity row opens its page.
public final class RecentAdActivityClickListener implements View.OnClickListener {
    public final AccountOptionsBuilder options;

    public RecentAdActivityClickListener(AccountOptionsBuilder options) {
        this.options = options;
    }

    @Override
    public void onClick(View view) {
        SettingsLinks.openWebPage(this.options.activity, this.options.session, "/ads/activity/", R.string.recent_ad_activity);
    }
}
