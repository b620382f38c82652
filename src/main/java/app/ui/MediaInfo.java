package app.ui;

// The id and video url of the media a grid player plays, with the cache key its file is kept under.
public final class MediaInfo {
    public final String id;
    public final String url;
    public final String cacheKey;

    public MediaInfo(String id, String url, String cacheKey) {
        this.id = id;
        this.url = url;
        this.cacheKey = cacheKey;
    }
}
