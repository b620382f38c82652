package app.ui;

import android.view.View;

/** Hands a tap on a follow row's body or avatar to the list's host. */
public final class FollowRowClickListener implements View.OnClickListener {
    private final FollowRowActions actions;
    private final User user;

    public FollowRowClickListener(FollowRowActions actions, User user) {
        this.actions = actions;
        this.user = user;
    }

    @Override
    public final void onClick(View view) {
        this.actions.onUserClicked(this.user);
    }
}
