package app.ui;

/** Where posting a comment stands. */
public enum PostStatus {
    Posting,
    Success,
    Failure,
    RetryWhenNetworkAvailable
}
