package app.ui;

import android.content.Context;
import android.util.TypedValue;

import info.greensoft.igplus.R;

/**
 * Holds the context, session and thread controller for a composer, plus the theme's secondary text
 * color resolved once at construction.
 */
public final class ComposerConfig {

    public final Context context;
    public final int secondaryTextColor;
    public final UserSession user;
    public final CommentThreadController listener;

    public ComposerConfig(final Context context,
                          final UserSession user,
                          final CommentThreadController listener) {
        this.context = context;
        this.user = user;
        this.listener = listener;
        final TypedValue outValue = new TypedValue();
        this.context.getTheme()
                    .resolveAttribute(R.attr.textColorSecondary, outValue, true);
        // Taken from the resolved attribute's data, so it is a usable color only when the theme
        // defines textColorSecondary as a color value.
        this.secondaryTextColor = outValue.data;
    }
}
