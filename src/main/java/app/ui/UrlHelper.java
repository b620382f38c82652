/*
 * Appends the device's first configured locale as a locale query parameter. buildUrl, build and
 * resolve are other names for localize.
 */
package app.ui;

import android.content.Context;
import android.net.Uri;

import java.util.Locale;

// Adds the user's language to help and policy urls.
public final class UrlHelper {
    private UrlHelper() {
    }

    public static String localize(String url, Context context) {
        Locale locale = context.getResources().getConfiguration().getLocales().get(0);
        // Locale.toString gives forms like en_US, so a url gains ?locale=en_US, or &locale=en_US
        // when it already has a query.
        return Uri.parse(url).buildUpon().appendQueryParameter("locale", locale.toString()).build().toString();
    }

    public static String buildUrl(String url, Context context) {
        return localize(url, context);
    }

    public static String build(String url, Context context) {
        return localize(url, context);
    }

    public static String resolve(String url, Context context) {
        return localize(url, context);
    }
}
