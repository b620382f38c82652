package app.ui;

import android.view.View;
import android.widget.TextView;

import com.dalnera.common.ui.widget.reboundviewpager.ReboundViewPager;
import com.dalnera.ui.mediaactions.LikeActionView;
import com.dalnera.ui.recyclerpager.HorizontalRecyclerPager;

import info.greensoft.igplus.R;

/**
 * A ViewHolder which contains a ReboundViewPager
 */
public final class CarouselViewHolder implements ViewStateBinder {
    /**
     * Null if the source view has no carousel_viewpager child.
     */
    public ReboundViewPager carouselPager;
    public NetegoCarouselViewHolder rowHolder;
    public HorizontalRecyclerPager recyclerView;
    public View footerText;
    public TextView titleView;
    public TextView subtitleView;
    public TextView seeAllButton;
    public View suggestButton;
    public HashtagDecorator decorator;
    public LikeActionView likeView;
    public PlaybackItemState state;
    public Media item;
    public CarouselSlideView indicator;
    public FeedAlbumCountController albumCountController;
    public CtaOverlayHolder ctaOverlay;
    public ViolationBannerHolder violationBanner;

    public CarouselViewHolder() {
    }

    public CarouselViewHolder(NetegoCarouselViewHolder rowHolder) {
        this.rowHolder = rowHolder;
    }

    public CarouselViewHolder(View source) {
        carouselPager = (ReboundViewPager)source.findViewById(R.id.carousel_viewpager);
    }
}
