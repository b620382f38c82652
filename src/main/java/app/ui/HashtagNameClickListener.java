/*
 * Holds the post, hashtag, row state and position captured when the header was bound. A tap hands
 * the post, hashtag and position to the binder's analytics handler, which acts on the click.
 */
package app.ui;

import android.view.View;

import com.dalnera.model.hashtag.Hashtag;

// The hashtag's name in a hashtag post's header: opens the hashtag's feed.
public final class HashtagNameClickListener implements View.OnClickListener {
    public final FeedProfileHeaderBinder binder;
    public final Media media;
    public final Hashtag hashtag;
    public final PlaybackItemState state;
    public final int position;

    public HashtagNameClickListener(FeedProfileHeaderBinder binder, Media media, Hashtag hashtag, PlaybackItemState state, int position) {
        this.binder = binder;
        this.media = media;
        this.hashtag = hashtag;
        this.state = state;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The position is passed on just as it was given when the listener was made.
        this.binder.analyticsHandler.onHashtagClicked(this.media, this.hashtag, this.position);
    }
}
