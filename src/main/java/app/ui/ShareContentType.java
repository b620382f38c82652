package app.ui;

// What a share sheet shares, as its logging names it.
public enum ShareContentType {
    PHOTO,
    VIDEO,
    CAROUSEL,
    STORY,
    LIVE
}
