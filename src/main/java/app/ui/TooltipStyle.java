/*
 * Bundles a tooltip's background colour, text colour, shadow drawable and four shadow padding
 * dimension ids, and defines four ready-made styles. The dark styles share one padding array and
 * the light styles share another.
 */
package app.ui;

import info.greensoft.igplus.R;

public final class TooltipStyle {

    /**
     * Four dimension resource ids, all the same dark shadow padding.
     */
    private static final int[] DARK_SHADOW_PADDING = {
        R.dimen.tooltip_dark_shadow_padding,
        R.dimen.tooltip_dark_shadow_padding,
        R.dimen.tooltip_dark_shadow_padding,
        R.dimen.tooltip_dark_shadow_padding
    };

    /**
     * The first three entries use one light padding, and the fourth uses a separate bottom padding
     * dimension.
     */
    private static final int[] LIGHT_SHADOW_PADDING = {
        R.dimen.tooltip_light_shadow_padding,
        R.dimen.tooltip_light_shadow_padding,
        R.dimen.tooltip_light_shadow_padding,
        R.dimen.tooltip_light_shadow_bottom_padding
    };

    public static final TooltipStyle DEFAULT_STYLE = new TooltipStyle(
        R.color.grey_8,
        R.color.white,
        R.drawable.tooltip_shadow,
        DARK_SHADOW_PADDING
    );

    public static final TooltipStyle LIGHT_STYLE = new TooltipStyle(
        R.color.white,
        R.color.grey_9,
        R.drawable.tooltip_light_shadow,
        LIGHT_SHADOW_PADDING
    );

    public static final TooltipStyle LIGHT_BORDERED_STYLE = new TooltipStyle(
        R.color.red_5,
        R.color.white,
        R.drawable.tooltip_light_shadow,
        LIGHT_SHADOW_PADDING
    );

    /**
     * A distinct instance holding the same values as DEFAULT_STYLE.
     */
    public static final TooltipStyle WITH_CUSTOM_VIEW = new TooltipStyle(
        R.color.grey_8,
        R.color.white,
        R.drawable.tooltip_shadow,
        DARK_SHADOW_PADDING
    );

    public final int backgroundColorRes;
    public final int textColorRes;
    public final int shadowRes;
    /**
     * Dimension resource ids, not pixels; the array is kept as passed, so styles built from the
     * same constant share it.
     */
    public final int[] shadowPadding;

    public TooltipStyle(int backgroundColorRes, int textColorRes, int shadowRes, int[] shadowPadding) {
        // Any array whose length is not exactly four is rejected here, and a null array fails on
        // reading its length.
        Preconditions.checkArgument(shadowPadding.length == 4);
        this.backgroundColorRes = backgroundColorRes;
        this.textColorRes = textColorRes;
        this.shadowRes = shadowRes;
        this.shadowPadding = shadowPadding;
    }

}
