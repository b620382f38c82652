package app.ui;

import android.view.View;

// The school directory's invite button: the follow and invite screen, to bring friends in.
public final class SchoolInviteClickListener implements View.OnClickListener {
    public final SchoolDirectoryFragment fragment;

    public SchoolInviteClickListener(SchoolDirectoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        SchoolLogger.createEvent("ig_school_tap_invite").log();
        SettingsLinks.openScreen(this.fragment.getActivity(), SessionFactory.fromArguments(this.fragment.mArguments), "app.ui.FollowAndInviteFriendsFragment");
    }
}
