package app.ui;

// The kinds of saved collection the collections list asks the server for.
public enum CollectionType {
    ALL_MEDIA_AUTO_COLLECTION,
    MEDIA
}
