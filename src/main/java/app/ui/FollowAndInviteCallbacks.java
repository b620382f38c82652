package app.ui;

// The follow and invite screen that find friends, opened from it, reports back to.
public final class FollowAndInviteCallbacks {
    public final FollowAndInviteFriendsFragment fragment;
    public final UserSession session;

    public FollowAndInviteCallbacks(FollowAndInviteFriendsFragment fragment, UserSession session) {
        this.fragment = fragment;
        this.session = session;
    }
}
