/*
 * onViewCreated finds the tab bar, pager, progress bar and container, hides the container, and
 * schedules a request to school/directory/ through the fragment, with SchoolDirectoryLoadCallback
 * holding this controller. Tab taps arrive through tabListener, and page swipes reach the tab bar
 * as a page-change listener, so both stay on the same index. This class never assigns
 * pagerAdapter, so selectTab and setDirectoryVisible do nothing until it is set from outside.
 */
package com.dalnera.school.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;

import app.ui.ApiRequest;
import app.ui.ApiRequestBuilder;
import app.ui.BaseController;
import app.ui.FixedTabBarDelegate;
import app.ui.ListHeaderSlider;
import app.ui.SchoolDataStore;
import app.ui.SchoolDirectoryFragment;
import app.ui.SchoolDirectoryLoadCallback;
import app.ui.SchoolDirectoryResponse;
import app.ui.SchoolPagerAdapter;
import app.ui.User;
import app.ui.UserSession;
import com.dalnera.ui.widget.fixedtabbar.FixedTabBar;

import info.greensoft.igplus.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The school directory under the search header: a tab a school (school/directory/), each a page of its members, shown
 * while nothing is typed.
 */
public final class SchoolDirectoryController extends BaseController {
    public final SchoolDirectoryFragment fragment;
    public final UserSession session;
    public final ListHeaderSlider navigator;
    public final SchoolDataStore dataStore;
    /** The signed-in user, whose school is the tab picked first. */
    public final SessionUser sessionProvider;
    public boolean justJoined;
    public boolean needsInitialTab = true;
    public List tabs = new ArrayList();
    public SchoolPagerAdapter pagerAdapter;
    public FixedTabBar mFixedTabBar;
    public ViewPager mFragmentPager;
    public View mProgressBar;
    public View mContainer;
    /**
     * A tapped tab's index goes through selectTab, so it gets the same bounds check as any other
     * call.
     */
    public final FixedTabBarDelegate tabListener = new FixedTabBarDelegate() {
        @Override
        public void selectTab(int index) {
            SchoolDirectoryController.this.selectTab(index);
        }
    };

    public SchoolDirectoryController(SchoolDirectoryFragment fragment, final UserSession session, ListHeaderSlider navigator, boolean justJoined) {
        this.fragment = fragment;
        this.session = session;
        this.navigator = navigator;
        this.justJoined = justJoined;
        this.dataStore = SchoolDataStore.forSession(session);
        // Asks the session for its current user on every call rather than once, so it follows
        // whoever is signed in.
        this.sessionProvider = new SessionUser() {
            @Override
            public User getSession() {
                return session.getCurrentUser();
            }
        };
    }

    @Override
    public void onViewCreated(View view) {
        this.mFixedTabBar = (FixedTabBar) view.findViewById(R.id.school_directory_tab_bar);
        this.mFragmentPager = (ViewPager) view.findViewById(R.id.school_directory_pager);
        // The tab bar listens to page changes so that a swiped page moves the highlighted tab.
        this.mFragmentPager.addOnPageChangeListener(this.mFixedTabBar);
        this.mProgressBar = view.findViewById(R.id.listview_progressbar);
        this.mContainer = view.findViewById(R.id.school_directory_container);
        // Hidden until the directory is ready; setDirectoryVisible will not show it while
        // pagerAdapter is null.
        this.mContainer.setVisibility(View.GONE);
        ApiRequest request = new ApiRequestBuilder(this.session).path("school/directory/").responseType(SchoolDirectoryResponse.class).build();
        // The callback is given this controller to act on when the answer arrives.
        request.callback = new SchoolDirectoryLoadCallback(this);
        this.fragment.schedule(request);
    }

    public void selectTab(int index) {
        // Negative or out-of-range indexes, and calls made before the adapter exists, are ignored;
        // with 3 tabs, -1 and 3 both do nothing.
        if (index >= 0 && this.pagerAdapter != null && index < this.pagerAdapter.getCount()) {
            this.mFragmentPager.setCurrentItem(index);
            this.mFixedTabBar.setCurrentTab(index);
        }
    }

    /** The directory gives way to the search results while a query is typed. */
    public void setDirectoryVisible(boolean visible) {
        // Before the view or the adapter exists the call is dropped, so the container stays
        // hidden.
        if (this.mContainer != null && this.pagerAdapter != null) {
            this.mContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Lets the controller read the signed-in user at the moment it is needed.
     */
    public interface SessionUser {
        User getSession();
    }
}
