package app.ui;

import android.support.v4.app.FragmentActivity;

import com.dalnera.profile.fragment.UserDetailFragment;

// What the profile header's rows act through: the profile screen, its activity, its photo menu and the shown user.
public class UserDetailDelegate {
    public final FragmentActivity activity;
    public final UserDetailFragment fragment;
    public final ProfileActionsMenu actionsMenu;
    public boolean showBioTranslation;

    public UserDetailDelegate(FragmentActivity activity, UserDetailFragment fragment, ProfileActionsMenu actionsMenu) {
        this.activity = activity;
        this.fragment = fragment;
        this.actionsMenu = actionsMenu;
    }

    public User getUser() {
        return this.fragment.user;
    }

    public void toggleBioTranslation() {
        this.showBioTranslation = !this.showBioTranslation;
        UserDetailFragment.refreshUi(this.fragment);
    }
}
