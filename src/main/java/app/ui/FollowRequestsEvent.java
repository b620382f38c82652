package app.ui;

import java.util.List;

/** The viewer's pending follow requests, as loaded: how many, and who asks. */
public final class FollowRequestsEvent implements Event {
    public final int requestCount;
    public final List<User> requesters;

    public FollowRequestsEvent(int requestCount, List<User> requesters) {
        this.requestCount = requestCount;
        this.requesters = requesters;
    }
}
