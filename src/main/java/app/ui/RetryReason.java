package app.ui;

// Why a live broadcast is fetched again.
public enum RetryReason {
    RETRY
}
