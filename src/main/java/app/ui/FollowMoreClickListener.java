package app.ui;

import android.view.View;

/** Hands a tap on a follow row's more button to the list's host. */
public final class FollowMoreClickListener implements View.OnClickListener {
    private final FollowRowActions actions;
    private final User user;

    public FollowMoreClickListener(FollowRowActions actions, User user) {
        this.actions = actions;
        this.user = user;
    }

    @Override
    public final void onClick(View view) {
        this.actions.onMoreClicked(this.user);
    }
}
