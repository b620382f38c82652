package app.ui;

/** The kind of a captured media item. */
public enum MediaType2 {
    PHOTO("photo"),
    VIDEO("video");

    private final String key;

    MediaType2(String key) {
        this.key = key;
    }

    public String getKey() {
        return this.key;
    }
}
