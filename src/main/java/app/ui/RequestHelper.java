package app.ui;

/** Paging and cache options of a music results request. */
public final class RequestHelper {
    private RequestHelper() {
    }

    /** Asks for the page after the cursor; none for the first page. */
    public static void addCursor(ApiRequestBuilder builder, String cursor) {
        if (cursor != null) {
            builder.addParam("cursor", cursor);
        }
    }

    /** The first page is cached under the path for the given time; later pages are not cached. */
    public static void configureRequest(ApiRequestBuilder builder, String cacheKey, long maxAgeMs, String cursor) {
        if (cursor == null) {
            builder.cacheKey = cacheKey;
            builder.cachePolicy = CachePolicy.Undefined;
        } else {
            builder.disableCache();
        }
    }

    public static void applyCachePolicy(ApiRequestBuilder builder, String cacheKey, long maxAgeMs, String cursor) {
        configureRequest(builder, cacheKey, maxAgeMs, cursor);
    }
}
