package app.ui;

// Whether the account may see the about ads row, read once from the session's cookie.
public final class StarredAdsState {
    public static Boolean starredEnabled;
}
