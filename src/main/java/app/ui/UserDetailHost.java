package app.ui;

// A load of one tab of a profile's posts: the profile it fills and the tab.
public final class UserDetailHost {
    public final UserDetailDelegate profileHost;
    public final ProfileTab tab;

    public UserDetailHost(UserDetailDelegate profileHost, ProfileTab tab) {
        this.profileHost = profileHost;
        this.tab = tab;
    }
}
