package app.ui;

// Which whole list a "see all" row opens.
public enum SeeAllType {
    FOLLOWERS,
    SUGGESTED_USERS
}
