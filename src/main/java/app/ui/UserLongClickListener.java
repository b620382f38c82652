package app.ui;

import android.view.View;

// Hands a long press on a search user row to the row's actions, which say whether they took it.
public final class UserLongClickListener implements View.OnLongClickListener {
    private final UserActions listener;
    private final User user;

    public UserLongClickListener(UserActions listener, User user) {
        this.listener = listener;
        this.user = user;
    }

    @Override
    public boolean onLongClick(View view) {
        return this.listener.onUserLongClicked(this.user);
    }
}
