/*
 * Shows account details as two swipeable tabs, Info and Ads, serving as page and tab provider for
 * a ViewPagerTabController. onCreate fixes the tab list in tabModes, and onViewCreated hands that
 * list with the pager and tab bar to the controller and selects the first tab. createFragment and
 * createTabConfig map each mode to its page and its tab title.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalnera.ui.viewpager.ScrollingOptionalViewPager;
import com.dalnera.ui.widget.fixedtabbar.FixedTabBar;

import info.greensoft.igplus.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户个人信息
 */
public final class TabbedAccountDetailsFragment extends BaseFragment implements TabbedPageProvider, ActionBarConfigurator {

    /**
     * Filled in onCreate, which the fragment lifecycle runs before onViewCreated reads it.
     */
    public List tabModes;
    private ViewPagerTabController tabController;

    @Override
    public final String getModuleName() {
        return "account_transparency";
    }

    @Override
    public final void onTabSelected(Object mode) {
        AccountDetailsMode detailsMode = (AccountDetailsMode) mode;
    }

    @Override
    public final BaseFragment createFragment(Object mode) {
        BaseFragment fragment;
        AccountDetailsMode detailsMode = (AccountDetailsMode) mode;
        // Both tabs get the same init call and this fragment's own arguments bundle; any mode
        // outside these two cases throws.
        switch (detailsMode) {
            case ADS:
                FeatureLogger.instance.init();
                fragment = new AccountAdsFragment();
                break;
            case INFO:
                FeatureLogger.instance.init();
                fragment = new AccountInfoFragment();
                break;
            default:
                throw new IllegalArgumentException("Invalid AccountDetailsMode");
        }
        fragment.setArguments(this.mArguments);
        return fragment;
    }

    @Override
    public final TabConfig createTabConfig(Object mode) {
        AccountDetailsMode detailsMode = (AccountDetailsMode) mode;
        switch (detailsMode) {
            case INFO:
            case ADS:
                int id = detailsMode.titleRes;
                // Only the title resource differs between tabs; the other fields are fixed at -1
                // and null for both.
                return new TabConfig(id, -1, -1, -1, -1, null, null);
            default:
                throw new IllegalArgumentException("Invalid AccountDetailsMode");
        }
    }

    @Override
    public final void configureActionBar(ActionBarHelper actionBarHelper) {
        ActionBarHelper.setModalBackground(actionBarHelper);
        actionBarHelper.setTitle("username");
        ActionBarHelper.setBackIcon(actionBarHelper, R.drawable.instagram_x_outline_24);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        int perfToken = PerfTracer.beginFragment(this, -531762973);
        super.onCreate(savedInstanceState);

        tabModes = new ArrayList();
        // This list order is what the tab controller receives, with INFO at index 0.
        tabModes.add(AccountDetailsMode.INFO);
        tabModes.add(AccountDetailsMode.ADS);

        PerfTracer.endFragment(this, 446842258, perfToken);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int perfToken = PerfTracer.beginFragment(this, -1431429049);

        registerLifecycleListener(new ActivityAwareListener(getActivity()));

        View view = inflater.inflate(R.layout.tabbed_account_details_fragment, container, false);

        PerfTracer.endFragment(this, -585362577, perfToken);
        return view;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Runs after onCreateView has returned the inflated layout, so both views can be found in
        // it.
        ScrollingOptionalViewPager viewPager = view.findViewById(R.id.tabbed_account_details_pager);
        FixedTabBar fixedTabBar = view.findViewById(R.id.fixed_tab_bar_view);
        tabController = new ViewPagerTabController(this, this.getChildFragmentManager(), viewPager, fixedTabBar, this.tabModes);
        // Selects index 0, which is INFO in tabModes.
        tabController.selectTab(0);
    }
}
