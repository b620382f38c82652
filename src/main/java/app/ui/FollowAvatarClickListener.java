package app.ui;

import android.view.View;

/** Hands a tap on a follow row's avatar with a story ring to the list's host, which opens the story. */
public final class FollowAvatarClickListener implements View.OnClickListener {
    private final FollowRowActions actions;
    private final ReelModel reel;
    private final FollowListViewHolder holder;

    public FollowAvatarClickListener(FollowRowActions actions, ReelModel reel, FollowListViewHolder holder) {
        this.actions = actions;
        this.reel = reel;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        this.actions.onReelClicked(this.reel, this.holder);
    }
}
