package app.ui;

import android.view.View;

import app.ui2.ImageViewLauncher;

// A tap on a profile's still avatar: the user's story opens if there is one, else the picture is shown large.
public final class AnonymousAvatarClickListener implements View.OnClickListener {
    public final UserDetailDelegate delegate;
    public final ReelAvatarAnchor avatar;
    public final User user;
    public final FeedState storyModel;

    public AnonymousAvatarClickListener(UserDetailDelegate delegate, ReelAvatarAnchor avatar, User user, FeedState storyModel) {
        this.delegate = delegate;
        this.avatar = avatar;
        this.user = user;
        this.storyModel = storyModel;
    }

    @Override
    public void onClick(View view) {
        if (this.storyModel != null && !this.storyModel.isEmpty()) {
            this.delegate.openReel(this.avatar, this.storyModel.getReel(), this.storyModel.getTopItem());
        } else {
            ImageViewLauncher.launchImageViewer(this.delegate.actionsMenu, this.delegate.activity, this.user);
        }
    }
}
