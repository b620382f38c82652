/*
 * Opens the joint live's reel from the tapped avatar, using the reel and top item of the story
 * model given at construction.
 */
package app.ui;

import android.view.View;

// A tap on a joint live's avatars on a profile: the live opens from them.
public final class ProfileTagClickListener implements View.OnClickListener {
    public final UserDetailDelegate delegate;
    public final ReelAvatarAnchor avatar;
    public final User user;
    public final FeedState storyModel;

    public ProfileTagClickListener(UserDetailDelegate delegate, ReelAvatarAnchor avatar, User user, FeedState storyModel) {
        this.delegate = delegate;
        this.avatar = avatar;
        this.user = user;
        this.storyModel = storyModel;
    }

    @Override
    public void onClick(View view) {
        // Without a story model, or with no reel on it, the tap does nothing.
        if (this.storyModel != null && this.storyModel.getReel() != null) {
            this.delegate.openReel(this.avatar, this.storyModel.getReel(), this.storyModel.getTopItem());
        }
    }
}
