package app.ui;

import com.dalnera.hashtag.ui.HashtagFollowButton;
import com.dalnera.model.hashtag.Hashtag;

import android.content.DialogInterface;

// The unfollow button of the private account confirmation: unfollows the post's owner and hides the post.
public final class UnfollowConfirmListener implements DialogInterface.OnClickListener {
    public final PostActionMenu menu;
    public final User user;

    public final HashtagFollowButton button;
    public final Hashtag hashtag;
    public final HashtagFollowCallback callback;

    public UnfollowConfirmListener(PostActionMenu menu, User user) {
        this(menu, user, null, null, null);
    }

    // The unfollow button of a hashtag follow button's confirmation: the button shows "follow" and the callback unfollows.
    public UnfollowConfirmListener(HashtagFollowButton button, Hashtag hashtag, HashtagFollowCallback callback) {
        this(null, null, button, hashtag, callback);
    }

    private UnfollowConfirmListener(PostActionMenu menu, User user, HashtagFollowButton button, Hashtag hashtag, HashtagFollowCallback callback) {
        this.menu = menu;
        this.user = user;
        this.button = button;
        this.hashtag = hashtag;
        this.callback = callback;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (this.button != null) {
            this.hashtag.setFollowStatus(FollowStatus.NotFollowing);
            this.button.bind(this.hashtag, this.callback);
            this.callback.onUnfollow(this.hashtag);
            return;
        }
        UnfollowLogger.CONFIRMED.log(this.user);
        PostActionMenu.hidePost(this.menu);
    }
}
