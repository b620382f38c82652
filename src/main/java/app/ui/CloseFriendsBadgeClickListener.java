package app.ui;

import android.view.View;

// The close friends badge in a post's header: tells the screen, which explains who sees the post.
public final class CloseFriendsBadgeClickListener implements View.OnClickListener {
    public final FeedProfileHeaderBinder binder;
    public final Media media;

    public CloseFriendsBadgeClickListener(FeedProfileHeaderBinder binder, Media media) {
        this.binder = binder;
        this.media = media;
    }

    @Override
    public void onClick(View view) {
        this.binder.analyticsHandler.onCloseFriendsBadgeClicked(this.media);
    }
}
