/*
 * Click handler that opens the account privacy help page through SettingsLinks.openWebPage.
 */
package app.ui;

import android.view.View;

import info.greensoft.igplus.R;

// The privacy help topic opens its help page.
public final class AccountPrivacyHelpClickListener implements View.OnClickListener {
    public final PrivacyHelpFragment options;

    public AccountPrivacyHelpClickListener(PrivacyHelpFragment options) {
        this.options = options;
    }

    @Override
    public void onClick(View view) {
        // The session is rebuilt from the fragment's arguments on each click, and the help path
        // and string resource are passed to openWebPage as they are.
        SettingsLinks.openWebPage(this.options.getActivity(), SessionFactory.fromArguments(this.options.mArguments), "/help/privacy/account_privacy/", R.string.gdpr_account_privacy);
    }
}
