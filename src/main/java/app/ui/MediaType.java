package app.ui;

/** The kind of a media item, with the number the server uses for it. */
public enum MediaType {
    PHOTO(1),
    VIDEO(2),
    MEDIA(8),
    LIVE(4),
    AD_MAP(5),
    PHOTO_ONLY(1);

    private final int id;

    MediaType(int id) {
        this.id = id;
    }

    public int getId() {
        return this.id;
    }

    // The kind as the analytics events name it.
    public String getAnalyticsName() {
        return name().toLowerCase(java.util.Locale.US);
    }
}
