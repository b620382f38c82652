package app.ui;

// Which list a "see all" footer belongs to.
public enum FooterType {
    SUGGESTED_USERS, FOLLOWERS, FOLLOW_REQUESTS
}
