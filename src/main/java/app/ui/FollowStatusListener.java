package app.ui;

import android.view.View;

// Told by a post header's follow button when it is tapped: the screen hears of the new follow.
public final class FollowStatusListener implements View.OnClickListener {
    public final FeedProfileHeaderBinder binder;
    public final Media media;
    public final PlaybackItemState state;

    public FollowStatusListener(FeedProfileHeaderBinder binder, Media media, PlaybackItemState state) {
        this.binder = binder;
        this.media = media;
        this.state = state;
    }

    @Override
    public void onClick(View view) {
        this.binder.analyticsHandler.onFollowClicked(this.media, this.state);
    }
}
