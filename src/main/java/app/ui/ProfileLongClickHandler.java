package app.ui;

import android.view.View;

// Opens the account switcher when the home feed's profile button is long-pressed.
public final class ProfileLongClickHandler implements View.OnLongClickListener {
    public final MainFeedFragment fragment;

    public ProfileLongClickHandler(MainFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onLongClick(View view) {
        if (fragment.getActivity() == null) {
            return false;
        }
        PermissionChecker.open(fragment.getActivity(), fragment.session, null, false, false);
        return true;
    }
}
