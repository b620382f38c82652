/*
 * Maps each pager position to one of the fragment's modes and builds a FollowingTabFragment for
 * that mode from the screen's arguments. FollowingPageChangeListener uses modeAt as well, so the
 * saved mode matches the page on screen.
 */
package app.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

// The following screen's pages, one a tab; in right-to-left layouts the last tab is the first page.
public final class FollowingPagerAdapter extends TabPagerAdapter {
    public final FollowingFragment fragment;

    public FollowingPagerAdapter(FollowingFragment fragment, FragmentManager fragmentManager) {
        super(fragmentManager);
        this.fragment = fragment;
    }

    public FollowingMode modeAt(int position) {
        // With three modes in a right-to-left layout, position 0 gives index 2 and position 2
        // gives index 0; otherwise the index is the position itself.
        int index = this.fragment.isRtl ? (this.fragment.modes.size() - 1) - position : position;
        return (FollowingMode) this.fragment.modes.get(index);
    }

    @Override
    public Fragment getItem(int position) {
        return FollowingTabFragment.create(modeAt(position), this.fragment.mArguments);
    }

    @Override
    public int getCount() {
        return this.fragment.modes.size();
    }
}
