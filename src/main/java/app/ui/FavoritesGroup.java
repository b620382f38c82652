package app.ui;

public enum FavoritesGroup {
    DEFAULT,
    FAVORITES
}
