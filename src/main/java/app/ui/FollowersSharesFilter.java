package app.ui;

// Which shared posts a seen-media tracker reports: only those shared by accounts the viewer follows, or all.
public enum FollowersSharesFilter {
    ONLY_FOLLOWERS_SHARES,
    ALL_SHARES
}
