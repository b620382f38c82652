package app.ui;

/** Where a rejected promotion's review stands: open to a request for review, waiting on the advertiser, or closed. */
public enum ReviewStatus {
    OPEN,
    WAITING_FOR_ADVERTISER,
    PERMANENTLY_CLOSED
}
