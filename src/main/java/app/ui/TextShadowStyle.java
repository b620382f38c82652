/*
 * Describes a text shadow as flags plus resource ids for its distance and blur radius. NONE and
 * STRONG share the default dimensions and differ only in flags.
 */
package app.ui;

import android.content.Context;

import info.greensoft.igplus.R;

public final class TextShadowStyle {
    public static final TextShadowStyle NONE = new TextShadowStyle(0, R.dimen.text_format_shadow_distance_default, R.dimen.text_format_shadow_radius_default);
    public static final TextShadowStyle STRONG = new TextShadowStyle(1073741824, R.dimen.text_format_shadow_distance_default, R.dimen.text_format_shadow_radius_default);
    public final int distanceRes;
    public final int flags;
    private final int radiusRes;

    public TextShadowStyle(int flags, int distance, int radius) {
        this.flags = flags;
        this.distanceRes = distance;
        this.radiusRes = radius;
    }

    public final float getRadius(Context context) {
        // The radius is resolved to pixels and capped at 25.
        return Math.min(context.getResources().getDimensionPixelSize(this.radiusRes), 25.0f);
    }
}
