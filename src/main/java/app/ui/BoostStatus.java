package app.ui;

// The promotion state of a post.
public enum BoostStatus {
    UNKNOWN,
    NOT_BOOSTED,
    PENDING,
    BOOSTED,
    NOT_APPROVED,
    FINISHED,
    UNAVAILABLE
}
