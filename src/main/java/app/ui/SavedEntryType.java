package app.ui;

/** What a saved entry of a session's collection is. */
public enum SavedEntryType {
    MEDIA
}
