/*
 * Keeps the post, playback state and row position from bind time and reports the tap to the
 * binder's analytics handler.
 */
package app.ui;

import android.view.View;

// The more button of a hashtag post's header: opens the hashtag post's options.
public final class HashtagHeaderOptionsClickListener implements View.OnClickListener {
    public final FeedProfileHeaderBinder binder;
    public final Media media;
    public final PlaybackItemState state;
    public final int position;

    public HashtagHeaderOptionsClickListener(FeedProfileHeaderBinder binder, Media media, PlaybackItemState state, int position) {
        this.binder = binder;
        this.media = media;
        this.state = state;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The hashtag is read from media.hashtag at click time rather than kept, so the post's
        // current value is sent.
        this.binder.analyticsHandler.onHashtagOptionsClicked(this.media, this.media.hashtag, this.position);
    }
}
