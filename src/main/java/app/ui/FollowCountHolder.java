package app.ui;

// An account's follower and following counts as last seen, kept per session; the counts are read again when the app comes back.
public final class FollowCountHolder implements AppStateListener {
    public Integer followerCount;
    public Integer followingCount;
    public boolean stale;

    public void update(User user) {
        this.followerCount = user.followerCount;
        this.followingCount = user.followingCount;
        this.stale = false;
    }

    @Override
    public void onAppBackgrounded() {
        this.stale = true;
    }

    @Override
    public void onAppForegrounded() {
    }
}
