/*
 * Opens the /accounts/saved/ web page through SettingsLinks with the options builder's activity
 * and session, titled with the saved-profile overflow string.
 */
package app.ui;

import android.view.View;

import info.greensoft.igplus.R;

// The saved row opens the saved posts page.
public final class SaveProfileClickListener implements View.OnClickListener {
    public final AccountOptionsBuilder options;

    public SaveProfileClickListener(AccountOptionsBuilder options) {
        this.options = options;
    }

    @Override
    public void onClick(View view) {
        SettingsLinks.openWebPage(this.options.activity, this.options.session, "/accounts/saved/", R.string.save_profile_overflow_title);
    }
}
