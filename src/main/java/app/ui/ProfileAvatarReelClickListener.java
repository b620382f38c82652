package app.ui;

import android.view.View;

// A tap on a profile's avatar while the user has a story or is live: the reel opens from the avatar.
public final class ProfileAvatarReelClickListener implements View.OnClickListener {
    public final UserDetailDelegate delegate;
    public final ReelAvatarAnchor avatar;
    public final User user;
    public final FeedState storyModel;

    public ProfileAvatarReelClickListener(UserDetailDelegate delegate, ReelAvatarAnchor avatar, User user, FeedState storyModel) {
        this.delegate = delegate;
        this.avatar = avatar;
        this.user = user;
        this.storyModel = storyModel;
    }

    @Override
    public void onClick(View view) {
        if (this.storyModel != null && !this.storyModel.isEmpty()) {
            this.delegate.openReel(this.avatar, this.storyModel.getReel(), this.storyModel.getTopItem());
        }
    }
}
