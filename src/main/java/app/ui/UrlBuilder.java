/*
 * Turns relative paths into https urls on one fixed default host and cleans up host strings.
 * buildUrl, toUrl and fromString all just call toAbsoluteUrl.
 */
package app.ui;

import java.util.Locale;

// Makes absolute web urls on the app's server from paths.
public final class UrlBuilder {
    private static final String DEFAULT_SERVER = "www.dalnera.com";

    private UrlBuilder() {
    }

    public static String getServerName() {
        return DEFAULT_SERVER;
    }

    public static String normalizeHost(String host) {
        if (host == null) {
            return DEFAULT_SERVER;
        }
        String trimmed = host.trim().toLowerCase(Locale.US);
        if (trimmed.startsWith("https://")) {
            trimmed = trimmed.substring("https://".length());
        } else if (trimmed.startsWith("http://")) {
            trimmed = trimmed.substring("http://".length());
        }
        while (trimmed.endsWith("/")) {
            trimmed = trimmed.substring(0, trimmed.length() - 1);
        }
        return trimmed.isEmpty() ? DEFAULT_SERVER : trimmed;
    }

    public static String buildUrl(String path) {
        return toAbsoluteUrl(path);
    }

    public static String toUrl(String path) {
        return toAbsoluteUrl(path);
    }

    public static String fromString(String url) {
        return toAbsoluteUrl(url);
    }

    public static String toAbsoluteUrl(String url) {
        // Null and urls that already carry an http or https scheme come back unchanged. Both "p/1"
        // and "/p/1" become https, then the default host, then /p/1.
        if (url == null || url.startsWith("http://") || url.startsWith("https://")) {
            return url;
        }
        return "https://" + getServerName() + (url.startsWith("/") ? url : "/" + url);
    }
}
