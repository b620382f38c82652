package app.ui;

/** Who a shared story reaches besides the story itself. */
public enum MediaAudience {
    NONE,
    ALL,
    FAVORITES,
    FACEBOOK
}
