/*
 * Captures one post header's reel, playback state, holder, media and list position when the row is
 * bound. On a tap it calls the binder's analytics handler, on either its reel ring path or its
 * profile path, passing the captured position.
 */
package app.ui;

import android.view.View;

// The author's picture in a post's header: opens the author's story when the ring shows one, else the profile.
public final class ProfileAvatarClickListener implements View.OnClickListener {
    public final FeedProfileHeaderBinder binder;
    public final ReelModel reel;
    public final PlaybackItemState state;
    public final FeedProfileHeaderHolder holder;
    public final Media media;
    public final int position;

    public ProfileAvatarClickListener(FeedProfileHeaderBinder binder, ReelModel reel, PlaybackItemState state, FeedProfileHeaderHolder holder, Media media, int position) {
        this.binder = binder;
        this.reel = reel;
        this.state = state;
        this.holder = holder;
        this.media = media;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The reel path is taken only when the post has a reel and the binder shows seen state.
        // Otherwise, including when the reel is null, the tap goes to the profile path with the
        // media's user.
        if (this.reel != null && this.binder.showSeenState) {
            this.binder.analyticsHandler.onReelRingClicked(this.reel, this.media, this.position);
        } else {
            this.binder.analyticsHandler.onProfileClicked(this.media, this.media.getUser(), this.position);
        }
    }
}
