/*
 * Resolves two colors once from a context: the theme's bold-link text color attribute and a fixed
 * grey color resource.
 */
package app.ui;

import android.content.Context;

import info.greensoft.igplus.R;

public final class ShareColors {
    public final int boldLinkColor;
    public final int greyColor;

    public ShareColors(Context context) {
        this.boldLinkColor = ThemeUtil.getColor(context, R.attr.textColorBoldLink);
        this.greyColor = ColorResolver.resolve(context, R.color.grey_8);
    }
}
