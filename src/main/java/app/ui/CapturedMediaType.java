package app.ui;

/** The kind of a captured media item. */
public enum CapturedMediaType {
    PHOTO("photo"),
    VIDEO("video");

    private final String key;

    CapturedMediaType(String key) {
        this.key = key;
    }

    public String getKey() {
        return this.key;
    }
}
