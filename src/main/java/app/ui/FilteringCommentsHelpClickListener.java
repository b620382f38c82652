/*
 * On click, opens the comment-filtering help path as a web page from the fragment's activity,
 * using the session read from the fragment's arguments and the topic's string resource.
 */
package app.ui;

import android.view.View;

import info.greensoft.igplus.R;

// The privacy help topic opens its help page.
public final class FilteringCommentsHelpClickListener implements View.OnClickListener {
    public final PrivacyHelpFragment options;

    public FilteringCommentsHelpClickListener(PrivacyHelpFragment options) {
        this.options = options;
    }

    @Override
    public void onClick(View view) {
        SettingsLinks.openWebPage(this.options.getActivity(), SessionFactory.fromArguments(this.options.mArguments), "/help/privacy/filtering_comments/", R.string.filtering_comments);
    }
}
