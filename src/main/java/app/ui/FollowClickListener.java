package app.ui;

import android.view.View;

// Following a user from a search row counts that row as chosen, at its position in the list.
public final class FollowClickListener implements View.OnClickListener {
    private final UserActions listener;
    private final User user;
    private final int position;

    public FollowClickListener(UserActions listener, User user, int position) {
        this.listener = listener;
        this.user = user;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        this.listener.onUserShown(this.user, this.position);
    }
}
