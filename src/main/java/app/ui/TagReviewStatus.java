package app.ui;

// Where a product tag stands in the shop's review: approved, waiting for review or rejected.
public enum TagReviewStatus {
    APPROVED,
    PENDING,
    REJECTED
}
