package app.ui;

// The kind of media a story capture's layers were made on.
public enum LayerMediaType {
    PHOTO,
    VIDEO
}
