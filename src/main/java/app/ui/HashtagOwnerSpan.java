/*
 * A clickable name span that takes the binder's secondary color. A tap reports the post, its
 * author and its position to the binder's analytics handler.
 */
package app.ui;

import android.view.View;

// The author's name under a hashtag post's header: opens the author's profile.
public final class HashtagOwnerSpan extends HeaderNameSpan {
    public final FeedProfileHeaderBinder binder;
    public final Media media;
    public final PlaybackItemState state;
    public final int position;

    public HashtagOwnerSpan(FeedProfileHeaderBinder binder, Media media, PlaybackItemState state, int position) {
        super(binder.secondaryColor, true);
        this.binder = binder;
        this.media = media;
        this.state = state;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The author is read from the post when the span is tapped, not when the span was made.
        this.binder.analyticsHandler.onProfileClicked(this.media, this.media.getUser(), this.position);
    }
}
