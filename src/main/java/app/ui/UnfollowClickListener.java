package app.ui;

import android.content.DialogInterface;

// The unfollow button of the hashtag unfollow confirmation: unfollows the post's hashtag.
public final class UnfollowClickListener implements DialogInterface.OnClickListener {
    public final PostActionMenu menu;

    public UnfollowClickListener(PostActionMenu menu) {
        this.menu = menu;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        PostActionMenu.showHashtagOverflowMenu(this.menu);
    }
}
