package app.ui;

/** What the follow requests row shows: the count, and the picture of the first who asks. */
public final class FollowRequestSummary {
    public final int count;
    public final String avatarUrl;

    public FollowRequestSummary(FollowRequestsModel model) {
        this.count = model.requestCount;
        this.avatarUrl = model.requesters == null || model.requesters.isEmpty() ? null : model.requesters.get(0).getProfilePicUrl();
    }
}
