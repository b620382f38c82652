/*
 * Reports a tap on a post author's name to the binder's analytics handler, passing the post, its
 * author and the row position given at construction.
 */
package app.ui;

import android.view.View;

// The author's name in a post's header: opens the author's profile.
public final class ProfileNameClickListener implements View.OnClickListener {
    public final FeedProfileHeaderBinder binder;
    public final Media media;
    public final PlaybackItemState state;
    public final int position;

    public ProfileNameClickListener(FeedProfileHeaderBinder binder, Media media, PlaybackItemState state, int position) {
        this.binder = binder;
        this.media = media;
        this.state = state;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The author is read from the media at tap time rather than kept as a field.
        this.binder.analyticsHandler.onProfileClicked(this.media, this.media.getUser(), this.position);
    }
}
