package app.ui;

import android.net.Uri;

// Url helpers: a canonical form of a url, and an image cache key tagged with its size.
public final class UrlUtils {
    private UrlUtils() {
    }

    public static String normalize(String url) {
        if (url == null) {
            return null;
        }
        Uri uri = Uri.parse(url.trim());
        // A bare path resolves against the app's web address; a host with no scheme gets https.
        if (uri.getScheme() == null) {
            uri = Uri.parse(url.trim().startsWith("/") ? UrlBuilder.toAbsoluteUrl(url.trim()) : "https://" + url.trim());
        }
        return uri.normalizeScheme().toString();
    }

    public static String tagCacheKey(String url, String sizeKey) {
        if (url == null || sizeKey == null) {
            return url;
        }
        return Uri.parse(url).buildUpon().appendQueryParameter("ig_cache_key", sizeKey).build().toString();
    }
}
