/*
 * Holds the views of a suggestion banner: its container, facepile image, title and subtitle. The
 * constructor looks up these views and keeps the maxFaces limit. The model, sizes, margin, padding
 * and placeholder are left at their defaults for callers to set.
 */
package app.ui;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import info.greensoft.igplus.R;

public final class SuggestionBannerViewHolder extends ItemPosition {
    public int bannerHeight;
    public SuggestionUnitModel unitModel;
    public int bannerWidth;
    public final View bannerContainer;
    public int bannerMargin;
    /**
     * Fixed when the holder is constructed.
     */
    public final int maxFaces;
    public final TextView titleView;
    public final TextView subtitleView;
    public final ImageView facepile;
    /**
     * Null until a caller assigns it.
     */
    public Drawable placeholder;
    public int bannerPadding;

    public SuggestionBannerViewHolder(View itemView, int maxFaces) {
        super(itemView);
        this.bannerContainer = itemView.findViewById(R.id.suggestion_unit_banner_container);
        this.facepile = itemView.findViewById(R.id.facepile);
        this.titleView = itemView.findViewById(R.id.banner_title);
        this.subtitleView = itemView.findViewById(R.id.banner_subtitle);
        this.maxFaces = maxFaces;
    }
}
