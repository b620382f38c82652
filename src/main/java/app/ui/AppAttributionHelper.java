/*
 * Decides whether a post's app attribution can be opened and builds the HTML line naming the app,
 * using a resource text when the attribution has no action text of its own.
 */
package app.ui;

import android.content.res.Resources;
import android.text.TextUtils;

import info.greensoft.igplus.R;

// Where a post's "made with" app attribution leads, and the line that names the app.
public final class AppAttributionHelper {
    public static String getTarget(FeedItem.AppAttribution attribution) {
        // Returns null unless both the link and the app name are non-empty, since the label needs
        // the name to show.
        return attribution == null || TextUtils.isEmpty(attribution.link) || TextUtils.isEmpty(attribution.appName) ? null : attribution.link;
    }

    public static String getText(FeedItem.AppAttribution attribution, Resources resources) {
        String action = TextUtils.isEmpty(attribution.appActionText) ? resources.getString(R.string.app_attribution_made_with) : attribution.appActionText;
        // Both parts are HTML-escaped before the name is wrapped in bold, so an app name "A&B"
        // becomes "A&amp;B"; the attribution must not be null.
        return TextUtils.htmlEncode(action) + " <b>" + TextUtils.htmlEncode(attribution.appName) + "</b>";
    }
}
