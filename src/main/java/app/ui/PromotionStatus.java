package app.ui;

/** The state of a post's promotion. */
public enum PromotionStatus {
    PENDING,
    ACTIVE,
    BOOSTED,
    REJECTED,
    PAUSED,
    FINISHED,
    EXTENDABLE
}
