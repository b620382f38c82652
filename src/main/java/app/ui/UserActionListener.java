package app.ui;

/** Told when a user row's avatar, name, unfollow or story is tapped. */
public interface UserActionListener {
    void onUserAvatarClicked(User user);

    void onUserNameClicked(User user);

    void onUserUnfollowed(User user);

    void onStoryViewed(ProfileItem item);
}
