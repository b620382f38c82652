package app.ui;

import com.dalnera.common.ui.widget.reboundviewpager.ReboundViewPager;

// The views of a row that pages through its cards: the pager that ReboundPagerHolderFactory looks up.
public final class ReboundPagerHolder {
    public ReboundViewPager pager;
}
