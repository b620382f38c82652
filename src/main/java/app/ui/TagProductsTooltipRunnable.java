/*
 * Shows the tag-products tooltip and records that it was shown. The built popup is stored in
 * owner.tooltip and shown at the holder's tooltipAnchor. Two values in the catalog preferences are
 * then updated: a seen count and the time last shown, in seconds.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import info.greensoft.igplus.R;

import java.util.concurrent.TimeUnit;

public final class TagProductsTooltipRunnable implements Runnable {
    public final View anchor;
    public final TagProductsTooltipHolder owner;

    public TagProductsTooltipRunnable(TagProductsTooltipHolder tagProductsTooltipHolder, View view) {
        this.owner = tagProductsTooltipHolder;
        this.anchor = view;
    }

    @Override
    public final void run() {
        Context context = this.owner.fragment.getContext();
        PopupAnchor built = PopupAnchor.INSET;
        PopupAnchor built2 = PopupAnchor.CLIP;
        this.owner.tooltip = new PopupBuilder(this.owner.fragment, context.getResources().getString(R.string.tag_products_tooltip), built, built2, built, built2, Feature.TAG_PRODUCTS).build();
        // The popup is placed at the holder's tooltipAnchor; the view passed to this runnable only
        // supplies the resources for the vertical offset.
        this.owner.tooltip.show(this.owner.tooltipAnchor, false, 0, this.anchor.getResources().getDimensionPixelOffset(R.dimen.tag_products_tooltip_y_offset));
        TagProductsTooltipHolder tagProductsTooltipHolder = this.owner;
        UserSession session = tagProductsTooltipHolder.userSession;
        SharedPreferences preferences = CatalogSession.getPreferences(session);
        String countKey = "tag_products_tooltip_seen_count";
        // The count defaults to 0, so the first showing stores 1, and a stored 2 becomes 3.
        int tooltipSeenCount = preferences.getInt(countKey, 0);
        preferences = CatalogSession.getPreferences(session);
        android.content.SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(countKey, tooltipSeenCount + 1);
        editor.apply();
        SharedPreferences preferences2 = CatalogSession.getPreferences(tagProductsTooltipHolder.userSession);
        String timeKey = "tag_products_tooltip_last_shown_time_sec";
        SharedPreferences.Editor editor2 = preferences2.edit();
        // Milliseconds are truncated to whole seconds, so 5,999 ms is stored as 5.
        long tooltipLastShownTime = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis());
        editor2.putLong(timeKey, tooltipLastShownTime);
        editor2.apply();
    }
}
