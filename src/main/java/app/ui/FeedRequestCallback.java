/*
 * Applies the result of a place feed request to the FeedFragment reached through host. Loading
 * start and finish toggle the list's refreshing indicator when a list view exists. On a refresh,
 * onSuccess scrolls to top, resets the related, empty and content sections and the venue state,
 * and resolves venue info. Then, for the NON_TABBED layout, it writes the related items into the
 * related section and the adapter. Any other layout throws IllegalArgumentException. Each section
 * change is followed by FeedController.refresh.
 */
package app.ui;

import android.widget.Toast;

import com.dalnera.ui.widget.refresh.RefreshableListView;

import info.greensoft.igplus.R;

import java.util.List;

public final class FeedRequestCallback
    implements FeedCallback
{
    public final boolean refresh;
    public final FeedRequestHost host;
    public final PlaceFeedLayout feedType;

    public FeedRequestCallback(FeedRequestHost feedrequesthost, PlaceFeedLayout feedtype, boolean flag)
    {
        host = feedrequesthost;
        feedType = feedtype;
        refresh = flag;
    }

    @Override
    public final void onAfterFetch(OptionalValue optionalValue)
    {
    }

    @Override
    public final void onCacheResult(ApiResponse iapiresponse)
    {
        PlaceFeedResponse feedresponse = (PlaceFeedResponse)iapiresponse;
    }

    /**
     * The toast appears only while the fragment is visible; the event is logged either way.
     */
    @Override
    public final void onError(ApiError musicselectionevent)
    {
        FeedFragment feedfragment = host.fragment;
        if(feedfragment.isVisible())
            Toast.makeText(feedfragment.getActivity(), R.string.could_not_refresh_feed, Toast.LENGTH_SHORT).show();
        EventTracker.logEvent(feedfragment.pendingVenueState, -694360883);
    }

    @Override
    public final void onLoadingFinished()
    {
        // getListViewSafe can return null before the view exists, so both loading callbacks check
        // it first.
        BaseFragment basefragment = host.fragment;
        
        if(basefragment.getListViewSafe() != null)
            ((RefreshableListView)basefragment.getListViewSafe()).setIsLoading(false);
    }

    @Override
    public final void onLoadingStarted()
    {
        BaseFragment basefragment = host.fragment;
        if(basefragment.getListViewSafe() != null)
            ((RefreshableListView)basefragment.getListViewSafe()).setIsLoading(true);
    }

    @Override
    public final void onSuccess(ApiResponse iapiresponse)
    {
        PlaceFeedResponse apiresponse = (PlaceFeedResponse)iapiresponse;
        FeedFragment feedfragment = host.fragment;
        PlaceFeedLayout feedtype2 = feedType;
        boolean flag = refresh;
        // The refresh work runs before the layout switch; the scroll is posted so it happens after
        // the list updates.
        if(flag)
        {
            feedfragment.getListView().post(new ScrollToTopRunnable(feedfragment));
            feedfragment.pendingVenueState.hasSection = true;
            if(feedtype2 == PlaceFeedLayout.NON_TABBED)
            {
                FeedController feedcontroller = feedfragment.pendingVenueState;
                feedcontroller.relatedSection.clear();
                FeedController.refresh(feedcontroller);
                FeedController feedcontroller1 = feedfragment.pendingVenueState;
                feedcontroller1.emptySection.clear();
                FeedController.refresh(feedcontroller1);
                FeedController feedcontroller2 = feedfragment.pendingVenueState;
                List list = apiresponse.items;
                boolean flag1;
                // True only when related items are present and non-empty; it becomes isLoadingMore
                // below.
                if(apiresponse.relatedItems != null && !apiresponse.relatedItems.isEmpty())
                    flag1 = true;
                else
                    flag1 = false;
                // A null item list leaves the content section as it was, instead of clearing it.
                if(list != null)
                {
                    feedcontroller2.contentSection.clear();
                    feedcontroller2.contentSection.setItems(list);
                }
                // True only for a non-null, non-empty item list, and assigned to hasError.
                boolean flag3 = false;
                if(list != null)
                {
                    boolean flag2 = list.isEmpty();
                    flag3 = false;
                    if(!flag2)
                        flag3 = true;
                }
                feedcontroller2.hasError = flag3;
                feedcontroller2.isLoadingMore = flag1;
                FeedController.refresh(feedcontroller2);
            }
            FeedController feedcontroller3 = feedfragment.pendingVenueState;
            feedcontroller3.venueState = apiresponse.venueState;
            FeedController.refresh(feedcontroller3);
            // Without a venue in the response, venueInfo keeps its earlier value.
            if(apiresponse.venue != null)
                feedfragment.venueInfo = FeedRingResolver.instance.get(feedfragment.userSession).resolve(apiresponse.venue, false);
            ActionBarHelper.resetToDefault(ActionBarHelper.from(feedfragment.getActivity()));
        }
        // Related items replace the related section, and hasMore follows the login state. The
        // adapter gets the same items with the refresh flag, so a refresh and a later page are
        // handled differently there.
        switch (feedtype2)
        {
        case NON_TABBED:
            FeedController feedcontroller = feedfragment.pendingVenueState;
            List relatedItems = apiresponse.relatedItems;
            boolean flag2 = feedfragment.listSettings.isLoggedIn();
            feedcontroller.relatedSection.setItems(relatedItems);
            feedcontroller.relatedSection.hasMore = flag2;
            FeedController.refresh(feedcontroller);
            feedfragment.feedAdapter.update(feedfragment.pendingVenueState.viewMode, apiresponse.relatedItems, flag);
            feedfragment.viewTracker.update();
            return;
        default:
            throw new IllegalArgumentException("Invalid feed request type.");
        }
    }
}
