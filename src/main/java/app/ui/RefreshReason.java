package app.ui;

// Why the home feed is fetched again, as the request tells the server.
public enum RefreshReason {
    NONE(null),
    PULL_TO_REFRESH("pull_to_refresh"),
    WARM_START("warm_start_fetch"),
    BACK_TO_REFRESH("back_to_refresh"),
    FIND_NEW_FRIENDS("find_new_friends");

    public final String reason;

    RefreshReason(String reason) {
        this.reason = reason;
    }
}
