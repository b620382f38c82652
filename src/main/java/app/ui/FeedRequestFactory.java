/*
 * Builds GET requests for explore's topic cluster feed and for paged collection grids. Both
 * cluster requests start from one shared setup: the path, cluster id, autoplay flag, an optional
 * max id, and a cache key. The warm request reads its page through the cache. The network request
 * adds session, prefetch and module params and picks its cache policy from ignoreCache.
 */
package app.ui;

import android.content.Context;

// The requests of one topic cluster's feed: the cached warm page and the page that goes to the network.
public final class FeedRequestFactory {
    static final String PATH = "discover/topical_explore_feed/";

    private FeedRequestFactory() {
    }

    public static ApiRequest createWarmRequest(Context context, UserSession session, boolean autoplay, String clusterId, String maxId) {
        ApiRequestBuilder builder = builder(session, autoplay, clusterId, maxId);
        builder.cachePolicy = CachePolicy.UseCache;
        return builder.responseType(FeedResponse.class).build();
    }

    public static ApiRequest createFeedRequest(Context context, UserSession session, String sessionId, boolean prefetch, boolean refresh,
            boolean ignoreCache, boolean autoplay, String clusterId, String moduleName, String maxId) {
        ApiRequestBuilder builder = builder(session, autoplay, clusterId, maxId)
                .addParam("session_id", sessionId)
                .addParam("is_prefetch", String.valueOf(prefetch))
                .addParam("module", moduleName);
        // ignoreCache forces SkipCache; otherwise the request uses UseCacheWithTimeout.
        builder.cachePolicy = ignoreCache ? CachePolicy.SkipCache : CachePolicy.UseCacheWithTimeout;
        return builder.responseType(FeedResponse.class).build();
    }

    // A page of a feed of posts shown as selectable grid cells; the first page has no max id.
    public static ApiRequest create(String path, String maxId, UserSession session) {
        // Unlike the cluster requests, this one sets no cache key or policy and is parsed as
        // CollectionFeedResponse.
        ApiRequestBuilder builder = new ApiRequestBuilder(session).path(path);
        builder.method = HttpMethod.GET;
        if (maxId != null) {
            builder.addParam("max_id", maxId);
        }
        return builder.responseType(CollectionFeedResponse.class).build();
    }

    private static ApiRequestBuilder builder(UserSession session, boolean autoplay, String clusterId, String maxId) {
        ApiRequestBuilder builder = new ApiRequestBuilder(session).path(PATH);
        builder.method = HttpMethod.GET;
        builder.addParam("cluster_id", clusterId).addParam("autoplay", String.valueOf(autoplay));
        if (maxId != null) {
            builder.addParam("max_id", maxId);
        }
        // For cluster "c1" and max id "m", the key is PATH + "c1:m"; with no max id it is PATH +
        // "c1". Each page is therefore cached under its own key, and the first page's key has no
        // separator.
        builder.cacheKey = PATH + clusterId + (maxId == null ? "" : ":" + maxId);
        return builder;
    }
}
