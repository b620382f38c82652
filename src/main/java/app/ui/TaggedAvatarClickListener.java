/*
 * Opens the profile of the tagged post's owner when the avatar is tapped, using the session held
 * by the row's theme helper; the other values are captured with the listener for the row it was
 * built for.
 */
package app.ui;

import android.view.View;

// Tapping a tagged post's avatar opens the profile of the post's owner.
public final class TaggedAvatarClickListener implements View.OnClickListener {
    public final ThemeColors helper;
    public final ReelRingState ringState;
    public final CarouselState state;
    public final TaggedHeaderHolder holder;
    public final FeedItem post;
    public final int position;

    public TaggedAvatarClickListener(ThemeColors helper, ReelRingState ringState, CarouselState state, TaggedHeaderHolder holder, FeedItem post, int position) {
        this.helper = helper;
        this.ringState = ringState;
        this.state = state;
        this.holder = holder;
        this.post = post;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The profile opens from the tapped view's context, with "feed_contextual_tagged" as the
        // source string and null as the last argument.
        PermissionChecker.openProfile(view.getContext(), this.helper.session, this.post.getUser(), "feed_contextual_tagged", null);
    }
}
