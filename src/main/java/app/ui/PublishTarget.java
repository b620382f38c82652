package app.ui;

// What a linked account's sign-in asks leave to publish as.
public enum PublishTarget {
    PUBLISH_AS_SELF_OR_MANAGED_PAGE
}
