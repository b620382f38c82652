/*
 * A header-name span in the binder's bold link color; a tap reports a profile click through the
 * binder's analytics handler, with the post's media and row position.
 */
package app.ui;

import android.view.View;

// The sponsor's name in a branded post's header subtitle: opens the sponsor's profile.
public final class SponsorTagSpan extends HeaderNameSpan {
    public final FeedProfileHeaderBinder binder;
    public final Media media;
    public final PlaybackItemState state;
    public final int position;

    public SponsorTagSpan(FeedProfileHeaderBinder binder, Media media, PlaybackItemState state, int position) {
        super(binder.boldLinkColor, true);
        this.binder = binder;
        this.media = media;
        this.state = state;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The user passed is the media's sponsor, not the post's author, so the click leads to the
        // sponsor's profile.
        this.binder.analyticsHandler.onProfileClicked(this.media, this.media.getSponsor(), this.position);
    }
}
