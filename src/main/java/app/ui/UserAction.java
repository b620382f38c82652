package app.ui;

// The friendship actions, under the names the backend's friendships paths take.
public enum UserAction {
    UserActionFollow("create"),
    UserActionUnfollow("destroy"),
    UserActionBlock("block"),
    UserActionUnblock("unblock");

    private final String value;

    UserAction(String value) {
        this.value = value;
    }

    public String getValue() {
        return this.value;
    }
}
