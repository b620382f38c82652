package app.ui;

import android.view.View;

import com.dalnera.profile.fragment.UserDetailFragment;

// A tap on the close-friends tab of the viewer's profile: the posts shared with close friends show, and the tab's new-badge is marked seen.
public final class CloseFriendsTabClickListener implements View.OnClickListener {
    public final UserDetailDelegate delegate;

    public CloseFriendsTabClickListener(UserDetailDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onClick(View view) {
        UserDetailFragment fragment = this.delegate.fragment;
        UserPrefs.getInstance(fragment.userSession).prefs.edit().putBoolean("has_seen_self_favorites_tab", true).apply();
        if (fragment.profileController != null) {
            fragment.profileController.setFeedParams(FeedParams.FAVORITES_MEDIA_GRID);
        }
    }
}
