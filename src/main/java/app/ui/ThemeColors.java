/*
 * Reads the bold-link, location and secondary text colors from the current theme once, and keeps
 * them with the session and span delegate so that feed text binding can share one set of values.
 */
package app.ui;

import android.content.Context;

import info.greensoft.igplus.R;

public final class ThemeColors {
    public final boolean isCompact;
    public final int boldLinkColor;
    public final UserSession session;
    public final SpanDelegate spanDelegate;
    public final int locationColor;
    public final int secondaryColor;

    public ThemeColors(Context context, UserSession session, SpanDelegate spanDelegate, boolean isCompact) {
        this.session = session;
        this.spanDelegate = spanDelegate;
        boldLinkColor = ThemeAttributes.getColor(context, R.attr.textColorBoldLink);
        locationColor = ThemeAttributes.getColor(context, R.attr.textColorLocation);
        secondaryColor = ThemeAttributes.getColor(context, R.attr.textColorSecondary);
        this.isCompact = isCompact;
    }
}
