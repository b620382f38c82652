package app.ui;

import java.util.List;

/** The follow requests that the followers list shows in its row. */
public final class FollowRequestsModel {
    public int requestCount;
    public List<User> requesters;
}
