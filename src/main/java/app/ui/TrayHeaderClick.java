package app.ui;

import android.view.View;

import com.dalnera.profile.fragment.UserDetailFragment;

// A tap on the highlights tray's header: the tray collapses or expands, and the choice is kept for later visits.
public final class TrayHeaderClick implements View.OnClickListener {
    public final UserDetailDelegate delegate;
    public final boolean collapsed;

    public TrayHeaderClick(UserDetailDelegate delegate, boolean collapsed) {
        this.delegate = delegate;
        this.collapsed = collapsed;
    }

    @Override
    public void onClick(View view) {
        UserDetailFragment fragment = this.delegate.fragment;
        UserPrefs.getInstance(fragment.userSession).prefs.edit().putBoolean("collapse_profile_highlights_tray", !this.collapsed).apply();
        if (fragment.profileController != null) {
            ProfileFeedController.updateItems(fragment.profileController);
        }
    }
}
