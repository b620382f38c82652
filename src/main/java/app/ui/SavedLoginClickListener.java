/*
 * Keeps the options builder only to reach its activity and session. A tap opens the saved-login
 * web page, titled with the manage string.
 */
package app.ui;

import android.view.View;

import info.greensoft.igplus.R;

// The saved login row opens its page.
public final class SavedLoginClickListener implements View.OnClickListener {
    public final PrivacyOptionsBuilder options;

    public SavedLoginClickListener(PrivacyOptionsBuilder options) {
        this.options = options;
    }

    @Override
    public void onClick(View view) {
        SettingsLinks.openWebPage(this.options.activity, this.options.userSession, "/accounts/saved_login/", R.string.manage_saved_login);
    }
}
