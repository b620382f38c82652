/*
 * Opens the explore-content privacy help page from the privacy help screen, using a session
 * rebuilt from the fragment's arguments.
 */
package app.ui;

import android.view.View;

import info.greensoft.igplus.R;

// The privacy help topic opens its help page.
public final class ExploreContentHelpClickListener implements View.OnClickListener {
    public final PrivacyHelpFragment options;

    public ExploreContentHelpClickListener(PrivacyHelpFragment options) {
        this.options = options;
    }

    @Override
    public void onClick(View view) {
        // The path is relative and is passed with a string resource for the page title.
        SettingsLinks.openWebPage(this.options.getActivity(), SessionFactory.fromArguments(this.options.mArguments), "/help/privacy/explore_content/", R.string.removing_content_from_your_explore);
    }
}
