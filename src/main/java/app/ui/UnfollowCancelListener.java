package app.ui;

import com.dalnera.hashtag.ui.HashtagFollowButton;

import android.content.DialogInterface;

// The cancel button of the private account unfollow confirmation.
public final class UnfollowCancelListener implements DialogInterface.OnClickListener {
    public final PostActionMenu menu;
    public final User user;

    public UnfollowCancelListener(PostActionMenu menu, User user) {
        this.menu = menu;
        this.user = user;
    }

    // The cancel button of a hashtag follow button's unfollow confirmation: the hashtag stays followed.
    public UnfollowCancelListener(HashtagFollowButton button) {
        this(null, null);
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (this.user != null) {
            UnfollowLogger.CANCELLED.log(this.user);
        }
        dialog.dismiss();
    }
}
