package app.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;

import info.greensoft.igplus.R;

import java.util.ArrayList;
import java.util.List;

/*
 * Drawable factories for avatar stacks.
 */
public final class AvatarStackDrawables {

    /**
     * Build an AvatarStackDrawable that layers several AvatarDrawables on top of each other.
     * A "+" CountBadgeDrawable is appended when iconSizeOverride is positive.
     *
     * @param context         app context
     * @param urls            list of avatar image URLs
     * @param sizePx          target pixel size of each avatar
     * @param ringEnabled     whether each avatar gets a stroke in the avatar_stroke colour
     * @param ringGap         passed on to the stack drawable (null -> 0.4)
     * @param ringStrokeWidth stroke width for the avatars (null -> 2dp default)
     * @param maxCount        maximum avatars to draw (null -> 3)
     */
    public static Drawable createAvatarStack(
            Context context,
            List urls,
            int sizePx,
            boolean withBorder,
            Orientation orientation,
            boolean ringEnabled,
            boolean selfRing,
            Float ringGap,
            Integer ringStrokeWidth,
            Integer maxCount,
            Integer iconSizeOverride) {

        // A null stroke width falls back to 2dp. An explicit 0 is kept as 0.
        int strokeWidth = (ringStrokeWidth == null) ? ViewUtils.dpToPx(context, 2) : ringStrokeWidth;
        int limit = (maxCount == null) ? 3 : maxCount;

        List<Drawable> avatars = new ArrayList<>();

        // At most limit avatars are drawn, and fewer if there are fewer URLs. With 5 URLs and the
        // default limit, 3 are drawn.
        int visibleCount = Math.min(limit, urls.size());
        for (int i = 0; i < visibleCount; i++) {
            avatars.add(createAvatarDrawable(context, sizePx, strokeWidth, (String) urls.get(i), ringEnabled, selfRing));
        }

        // The "+" badge is added after the avatars and does not count toward limit. Its radius is
        // (sizePx - strokeWidth) / 2, so with sizePx 48 and stroke 6 the radius is 21.
        if (iconSizeOverride != null && iconSizeOverride > 0) {
            avatars.add(new CountBadgeDrawable(
                    iconSizeOverride,
                    ColorStateList.valueOf(ColorResources.getColor(context, R.color.grey_2)),
                    0,
                    (sizePx - strokeWidth) / 2.0f,
                    ViewUtils.dpToPx(context, 15),
                    ColorResources.getColor(context, R.color.grey_5),
                    strokeWidth,
                    "+"));
        }

        // A null ringGap falls back to 0.4.
        float gap = (ringGap == null) ? 0.4f : ringGap;
        return new AvatarStackDrawable(context, avatars, sizePx, gap, withBorder, orientation);
    }

    /**
     * Helper: build a single AvatarDrawable, stroked in the avatar_stroke colour when withRing is set.
     */
    private static Drawable createAvatarDrawable(Context context, int sizePx, int strokeWidth, String url,
            boolean withRing, boolean selfRing) {
        if (withRing) {
            int ringColor = ColorResources.getColor(context, R.color.avatar_stroke);
            return new AvatarDrawable(sizePx, 1, ringColor, strokeWidth, Color.WHITE,
                    0, selfRing, url);
        }
        // Without a ring, the stroke width is still passed on, but with colour 0.
        return new AvatarDrawable(sizePx, strokeWidth, 0, 0, url);
    }
}
