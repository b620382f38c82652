/*
 * A tap on the close friends row opens the web page at /accounts/close_friends/ for the options'
 * activity and session, with the GDPR close friends title.
 */
package app.ui;

import android.view.View;

import info.greensoft.igplus.R;

// The close friends row opens their page.
public final class CloseFriendsClickListener implements View.OnClickListener {
    public final AccountOptionsBuilder options;

    public CloseFriendsClickListener(AccountOptionsBuilder options) {
        this.options = options;
    }

    @Override
    public void onClick(View view) {
        SettingsLinks.openWebPage(this.options.activity, this.options.session, "/accounts/close_friends/", R.string.gdpr_close_friends_title);
    }
}
