package app.ui;

/** The audience a story was shared to. */
public enum FavoritesGroup {
    DEFAULT,
    FAVORITES;

    public boolean isCloseFriendsOnly() {
        return this == FAVORITES;
    }
}
