package app.ui;

// Whether the viewer follows the profile that a logged action is about.
public enum FollowState {
    FOLLOWING("following"),
    NOT_FOLLOWING("not_following");

    public final String value;

    FollowState(String value) {
        this.value = value;
    }
}
