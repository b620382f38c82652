/*
 * Opens the story replies privacy help page in the fragment's activity, with the title string
 * about who can reply. The session is rebuilt from the fragment's arguments.
 */
package app.ui;

import android.view.View;

import info.greensoft.igplus.R;

// The privacy help topic opens its help page.
public final class StoryRepliesHelpClickListener implements View.OnClickListener {
    public final PrivacyHelpFragment options;

    public StoryRepliesHelpClickListener(PrivacyHelpFragment options) {
        this.options = options;
    }

    @Override
    public void onClick(View view) {
        SettingsLinks.openWebPage(this.options.getActivity(), SessionFactory.fromArguments(this.options.mArguments), "/help/privacy/story_replies/", R.string.choosing_who_can_reply_to_your_story);
    }
}
