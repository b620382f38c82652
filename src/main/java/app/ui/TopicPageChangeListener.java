package app.ui;

import android.support.v4.view.ViewPager;

// Swiping the topical explore pager to another page selects that page's cluster.
public final class TopicPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    private final ExploreTopicalFragment fragment;

    public TopicPageChangeListener(ExploreTopicalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageSelected(int position) {
        if (this.fragment.headerController.selectedPosition != position) {
            ExploreTopicalFragment.selectCluster(this.fragment, position, ClusterAction.SWIPE);
        }
    }
}
