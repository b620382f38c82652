/*
 * A tap opens the reporting accounts help page through SettingsLinks, with the session rebuilt
 * from the privacy help fragment's arguments and the matching string resource as the page title.
 */
package app.ui;

import android.view.View;

import info.greensoft.igplus.R;

// The privacy help topic opens its help page.
public final class ReportingAccountsHelpClickListener implements View.OnClickListener {
    public final PrivacyHelpFragment options;

    public ReportingAccountsHelpClickListener(PrivacyHelpFragment options) {
        this.options = options;
    }

    @Override
    public void onClick(View view) {
        SettingsLinks.openWebPage(this.options.getActivity(), SessionFactory.fromArguments(this.options.mArguments), "/help/privacy/reporting_accounts/", R.string.reporting_accounts_or_posts);
    }
}
