package app.ui;

import android.view.View;

// A long press on the close-friends story row opens the close friends list.
public final class FavoritesLongClickListener implements View.OnLongClickListener {
    private final CloseFriendsSettings settings;

    public FavoritesLongClickListener(CloseFriendsSettings settings) {
        this.settings = settings;
    }

    @Override
    public boolean onLongClick(View view) {
        this.settings.open(CloseFriendsSource.STORY_SHARE_SHORTCUT);
        return true;
    }
}
