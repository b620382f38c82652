package app.ui;

import android.view.View;

// The call to action in a hashtag post's header subtitle: follows it through the screen.
public final class HashtagCtaSpan extends HeaderNameSpan {
    public final FeedProfileHeaderBinder binder;
    public final Media media;
    public final PlaybackItemState state;

    public HashtagCtaSpan(FeedProfileHeaderBinder binder, Media media, PlaybackItemState state) {
        super(binder.boldLinkColor, false);
        this.binder = binder;
        this.media = media;
        this.state = state;
    }

    @Override
    public void onClick(View view) {
        this.binder.analyticsHandler.onCtaClicked(this.media, this.state, false);
    }
}
