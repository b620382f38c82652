/*
 * Holds, for one context, two text colors read once from the theme (location and secondary), the
 * context itself, a holder pool created with each instance, and a video binder field that the
 * constructor does not set.
 */
package app.ui;

import android.content.Context;

import info.greensoft.igplus.R;

public final class TextColors2 {
    public final FeedItemHolderFactory cache = new ViewPoolImpl();
    public final Context context;
    public final int locationColor;
    public final int secondaryColor;
    public MediaVideoBinder videoBinder;

    public TextColors2(Context context) {
        this.context = context;
        this.locationColor = ThemeUtil.getColor(context, R.attr.textColorLocation);
        this.secondaryColor = ThemeUtil.getColor(context, R.attr.textColorSecondary);
    }
}
