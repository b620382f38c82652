/*
 * Makes one tab config and one pager page per entry of modes, in list order, so a pager position
 * and a tab index name the same mode. The provider supplies each tab config and each page
 * fragment, and hears each newly selected mode. Swipes reach the tab bar through its page-change
 * listener, and taps come back through selectTab, which moves both views.
 */
package app.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;

import com.dalnera.ui.viewpager.ScrollingOptionalViewPager;
import com.dalnera.ui.widget.fixedtabbar.FixedTabBar;

import java.util.ArrayList;
import java.util.List;

// Keeps a pager of one page a mode and a fixed tab bar in step, asking the screen for each page and tab.
public final class ViewPagerTabController implements FixedTabBarDelegate {
    public final TabbedPageProvider provider;
    public final ScrollingOptionalViewPager viewPager;
    public final FixedTabBar tabBar;
    public final List modes;

    public ViewPagerTabController(final TabbedPageProvider provider, FragmentManager fragmentManager, ScrollingOptionalViewPager viewPager, FixedTabBar tabBar, final List modes) {
        this.provider = provider;
        this.viewPager = viewPager;
        this.tabBar = tabBar;
        this.modes = modes;
        List<TabConfig> tabs = new ArrayList<>();
        for (Object mode : modes) {
            tabs.add(provider.createTabConfig(mode));
        }
        tabBar.delegate = this;
        tabBar.setTabs(tabs);
        viewPager.scrollingEnabled = true;
        viewPager.setAdapter(new TabPagerAdapter(fragmentManager) {
            @Override
            public Fragment getItem(int position) {
                // The adapter asks the provider for a page's fragment only when the pager needs
                // that position.
                return provider.createFragment(modes.get(position));
            }

            @Override
            public int getCount() {
                return modes.size();
            }
        });
        viewPager.addOnPageChangeListener(tabBar);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                provider.onTabSelected(modes.get(position));
            }
        });
    }

    @Override
    public void selectTab(int index) {
        // When the index changes, setCurrentItem also fires onPageSelected, so the provider hears
        // of taps as it does of swipes.
        this.viewPager.setCurrentItem(index);
        this.tabBar.setCurrentTab(index);
    }
}
