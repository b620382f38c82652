/*
 * Chooses the text for a promote tooltip: either the media's own unavailable reason with a default
 * fallback, or a fixed tips string.
 */
package app.ui;

import android.text.TextUtils;

import info.greensoft.igplus.R;

public final class PromoteTooltips
{
    public static String getTooltipText(Media media, PromoteTooltipType tooltipType, ListViewFragment fragment)
    {
        String text;
        switch (tooltipType)
        {
            case PROMOTE_UNAVAILABLE:
                text = media.unavailableReason;
                // TextUtils.isEmpty treats null and an empty string alike. Any other type throws
                // below, and a null type throws in the switch.
                if (TextUtils.isEmpty(text))
                    text = fragment.getString(R.string.default_promote_unavailable_reason);
                break;
            case PROMOTE_TIPS:
                text = fragment.getString(R.string.promote_new_user_tooltip);
                break;
            default:
                throw new UnsupportedOperationException("tooltip type type unhandled");
        }
        return text;
    }
}
