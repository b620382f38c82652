package app.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.ViewGroup;

// Pages of a tabbed screen, each a fragment; keeps the fragment made for each page, so the screen can reach the shown one.
public abstract class TabPagerAdapter extends FragmentPagerAdapter {
    private final SparseArray<Fragment> itemFragments = new SparseArray<>();
    public ViewPager viewPager;

    public TabPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        this.itemFragments.put(position, fragment);
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        this.itemFragments.remove(position);
        super.destroyItem(container, position, object);
    }

    /** Null while the page's fragment has not been made. */
    public Fragment getItemFragment(int position) {
        return this.itemFragments.get(position);
    }
}
