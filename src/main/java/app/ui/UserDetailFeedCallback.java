/*
 * Receives feed load events for one profile tab and applies them to the owning UserDetailFragment,
 * reached through host.profileHost.fragment. onLoadStart turns on the list's loading state.
 * onFinish turns it off and marks the tab's section ready. onError cancels the pending tracked
 * request and may show a toast. onSuccess merges the returned items into the tab's section. A
 * refresh first clears the tab's section and the controller's item lists and then refills them; a
 * paged refresh also clears every other tab's section and resets cursors.
 */
package app.ui;

import android.widget.Toast;

import com.dalnera.profile.fragment.UserDetailFragment;
import com.dalnera.ui.widget.refresh.RefreshableListView;

import info.greensoft.igplus.R;

import java.util.ArrayList;
import java.util.List;

public final class UserDetailFeedCallback implements FeedCallback {
    public final UserDetailHost host;
    /**
     * Fixed per request: when set, the tab's items are replaced instead of appended.
     */
    public final boolean isRefresh;
    /**
     * When set and a refresh response came from cache, the response's source data is written out
     * through FeedCacheWriter.
     */
    public final boolean showsCacheNotice;

    @Override
    public final void onError(ApiError apiError) {
        UserDetailFragment userDetailFragment = this.host.profileHost.fragment;
        FeedCache feedCache = userDetailFragment.feedCache;
        // The pending request under this key is cancelled and removed from the cache's request
        // map.
        FeedRequest feedRequest = (FeedRequest) feedCache.requests.get(Integer.valueOf(18284548));
        if (feedRequest != null) {
            feedRequest.cancel((short) 97);
            feedCache.requests.remove(Integer.valueOf(18284548));
        }
        // The toast needs an error that shouldShowRefreshError accepts and a visible fragment,
        // since the toast uses the fragment's activity.
        if (UserDetailFragment.shouldShowRefreshError(apiError) && userDetailFragment.isVisible()) {
            Toast.makeText(userDetailFragment.getActivity(), R.string.could_not_refresh_feed, Toast.LENGTH_SHORT).show();
        }
        EventTracker.track(userDetailFragment.profileController, 1283455675);
        // The UI is refreshed whether or not a toast was shown.
        UserDetailFragment.refreshUi(userDetailFragment);
    }

    @Override
    public final void onFinish() {
        UserDetailFragment userDetailFragment = this.host.profileHost.fragment;
        ProfileTab profileTab = this.host.tab;
        ((RefreshableListView) userDetailFragment.getListView()).setIsLoading(false);
        // The tab's section is flagged ready only here, once loading has ended.
        SectionRegistry.getSection(userDetailFragment.profileController.sectionRegistry, profileTab).ready = true;
    }

    @Override
    public final void onLoadStart() {
        UserDetailFragment userDetailFragment = this.host.profileHost.fragment;
        // The loading state is set only when getListViewSafe returns a list.
        if (userDetailFragment.getListViewSafe() != null) {
            ((RefreshableListView) userDetailFragment.getListViewSafe()).setIsLoading(true);
        }
        UserDetailFragment.refreshUi(userDetailFragment);
        EventTracker.track(userDetailFragment.profileController, 1112633443);
    }

    @Override
    public final void onPartialResult(ApiResponse apiResponse) {
        FeedResponse feedResponse = (FeedResponse) apiResponse;
    }

    public UserDetailFeedCallback(UserDetailHost userDetailHost, boolean isRefresh, boolean showsCacheNotice) {
        this.host = userDetailHost;
        this.isRefresh = isRefresh;
        this.showsCacheNotice = showsCacheNotice;
    }

    @Override
    public final void onProgress(OptionalValue optionalValue) {
    }

    @Override
    public final void onSuccess(ApiResponse apiResponse) {
        FeedResponse feedResponse = (FeedResponse) apiResponse;
        UserDetailFragment userDetailFragment = this.host.profileHost.fragment;
        boolean isRefresh = this.isRefresh;
        boolean showsCacheNotice = this.showsCacheNotice;
        ProfileTab profileTab = this.host.tab;
        FeedCache feedCache;
        String contentSource;
        FeedRequest feedRequest;
        if (isRefresh) {
            feedCache = userDetailFragment.feedCache;
            // The request's trace is tagged with content_source set to cache or network, then
            // marked with DATA_LOAD_END.
            if (feedResponse.isFromCache()) {
                contentSource = "cache";
            } else {
                contentSource = "network";
            }
            feedRequest = (FeedRequest) feedCache.requests.get(Integer.valueOf(18284548));
            if (feedRequest != null) {
                PerfMarkerLogger.instance.addExtra(feedRequest.trace, "content_source", contentSource);
                PerfMarkerLogger.instance.markEvent(feedRequest.trace, "DATA_LOAD_END");
            }
            if (showsCacheNotice && feedResponse.isFromCache()) {
                FeedCacheWriter.write(userDetailFragment.getContext(), feedResponse.sourceData);
            }
            ProfileFeedController profileFeedController = userDetailFragment.profileController;
            // The tab's recycler and the controller's item, id and seen lists are cleared before
            // the new items are added, so a refresh replaces rather than appends.
            SectionRegistry.getSection(profileFeedController.sectionRegistry, profileTab).recycler.clear();
            profileFeedController.feedItems.clear();
            profileFeedController.feedItemIds.clear();
            profileFeedController.seenIds.clear();
            ProfileFeedController.updateItems(profileFeedController);
        }
        List list = feedResponse.items;
        // A null item list is logged and treated as empty, so the rest of the method still runs.
        if (list == null) {
            list = new ArrayList();
            ErrorLogger.log("UserDetailFragment_Feed", "Server returned empty feed response");
        }
        // The close friends tab holds the user's posts shared with close friends only.
        if (profileTab == ProfileTab.FAVORITES) {
            List shared = new ArrayList();
            for (Object item : list) {
                if (item instanceof Media && ((Media) item).audience == FavoritesGroup.FAVORITES) {
                    shared.add(item);
                }
            }
            list = shared;
        }
        ProfileFeedController profileFeedController2 = userDetailFragment.profileController;
        FeedSectionAdapter section = SectionRegistry.getSection(profileFeedController2.sectionRegistry, profileTab);
        // New items are appended to the tab's section, and its next cursor is taken from the
        // section's feed source.
        section.recycler.addAll(list);
        section.recycler.nextCursor = section.feedSource.getNextCursor();
        ProfileFeedController.updateItems(profileFeedController2);
        if (isRefresh) {
            // Tracking starts with the first section's item count, which need not be this tab's.
            userDetailFragment.profileTracker.tracker.start(18284548, 0, SectionRegistry.getFirstSection(userDetailFragment.profileController.sectionRegistry).recycler.getCount());
        }
        // On the favorites tab the filtered list is the one bound here.
        userDetailFragment.feedBinder.bind(userDetailFragment.profileController.getFeedType(), list, isRefresh);
        userDetailFragment.listUpdater.notifyDataChanged();
        CollectionPagingInfo collectionPagingInfo = feedResponse.paging;
        // On a refresh with paging, every section other than the current tab is cleared.
        if (isRefresh && collectionPagingInfo != null) {
            // The paged cursor is stored through ThreadKeyMapper. If the result is non-null,
            // listState's cursor is cleared.
            userDetailFragment.pagingState.cursor = ThreadKeyMapper.map(collectionPagingInfo.cursor);
            ProfileFeedController profileFeedController3 = userDetailFragment.profileController;
            SectionRegistry sectionRegistry = profileFeedController3.sectionRegistry;
            for (ProfileTab profileTab2 : sectionRegistry.sections.keySet()) {
                if (profileTab2 != profileTab) {
                    SectionRegistry.getSection(sectionRegistry, profileTab2).recycler.clear();
                }
            }
            profileFeedController3.feedItems.clear();
            profileFeedController3.feedItemIds.clear();
            profileFeedController3.seenIds.clear();
            ProfileFeedController.updateItems(profileFeedController3);
            if (userDetailFragment.pagingState.cursor != null) {
                userDetailFragment.listState.cursor = null;
            }
        } else if (userDetailFragment.shouldSkipRefresh() || FavoriteHelper.forSession(userDetailFragment.session).isPinned(userDetailFragment.pagingState) || isRefresh) {
            userDetailFragment.pagingState.cursor = null;
        }
        ProfileHandler profileHandler = FeedTextLayouts.get(userDetailFragment.getContext(), userDetailFragment.session).handler;
        // The item list is posted as message 0 to the session's ProfileHandler and handled on that
        // handler's looper.
        profileHandler.sendMessage(profileHandler.obtainMessage(0, list));
        userDetailFragment.listUpdater.notifyDataChanged();
        UserDetailFragment.refreshUi(userDetailFragment);
        // Only the photos-of-you tab selects index 0 in the session's FeedManager.
        if (profileTab == ProfileTab.PHOTOS_OF_YOU) {
            FeedManager.get(userDetailFragment.session).select(0);
        }
    }
}
