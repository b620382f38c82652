/*
 * Handles a tap on a search row's story ring. It builds the ring state for the user's reel, starts
 * the row's spinner, and hands the user, ring state, holder and position to the UserActions
 * listener.
 */
package app.ui;

import android.view.View;

// Tapping the story ring of a search user row opens the user's story from that row's avatar.
public final class StoryRingClickListener implements View.OnClickListener {
    private final UserActions listener;
    private final User user;
    private final UserSession session;
    private final UserRowHolder holder;
    private final int position;

    public StoryRingClickListener(UserActions listener, User user, UserSession session, UserRowHolder holder, int position) {
        this.listener = listener;
        this.user = user;
        this.session = session;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        ReelRingState ringState = ThreadRequestFactory.create(this.session, this.user, this.user.reelId);
        // When ThreadRequestFactory returns no state, a fresh ring uses the user's profile
        // picture, so the listener still receives an image to open from.
        if (ringState == null) {
            ringState = new ReelRingState();
            ringState.picUrl = this.user.getProfilePicUrl();
        }
        // The owner is set on either path and replaces whatever the returned state carried.
        ringState.owner = new UserReelOwner(this.user);
        this.holder.ringSpinner.startSpinning();
        this.listener.onUserReelClicked(this.user, ringState, this.holder, this.position);
    }
}
