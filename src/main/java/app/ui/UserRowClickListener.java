package app.ui;

import android.view.View;

// Tapping a user row of the search results tells the row's actions which user it was and where it sat in the list.
public final class UserRowClickListener implements View.OnClickListener {
    public final UserActions listener;
    public final User user;
    public final int position;

    public UserRowClickListener(UserActions listener, User user, int position) {
        this.listener = listener;
        this.user = user;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        this.listener.onUserClicked(this.user, this.position);
    }
}
