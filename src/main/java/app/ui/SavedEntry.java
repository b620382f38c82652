package app.ui;

/** One entry saved to a session's collection: its kind and the media it names. */
public final class SavedEntry {
    public final SavedEntryType type;
    public final String mediaId;

    public SavedEntry(SavedEntryType type, String mediaId) {
        this.type = type;
        this.mediaId = mediaId;
    }
}
