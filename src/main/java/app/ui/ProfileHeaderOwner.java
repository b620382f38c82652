package app.ui;

import java.util.ArrayList;
import java.util.List;

// What ProfileHeaderTouchListener reads of the screen whose account header it watches: the profile's followers and
// following, the header controller and the secondary accounts' switcher. Only that listener names it.
public final class ProfileHeaderOwner {
    public final ProfileData profileData = new ProfileData();
    public final ProfileHeaderController controller;
    public final SecondaryAccountController secondary;

    public ProfileHeaderOwner(ProfileHeaderController controller, SecondaryAccountController secondary) {
        this.controller = controller;
        this.secondary = secondary;
    }

    // The profile's follower and following lists.
    public static final class ProfileData {
        public final List<User> followers = new ArrayList<>();
        public final List<User> following = new ArrayList<>();
    }
}
