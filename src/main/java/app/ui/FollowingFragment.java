/*
 * Hosts a pager with one tab for people and one for hashtags. onCreate reads the user id, name and
 * session from the arguments and sets the mode order to PEOPLE then HASHTAGS. onViewCreated links
 * the tab bar and view pager through a FollowingPagerAdapter and restores the saved mode.
 * onDestroyView drops those view references. Back presses go to the current page, and onResume may
 * post a hashtag tooltip on the main-thread handler.
 */
package app.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalnera.ui.viewpager.ScrollingOptionalViewPager;
import com.dalnera.ui.widget.fixedtabbar.FixedTabBar;

import info.greensoft.igplus.R;

import java.util.ArrayList;
import java.util.List;

public final class FollowingFragment extends BaseFragment implements BackPressable, ActionBarConfigurator, FixedTabBarDelegate {
    /**
     * Set in onCreate. onViewCreated uses it to mirror the tab index so the restored mode lands on
     * the correct tab.
     */
    public boolean isRtl;
    public FixedTabBar tabBar;
    public String userId;
    public String userName;
    /**
     * Read once when the fragment is constructed, so a flag change only affects new instances.
     */
    private final boolean tooltipsEnabled = ExperimentFlags.HASHTAG_TOOLTIP_ENABLED.get().booleanValue();
    public ScrollingOptionalViewPager viewPager;
    /**
     * The list order gives the tab index in left-to-right layouts.
     */
    public List modes;
    /**
     * Used when there is no saved state. It is saved by enum name in onSaveInstanceState.
     */
    public FollowingMode mode = FollowingMode.PEOPLE;
    public UserSession userInfo;
    public TabPagerAdapter adapter;
    /**
     * Tied to the main looper so the delayed tooltip runnable runs on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public final void configureActionBar(ActionBarHelper actionBarHelper) {
        actionBarHelper.setTitleRes(R.string.following_button_following);
        // The back button is shown only when the back stack has an entry to return to.
        actionBarHelper.setBackButtonVisible(this.mFragmentManager.getBackStackEntryCount() > 0);
        actionBarHelper.setShadowVisible(false);
    }

    /**
     * Gets the adapter's fragment for the pager's current index. It needs the view to exist,
     * because adapter and viewPager are null after onDestroyView.
     */
    public final FollowingTabFragment currentPageFragment() {
        return (FollowingTabFragment) this.adapter.getItemFragment(this.viewPager.getCurrentItem());
    }

    @Override
    public final boolean onBackPressed() {
        BackPressable currentPageFragment = currentPageFragment();
        // Returns false, meaning not handled, when there is no current page or the page did not
        // consume the press.
        if (currentPageFragment == null || !currentPageFragment.onBackPressed()) {
            return false;
        }
        return true;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        int traceToken = PerfTracer.startFragmentTrace(this, -1865821780);
        super.onCreate(bundle);
        this.userId = this.mArguments.getString("UserDetailFragment.EXTRA_USER_ID");
        this.userName = this.mArguments.getString("UserDetailFragment.EXTRA_USER_NAME");
        this.userInfo = SessionFactory.fromArguments(this.mArguments);
        this.isRtl = LayoutDirectionUtils.isRtl(getContext());
        this.modes = new ArrayList();
        this.modes.add(FollowingMode.PEOPLE);
        this.modes.add(FollowingMode.HASHTAGS);
        PerfTracer.endFragmentTrace(this, -2077788216, traceToken);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        int traceToken = PerfTracer.startFragmentTrace(this, 631141381);
        View inflate = layoutInflater.inflate(R.layout.following_fragment_layout, viewGroup, false);
        PerfTracer.endFragmentTrace(this, 962098269, traceToken);
        return inflate;
    }

    @Override
    public final String getModuleName() {
        return "following_fragment";
    }

    @Override
    public final void onDestroyView() {
        int traceToken = PerfTracer.startFragmentTrace(this, 1391528783);
        super.onDestroyView();
        // Cleared so the fragment does not hold on to destroyed views. onViewCreated assigns them
        // again.
        this.tabBar = null;
        this.viewPager = null;
        this.adapter = null;
        PerfTracer.endFragmentTrace(this, 2046391122, traceToken);
    }

    @Override
    public final void onResume() {
        int traceToken = PerfTracer.startFragmentTrace(this, 528419232);
        super.onResume();
        // The preference defaults to true, so the tooltip is offered until something stores false.
        // The 100 ms delay gives the tab bar time to be laid out.
        if (this.tooltipsEnabled && UserPrefs.getInstance(this.userInfo).prefs.getBoolean("should_show_following_hashtags_tooltip", true)) {
            HandlerUtil.postDelayed(this.handler, new HashtagTooltipRunnable(this), 100L, 1151212654);
        }
        PerfTracer.endFragmentTrace(this, -939672451, traceToken);
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        // Read back with FollowingMode.fromName in onViewCreated.
        bundle.putString("FollowingFragment.EXTRA_CURRENT_MODE", this.mode.name());
        super.onSaveInstanceState(bundle);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        this.tabBar = (FixedTabBar) view.findViewById(R.id.fixed_tabbar_view);
        ScrollingOptionalViewPager scrollingOptionalViewPager = (ScrollingOptionalViewPager) view.findViewById(R.id.following_fragment_pager);
        this.viewPager = scrollingOptionalViewPager;
        scrollingOptionalViewPager.scrollingEnabled = true;
        this.tabBar.delegate = this;
        List<TabConfig> arrayList = new ArrayList(this.modes.size());
        for (FollowingMode followingMode : (List<FollowingMode>) this.modes) {
            arrayList.add(TabConfig.fromTitle(followingMode.labelRes));
        }
        this.tabBar.setTabs(arrayList);
        // The adapter is also given the pager itself once setAdapter has run.
        this.adapter = new FollowingPagerAdapter(this, getChildFragmentManager());
        this.viewPager.setAdapter(this.adapter);
        this.adapter.viewPager = this.viewPager;
        this.viewPager.addOnPageChangeListener(new FollowingPageChangeListener(this));
        // The tab bar listens to page changes, so swiping moves its selected tab.
        this.viewPager.addOnPageChangeListener(this.tabBar);
        if (bundle != null && bundle.containsKey("FollowingFragment.EXTRA_CURRENT_MODE")) {
            this.mode = FollowingMode.fromName(bundle.getString("FollowingFragment.EXTRA_CURRENT_MODE"));
        }
        // Example: with two modes, HASHTAGS at index 1 selects tab (2 - 1) - 1 = 0 in a
        // right-to-left layout and tab 1 otherwise.
        int indexOf = this.modes.indexOf(this.mode);
        // Tabs run in reverse order in right-to-left layouts.
        selectTab(this.isRtl ? (this.modes.size() - 1) - indexOf : indexOf);
    }

    @Override
    public final void selectTab(int i) {
        this.viewPager.setCurrentItem(i);
        this.tabBar.setCurrentTab(i);
    }
}
