/*
 * A coloured header span that reports a tap to its delegate with the post's media, that media's
 * own user as the profile, and the row position.
 */
package app.ui;

import android.view.View;

// The creator's name in a paid partnership header: opens the creator's profile.
public final class InfluencerNameSpan extends HeaderNameSpan {
    public final SpanDelegate delegate;
    public final Media media;
    public final PlaybackItemState state;
    public final int position;

    public InfluencerNameSpan(SpanDelegate delegate, Media media, PlaybackItemState state, int position, int color) {
        super(color, true);
        this.delegate = delegate;
        this.media = media;
        this.state = state;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The profile opened is always the media's user, not one looked up elsewhere.
        this.delegate.onProfileClicked(this.media, this.media.getUser(), this.position);
    }
}
