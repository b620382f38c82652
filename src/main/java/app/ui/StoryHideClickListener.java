/*
 * Handles a choice in the story options dialog, where options maps each index to a
 * VisibilityState. Only HIDE does anything. If the user has already seen the hide-story
 * confirmation, the story is hidden at once; otherwise the confirmation is shown and the flag is
 * stored.
 */
package app.ui;

import android.content.DialogInterface;

import info.greensoft.igplus.R;

import java.util.List;

public final class StoryHideClickListener implements DialogInterface.OnClickListener
{
    public final List options;
    public final int position;
    public final NewsFeedStoryPresenter host;
    public final HideableItem item;

    public StoryHideClickListener(NewsFeedStoryPresenter host, HideableItem item, List options, int position)
    {
        this.host = host;
        this.item = item;
        this.options = options;
        this.position = position;
    }

    @Override
    public final void onClick(DialogInterface dialog, int i)
    {
        VisibilityState state = (VisibilityState)options.get(i);
        // Every state other than HIDE returns without doing anything.
        switch (state)
        {
        default:
            return;

        case HIDE:
            break;
        }
        // The flag lives in the per-user preferences of the host's session and defaults to false.
        if (UserPrefs.forUser(host.userSession).prefs.getBoolean("seen_newsfeed_hide_story_dialog", false))
        {
            NewsFeedStoryPresenter.hideStory(host, item, position);
            return;
        }
        (new DialogBuilder(host.activity)).setTitle(R.string.delete_story_title).setPositiveButton(R.string.delete, new DeleteStoryClickListener(host, item, position)).setNegativeButton(R.string.cancel, new CancelStoryClickListener(host)).setCancelable(true).setCanceledOnTouchOutside(true).create().show();
        // The flag is written right after the dialog is shown, whichever button is then chosen, so
        // the confirmation appears at most once per user; apply writes asynchronously.
        UserPrefs.forUser(host.userSession).prefs.edit().putBoolean("seen_newsfeed_hide_story_dialog", true).apply();
    }

}
