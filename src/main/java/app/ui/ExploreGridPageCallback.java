/*
 * Handles the result of one page request for ExploreGridFragment and updates state shared with
 * that fragment. The constructor records the start time, which is later used to log load latency
 * once per fragment through the fragment's hasLoggedLoad flag. The first successful response fills
 * the grid adapter, tags the page with its source and, on a refresh, resets items and the session.
 * Later responses only feed the item binder, and only when they are not cached. An error logs a
 * failed load, drops the page's tracker entry and shows a toast when the fragment is resumed.
 */
package app.ui;

import android.widget.Toast;

import com.dalnera.ui.widget.refresh.RefreshableListView;

import info.greensoft.igplus.R;

import java.util.List;
import java.util.UUID;

public final class ExploreGridPageCallback implements FeedCallback
{
    public final ExploreGridFragment fragment;
    /**
     * Set at construction, so the logged latency covers the whole request, cache lookups included.
     */
    public long startTime;
    public final boolean prefetch;
    public final boolean refreshRequested;
    public final boolean useCache;
    public final boolean logCache;
    public final int feedIndex;
    /**
     * Turns true on the first onSuccess, which splits the first response from any later ones.
     */
    public boolean loaded;

    public ExploreGridPageCallback(ExploreGridFragment gridFragment, boolean refreshRequested, boolean useCache, boolean prefetch, int feedIndex, boolean logCache)
    {
        this.fragment = gridFragment;
        this.refreshRequested = refreshRequested;
        this.useCache = useCache;
        this.prefetch = prefetch;
        this.feedIndex = feedIndex;
        this.logCache = logCache;
        startTime = System.currentTimeMillis();
        loaded = false;
    }

    @Override
    public final void onAfterFetch(OptionalValue optionalValue)
    {
    }

    @Override
    public final void onCacheResult(ApiResponse iapiresponse)
    {
        FeedPageResponse feedpageresponse = (FeedPageResponse)iapiresponse;
    }

    /**
     * The failed load is logged only if neither this callback nor another has logged one for the
     * fragment, since hasLoggedLoad is shared with onSuccess.
     */
    @Override
    public final void onError(ApiError musicselectionevent)
    {
        if(!fragment.hasLoggedLoad)
        {
            FeedLoadLogger.logLoad(fragment, System.currentTimeMillis() - startTime, false);
            fragment.hasLoggedLoad = true;
        }
        fragment.loadTracker.remove(feedIndex);
        if(fragment.isResumed())
            Toast.makeText(fragment.getActivity(), R.string.could_not_refresh_feed, Toast.LENGTH_SHORT).show();
        EventTracker.logEvent(fragment.feedAdapter, 283718870);
    }

    /**
     * Clears the pull-to-refresh state and hides the progress bar in the fragment's view.
     */
    @Override
    public final void onLoadingFinished()
    {
        ((RefreshableListView)fragment.getListViewSafe()).setIsLoading(false);
        android.view.View view = ((BaseFragment)fragment).mView;
        ListProgressBar.setProgressVisible(false, view);
    }

    @Override
    public final void onLoadingStarted()
    {
    }

    @Override
    public final void onSuccess(ApiResponse iapiresponse)
    {
        String s;
        FeedPageResponse feedpageresponse;
        boolean flag;
        int i;
        int j;
        int k;
        feedpageresponse = (FeedPageResponse)iapiresponse;
        flag = true;
        i = 0;
        // Only the first response of a request fills the feed; later ones just update tracking
        if(!loaded)
        {
            loaded = true;
            // A refresh served from the network starts a new random session id; a cache-backed
            // refresh keeps the current one.
            if(refreshRequested)
            {
                if(!useCache)
                    fragment.sessionId = UUID.randomUUID().toString();
                fragment.needsRefresh = false;
            }
            if(!fragment.hasLoggedLoad)
            {
                FeedLoadLogger.logLoad(fragment, System.currentTimeMillis() - startTime, flag);
                fragment.hasLoggedLoad = flag;
            }
            // Prefetch takes precedence over cache, and cache over network, in the source label
            // stored for this page index.
            if(prefetch)
                s = "prefetch";
            else
            if(feedpageresponse.isCached())
                s = "cache";
            else
                s = "network";
            fragment.loadTracker.add(feedIndex, s);
            if(refreshRequested)
            {
                if(feedpageresponse.isCached() && logCache)
                    FeedCacheWriter.write(fragment.getContext(), feedpageresponse.cacheKey);
                // On refresh, adapter and pending items are cleared before the new page goes in,
                // and the scroll to top is posted to run after the list updates.
                fragment.feedAdapter.items.clear();
                fragment.pendingItems.clear();
                if(((BaseFragment)fragment).mView != null)
                {
                    ExploreGridFragment grid = fragment;
                    grid.getListView().post(new ScrollToTopRunnable(grid));
                }
            }
            // The first new row is 0 on refresh, otherwise the current count. With 20 items and a
            // 10-item page, k is 20 and j is 30, so impressions record rows 20 to 30 for this
            // page.
            if(refreshRequested)
                k = i;
            else
                k = fragment.feedAdapter.getCount();        
            FeedAdapter adapter = fragment.feedAdapter;
            // The last-page flag is the negation of moreAvailable; the existing topic cluster and
            // tray are passed back unchanged.
            adapter.setItems(feedpageresponse.items, feedpageresponse.getPagingToken(), adapter.topicCluster, adapter.tray, !feedpageresponse.moreAvailable, false);
            FeedAdapter.refreshItems(adapter);
            
            j = fragment.feedAdapter.getCount();
            fragment.impressionHelper.record(feedIndex, k, j);
            fragment.itemBinder.update(ShoppingViewMode.GRID, feedpageresponse.items, refreshRequested);
            fragment.viewTracker.update();
            List list = fragment.feedAdapter.items;
            if(refreshRequested)
            {
                boolean flag1;
                if(!list.isEmpty())
                    flag1 = flag;
                else
                    flag1 = false;
                // Scroll tracking starts only when a refresh produced a non-empty list, timed from
                // this request's start.
                if(flag1)
                {
                    fragment.hasStartedFeed = flag;
                    ExploreGridFragment grid = fragment;
                    long storeTime = startTime;
                    grid.feedItemList = new FeedItemList(list, grid.userSession);
                    grid.scrollTracker.track(System.currentTimeMillis() - storeTime, grid.feedItemList, false);
                }
            }
            // After a refresh, the chaining session store for the user is committed.
            if(refreshRequested)
                ChainingSessionStore.get(fragment.userSession).commit();
        } else if(!feedpageresponse.isCached())
        {
            fragment.itemBinder.update(ShoppingViewMode.GRID, feedpageresponse.items, refreshRequested);
        }
    }
}
