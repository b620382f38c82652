/*
 * Runs the music search overlay inside a sticker tray: a search bar inflated on demand above two
 * pages, browse and search, each held in its own container and filled by a child fragment. open
 * makes a new search session id, inflates the stub the first time, shows the browse page and
 * registers the event listener. Query changes then switch to browse for an empty query or to
 * search for any text, and forward the text to the search fragment. close reverses this: it pops
 * both pages' back stack entries, hides their views, drops the search fragment and restores the
 * tray's page. Paging and back press questions go to whichever page is visible.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.ViewStub;

import com.dalnera.creation.capture.quickcapture.music.MusicOverlaySearchLandingPageFragment;

import info.greensoft.igplus.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

public final class MusicSearchOverlay implements TabSection, SearchSectionListener, SearchStateListener {
    private final EventListener eventListener;
    private final FragmentManagerCompat fragmentManager;
    /**
     * Every fragment created here receives POST_CAPTURE as its capture step.
     */
    private final SearchModel captureStep = SearchModel.POST_CAPTURE;
    public final CameraStateMachine callbacks;
    private final StickerTrayController musicHost;
    private final int overlayColor;
    private SearchBarController searchBarController;
    private SearchFragment searchFragment;
    private String searchSessionId;
    public View searchBarContainer;
    private final ViewStub viewStub;
    private final UserSession userSession;
    /**
     * Page container views keyed by OverlayPage, filled the first time each page is looked up.
     */
    private final HashMap tabViews = new HashMap();
    /**
     * Holds the inflated search bar container once open has run; getContentViews returns it.
     */
    private final Set visibleViews;
    /**
     * The order in which pages are scanned; BROWSE comes first, so getVisibleTab would report it
     * if both pages were visible.
     */
    private final List tabs = new ArrayList();

    public MusicSearchOverlay(ViewStub viewStub, BaseFragment hostFragment,
            UserSession userSession, CameraStateMachine callbacks, StickerTrayController musicHost) {
        this.eventListener = new MusicSearchEventListener(this);
        this.viewStub = viewStub;
        this.fragmentManager = new FragmentManagerCompat(hostFragment.getChildFragmentManager());
        this.userSession = userSession;
        this.callbacks = callbacks;
        this.musicHost = musicHost;
        this.visibleViews = new HashSet();
        Context context = viewStub.getContext();
        this.overlayColor = ColorResolver.getColor(context, R.color.black_50_transparent);
        this.tabs.add(OverlayPage.BROWSE);
        this.tabs.add(OverlayPage.SEARCH);
    }

    /**
     * Finds the container under searchBarContainer the first time and caches it, so open must have
     * inflated the stub before any page lookup.
     */
    private View getTabView(OverlayPage tab) {
        View cachedView = (View) tabViews.get(tab);
        if (cachedView == null) {
            int containerId = tab.getContainerId();
            View view = searchBarContainer;
            View foundView = view.findViewById(containerId);
            tabViews.put(tab, foundView);
            return foundView;
        }
        return cachedView;
    }

    /**
     * Returns the first page, in tabs order, whose container is VISIBLE, or null when none is, for
     * example before the first showTab.
     */
    private OverlayPage getVisibleTab() {
        List list = tabs;
        for (int i = 0; i < list.size(); i++) {
            OverlayPage tab = (OverlayPage) list.get(i);
            if (getTabView(tab).getVisibility() == View.VISIBLE) {
                return tab;
            }
        }
        return null;
    }

    /**
     * Reuses any fragment already in the page's container and records it when it is the search
     * fragment. Otherwise it builds a fragment with the user id and capture step, commits it as a
     * replace, and adds it to the back stack under the page's name so that close can pop it by
     * name.
     */
    private BaseFragment getOrCreateFragment(OverlayPage tab) {
        BaseFragment existingFragment = fragmentManager.findFragmentById(tab.getContainerId());
        if (existingFragment != null) {
            if (existingFragment instanceof SearchFragment) {
                searchFragment = (SearchFragment) existingFragment;
            }
            return existingFragment;
        }

        Bundle args = new Bundle();
        args.putString("IgSessionManager.USER_ID", userSession.userId);
        args.putSerializable("camera_upload_step", captureStep);

        switch (tab) {
            case BROWSE: {
                MusicOverlaySearchLandingPageFragment landingFragment = new MusicOverlaySearchLandingPageFragment();
                landingFragment.setArguments(args);
                String backStackName = OverlayPage.BROWSE.getFragmentName();
                int containerId = OverlayPage.BROWSE.getContainerId();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.replace(containerId, landingFragment);
                transaction.addToBackStack(backStackName);
                transaction.commit();
                return landingFragment;
            }
            case SEARCH: {
                // A newly created SearchFragment is kept in searchFragment. A reused one is
                // assigned above.
                searchFragment = new SearchFragment();
                // Each new search fragment gets the id made by the latest open, which ties its
                // logging to that session.
                args.putString("logging_search_session_id", searchSessionId);
                searchFragment.setArguments(args);
                String backStackName = OverlayPage.SEARCH.getFragmentName();
                int containerId = OverlayPage.SEARCH.getContainerId();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.replace(containerId, searchFragment);
                transaction.addToBackStack(backStackName);
                transaction.commit();
                return searchFragment;
            }
            default:
                // Reached only for an OverlayPage other than BROWSE or SEARCH.
                throw new IllegalStateException("Should have found or created fragment and returned it.");
        }
    }

    /**
     * Does nothing if the requested page is already visible. Otherwise it first hides every other
     * page and clears its fragment's user-visible hint, then finds or creates the target fragment,
     * shows its container and sets its hint. For example, typing "a" right after open hides BROWSE
     * and creates the SEARCH fragment.
     */
    private void showTab(OverlayPage tab, boolean animate) {
        if (tab.equals(getVisibleTab())) {
            return;
        }

        List list = tabs;
        for (int i = 0; i < list.size(); i++) {
            OverlayPage otherTab = (OverlayPage) list.get(i);
            if (!otherTab.equals(tab)) {
                ViewAnimator.setViewsHidden(animate, getTabView(otherTab));
                BaseFragment fragment = fragmentManager.findFragmentById(otherTab.getContainerId());
                if (fragment != null) {
                    fragment.setUserVisibleHint(false);
                }
            }
        }

        BaseFragment tabFragment = getOrCreateFragment(tab);
        ViewAnimator.setViewsVisible(animate, getTabView(tab));
        tabFragment.setUserVisibleHint(true);
    }

    /**
     * The fragment behind the visible page, or null when no page is visible.
     */
    private BaseFragment getCurrentFragment() {
        OverlayPage tab = getVisibleTab();
        return tab != null ? fragmentManager.findFragmentById(tab.getContainerId()) : null;
    }

    @Override
    public final boolean canLoadMore() {
        BaseFragment fragment = getCurrentFragment();
        // With no visible fragment, or one that is not PagedContent, both paging answers default
        // to true.
        return !(fragment instanceof PagedContent) || ((PagedContent) fragment).canLoadMore();
    }

    @Override
    public final boolean hasMoreResults() {
        BaseFragment fragment = getCurrentFragment();
        return !(fragment instanceof PagedContent) || ((PagedContent) fragment).hasMoreResults();
    }

    @Override
    public final boolean handleBackPress() {
        // The search bar gets the first chance to collapse. Only if it does not collapse can the
        // visible fragment consume the press, and only a BackPressable fragment can; otherwise the
        // method returns false.
        SearchBarController controller = searchBarController;
        if (controller != null && controller.tryCollapse()) {
            return true;
        }
        BaseFragment fragment = getCurrentFragment();
        return fragment instanceof BackPressable && ((BackPressable) fragment).onBackPressed();
    }

    @Override
    public final Set getContentViews() {
        return visibleViews;
    }

    @Override
    public final int getBackgroundColor() {
        return overlayColor;
    }

    @Override
    public final MusicTabType getTabType() {
        return MusicTabType.MUSIC;
    }

    @Override
    public final void onSearchCancelled() {
        // Cancelling the search switches the tray to the sticker and emoji tab.
        musicHost.currentTab = MusicTabType.STICKER_AND_EMOJI;
    }

    @Override
    public final void onSearchSubmitted() {
    }

    @Override
    public final void onSearchUnfocused() {
    }

    @Override
    public final void onSearchFocused() {
    }

    @Override
    public final void onSearchQueryChanged(String query) {
        // The query must not be null. showTab runs before search is called, so that when the
        // search page is not yet visible, searchFragment is found or created first.
        if (query.isEmpty()) {
            showTab(OverlayPage.BROWSE, true);
        } else {
            showTab(OverlayPage.SEARCH, true);
            searchFragment.search(query);
        }
    }

    @Override
    public final void open() {
        // Each open starts a new search session id, which search fragments created afterwards
        // receive.
        searchSessionId = UUID.randomUUID().toString();
        // The stub is inflated and the search bar controller built only on the first open, because
        // a ViewStub can be inflated only once.
        if (!(searchBarContainer != null)) {
            searchBarContainer = viewStub.inflate();
            visibleViews.add(searchBarContainer);
            View containerView = searchBarContainer.findViewById(R.id.search_bar_container);
            searchBarController = new SearchBarController(this, callbacks, containerView, this);
        }
        // The browse page is shown without animation when the overlay opens.
        showTab(OverlayPage.BROWSE, false);
        // close unregisters both of these event types.
        EventBus.instructionBus.register(SearchEvent.class, eventListener);
        EventBus.instructionBus.register(MusicStickerSelected.class, eventListener);
        musicHost.emojiSource.onSearchOpened();
    }

    @Override
    public final void close() {
        // open must have run at least once before close, since it sets searchBarController and
        // searchBarContainer.
        searchBarController.resetSearch();
        List list = tabs;
        for (int i = 0; i < list.size(); i++) {
            OverlayPage tab = (OverlayPage) list.get(i);
            // Pops each page's named back stack entry, then hides its container without animation.
            fragmentManager.popBackStack(tab.getFragmentName(), 1);
            ViewAnimator.setViewsHidden(false, getTabView(tab));
        }
        // Cleared so that a later search finds or creates the fragment again.
        searchFragment = null;
        ViewUtils.hideKeyboard(searchBarContainer);
        EventBus.instructionBus.unregister(SearchEvent.class, eventListener);
        EventBus.instructionBus.unregister(MusicStickerSelected.class, eventListener);
        StickerTrayController stickerTray = musicHost;
        TrayTabController tabController = stickerTray.tabController;
        // Re-selects the tray's current page, but only when the tray has a tab controller.
        if (tabController != null) {
            tabController.setPage(tabController.currentPage, true);
        }
        stickerTray.emojiSource.onSearchClosed();
    }

    @Override
    public final String getModuleName() {
        return "music_search";
    }

}
