/*
 * A click opens the story viewers privacy help page, with a session rebuilt from the fragment's
 * arguments and a string resource passed alongside the path.
 */
package app.ui;

import android.view.View;

import info.greensoft.igplus.R;

// The privacy help topic opens its help page.
public final class StoryViewersHelpClickListener implements View.OnClickListener {
    public final PrivacyHelpFragment options;

    public StoryViewersHelpClickListener(PrivacyHelpFragment options) {
        this.options = options;
    }

    @Override
    public void onClick(View view) {
        SettingsLinks.openWebPage(this.options.getActivity(), SessionFactory.fromArguments(this.options.mArguments), "/help/privacy/story_viewers/", R.string.choosing_who_can_see_your_story);
    }
}
