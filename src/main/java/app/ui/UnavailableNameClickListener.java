package app.ui;

import android.view.View;

// The name of an author who is no longer available: tells the screen, which has no profile to open.
public final class UnavailableNameClickListener implements View.OnClickListener {
    public final FeedProfileHeaderBinder binder;
    public final Media media;
    public final PlaybackItemState state;
    public final int position;

    public UnavailableNameClickListener(FeedProfileHeaderBinder binder, Media media, PlaybackItemState state, int position) {
        this.binder = binder;
        this.media = media;
        this.state = state;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        this.binder.analyticsHandler.onUnavailableProfileClicked(this.media, this.position);
    }
}
