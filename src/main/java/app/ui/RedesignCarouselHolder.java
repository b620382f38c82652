package app.ui;

import com.dalnera.common.ui.widget.reboundviewpager.ReboundViewPager;

// The views of a redesigned suggested users carousel row: the pager of its cards.
public final class RedesignCarouselHolder {
    public ReboundViewPager pager;
}
