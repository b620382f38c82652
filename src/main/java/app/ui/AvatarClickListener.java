package app.ui;

import android.view.View;

// A tap on a news feed story's avatar: the story's listener opens it from the avatar's place on screen.
// On a featured user's row, the tap opens the user's reel when its ring shows, else the profile.
public final class AvatarClickListener implements ClickListener {
    private final View avatar;
    private final StoryActionListener listener;
    private final HideableItem item;
    private final int position;
    private final FeaturedUserViewHolder featuredUserHolder;

    public AvatarClickListener(View avatar, StoryActionListener listener, HideableItem item, int position) {
        this.avatar = avatar;
        this.listener = listener;
        this.item = item;
        this.position = position;
        this.featuredUserHolder = null;
    }

    public AvatarClickListener(FeaturedUserViewHolder featuredUserHolder) {
        this.avatar = featuredUserHolder.profilePictureContainer;
        this.listener = null;
        this.item = null;
        this.position = -1;
        this.featuredUserHolder = featuredUserHolder;
    }

    @Override
    public void onClick(View view) {
        if (this.featuredUserHolder != null) {
            if (this.featuredUserHolder.reelId != null && this.featuredUserHolder.reelViewer != null) {
                this.featuredUserHolder.reelViewer.onClick(view);
            } else {
                this.featuredUserHolder.viewProfileButton.performClick();
            }
            return;
        }
        this.listener.onStoryItemClick(this.item, this.position, ViewUtils.getBoundsOnScreen(this.avatar));
    }
}
