package app.ui;

import com.dalnera.common.ui.widget.reboundviewpager.ReboundViewPager;

// Follows a redesigned suggestions pager: keeps its page in the section's state and tells the tracker which card is in view.
public final class PagePositionListener implements ReboundViewPager.PageListener {
    public final SectionState sectionState;
    public final RedesignViewpointTracker tracker;

    public PagePositionListener(SectionState sectionState, RedesignViewpointTracker tracker) {
        this.sectionState = sectionState;
        this.tracker = tracker;
    }

    @Override
    public void onPageSelected(int position) {
        this.sectionState.currentPage = position;
        this.tracker.onPageInView(position);
    }
}
