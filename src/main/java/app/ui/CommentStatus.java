package app.ui;

// Where a live comment stands: being posted, posted, failed or deleted.
public enum CommentStatus {
    Posting,
    Success,
    Failure,
    Deleted
}
