package app.ui;

import android.support.v4.view.ViewPager;

// Keeps the following screen's mode on the page that the pager shows, so it is saved and restored with the screen.
public final class FollowingPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    public final FollowingFragment fragment;

    public FollowingPageChangeListener(FollowingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageSelected(int position) {
        this.fragment.mode = ((FollowingPagerAdapter) this.fragment.adapter).modeAt(position);
    }
}
