package app.ui;

import info.greensoft.igplus.R;

// The viewers sheet's answer to an option picked for a viewer: the sheet closes, and "View Profile" opens the viewer's profile.
public final class UserOptionsListener {
    public final LiveViewersPresenter presenter;

    public UserOptionsListener(LiveViewersPresenter presenter) {
        this.presenter = presenter;
    }

    public final void onOptionPicked(User user, String option) {
        this.presenter.hide();
        if (this.presenter.mFragment.getContext().getString(R.string.view_profile).equals(option)) {
            PermissionChecker.openProfile(this.presenter.mFragment.getContext(), this.presenter.mSession, user, "InstaVideoViewers", null);
        }
    }
}
