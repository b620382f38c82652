package app.ui;

import com.dalnera.common.ui.widget.reboundviewpager.ReboundViewPager;

/** Keeps the story pager adapter's current position on the page the viewer settles on. */
public class ReelCaptionHelper implements ReboundViewPager.PageListener {
    private final ReelPagerAdapter adapter;

    public ReelCaptionHelper(ReelPagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onPageSelected(int position) {
        adapter.setCurrentPosition(position);
    }
}
