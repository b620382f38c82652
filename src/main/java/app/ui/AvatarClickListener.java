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
    private ReportHost reportHost;
    private User user;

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

    // A school member's avatar without a story: the member's profile.
    public AvatarClickListener(ReportHost host, User user) {
        this.avatar = null;
        this.listener = null;
        this.item = null;
        this.position = -1;
        this.featuredUserHolder = null;
        this.reportHost = host;
        this.user = user;
    }

    @Override
    public void onClick(View view) {
        if (this.reportHost != null) {
            this.reportHost.onUserClicked(this.user);
            return;
        }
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
