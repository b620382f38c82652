package app.ui;

import android.content.DialogInterface;

// The unfollow button of the private account confirmation: unfollows the post's owner and hides the post.
public final class UnfollowConfirmListener implements DialogInterface.OnClickListener {
    public final PostActionMenu menu;
    public final User user;

    public UnfollowConfirmListener(PostActionMenu menu, User user) {
        this.menu = menu;
        this.user = user;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        UnfollowLogger.CONFIRMED.log(this.user);
        PostActionMenu.hidePost(this.menu);
    }
}
