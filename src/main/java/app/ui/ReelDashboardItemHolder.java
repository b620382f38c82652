/*
 * Holds the views of one dashboard strip item: its thumbnail, its view count text and that count's
 * icon.
 */
package app.ui;

import android.graphics.drawable.Drawable;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dalnera.common.ui.widget.imageview.IgImageView;

import info.greensoft.igplus.R;

// A story item's thumbnail in the dashboard's strip, with its view count.
public final class ReelDashboardItemHolder extends ItemBackgroundHolder {
    public final IgImageView thumbnailView;
    public final TextView viewCountView;
    public final Drawable viewCountIcon;

    /**
     * The icon drawable is resolved once, at construction, from the frame's context; a lookup
     * returns null when the layout lacks its id.
     */
    public ReelDashboardItemHolder(FrameLayout frameLayout) {
        super(frameLayout);
        this.thumbnailView = (IgImageView) frameLayout.findViewById(R.id.reel_dashboard_item_thumbnail);
        this.viewCountView = (TextView) frameLayout.findViewById(R.id.reel_dashboard_item_view_count);
        this.viewCountIcon = ColorResolver.getDrawable(frameLayout.getContext(), R.drawable.reel_dashboard_view_count_icon);
    }
}
