/*
 * Drives a dark-styled search overlay for IGTV channels. The constructor builds the
 * SearchController, a centered spinner inside its results container, and a SearchRequestController
 * that immediately searches the empty query. Typed queries arrive in onQueryChanged, which either
 * renders a cached result or starts a request; onSearchResponse and onSearchError later reach the
 * same updateResults path, which rebuilds the adapter rows. searchQuery and loadState are shared
 * state: responses for any query other than the current searchQuery are dropped, and loadState
 * must be set before updateResults because it decides whether the empty row appears. The touch
 * methods keep the parent container from taking gestures while search is revealed or animating.
 */
package com.dalnera.igtv.viewer.tvguide;

import app.ui.ApiError;
import app.ui.ApiRequest;
import app.ui.ApiRequestBuilder;
import app.ui.ApiResponse;
import app.ui.BaseController;
import app.ui.BaseFragment;
import app.ui.ColorResolver;
import app.ui.ColorStateListHelper;
import app.ui.HighlightTray;
import app.ui.HttpMethod;
import app.ui.LoadingSpinnerDrawable;
import app.ui.PaginationListener;
import app.ui.IgtvViewerSession;
import app.ui.ChannelSearchState;
import app.ScrollProgressListener;
import app.ui.ScrollProgressTracker;
import app.ui.SearchCache;
import app.ui.SearchListener;
import app.SearchMotion;
import app.ui.SearchRequestController;
import app.ui.SearchResponse;
import app.SearchResponseModel;
import app.SearchResult;
import app.SearchResultItem;
import app.ui.SearchState;
import app.SearchResultsAdapter;
import app.SearchStyle;
import app.SearchStyleBuilder;
import app.ui.SheetCallbacks;
import app.ui.LoadState;
import app.ui.UserSession;
import app.ui.ViewUtils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dalnera.igtv.viewer.IGTVViewerFragment;
import com.dalnera.ui.widget.search.SearchController;

import info.greensoft.igplus.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class IGTVSearchController extends BaseController implements SheetCallbacks, SearchListener, PaginationListener {

    /**
     * Adapter whose items list holds the channels on screen; updateResults replaces its contents
     * and rebuilds all rows from it.
     */
    public final SearchResultsAdapter searchState;
    public final UserSession userSession;
    public final IGTVViewerFragment viewerFragment;
    private final ViewGroup container;
    public final IgtvViewerSession analyticsLogger;
    public final ChannelSearchState channelSearchState;
    public SearchController searchController;
    public LoadingSpinnerDrawable spinnerDrawable;
    public ImageView mCustomLoadingSpinnerView;
    private SearchRequestController searchRepository;
    /**
     * Query whose results are currently wanted; it starts empty, so the constructor's first search
     * and the reply to it match this value.
     */
    public String searchQuery = "";
    /**
     * Starts as LOADING because the constructor issues a search before any result exists; the
     * spinner runs from the start to match.
     */
    public LoadState loadState = LoadState.LOADING;

    public IGTVSearchController(BaseFragment fragment, ViewGroup container,
                                UserSession userSession, IGTVViewerFragment viewerFragment,
                                IgtvViewerSession analyticsLogger) {
        Context context = fragment.getContext();
        searchState = new SearchResultsAdapter(context, this);
        this.userSession = userSession;
        this.viewerFragment = viewerFragment;
        this.container = container;
        this.analyticsLogger = analyticsLogger;
        // Built over searchState.items and the analytics session; updateResults keeps its
        // searchQuery in step with the adapter's query.
        this.channelSearchState = new ChannelSearchState(searchState.items, analyticsLogger);

        final Drawable backIcon = ColorStateListHelper.createSelector(context,
                R.drawable.instagram_arrow_back_24,
                R.color.white,
                R.drawable.instagram_arrow_back_24,
                R.color.white_50_transparent);

        // Each color is resolved from resources before being copied into SearchStyle;
        // placeholderColor is never assigned here, so it keeps the builder's initial value.
        SearchStyleBuilder builder2 = new SearchStyleBuilder();
        builder2.backgroundColor = ColorResolver.resolve(context, R.color.black_60_transparent);
        builder2.inputBackgroundColor = ColorResolver.resolve(context, R.color.transparent);
        builder2.cursorColor = ColorResolver.resolve(context, R.color.transparent);
        builder2.backIcon = backIcon;
        builder2.hintColor = ColorResolver.resolve(context, R.color.transparent);
        builder2.iconColor = ColorResolver.resolve(context, R.color.black_60_transparent);
        builder2.highlightColor = ColorResolver.resolve(context, R.color.black_90_transparent);
        builder2.borderColor = ColorResolver.resolve(context, R.color.black_60_transparent);
        builder2.textColor = ColorResolver.resolve(context, R.color.white_90_transparent);
        SearchStyle style = new SearchStyle(builder2.backgroundColor, builder2.inputBackgroundColor, builder2.cursorColor, builder2.iconColor, builder2.highlightColor, builder2.borderColor, builder2.backIcon, builder2.hintColor, builder2.placeholderColor, builder2.textColor);
        FragmentActivity activity = fragment.getActivity();
        searchController = new SearchController(activity, this.container, 0, searchState, this, false, style);

        // Progress is fixed at 1 and the drawable runs from the start, matching the initial
        // LOADING state; afterwards running is toggled together with the view's visibility.
        spinnerDrawable = LoadingSpinnerDrawable.createDefault(context);
        spinnerDrawable.setProgress(1.0F);
        spinnerDrawable.setRunning(true);
        mCustomLoadingSpinnerView = new ImageView(context);
        // The params are FrameLayout ones with centered gravity, giving a 128dp square in the
        // results container.
        int size = ViewUtils.dpToPx(context, 128);
        mCustomLoadingSpinnerView.setLayoutParams(new FrameLayout.LayoutParams(size, size, Gravity.CENTER));
        mCustomLoadingSpinnerView.setImageDrawable(spinnerDrawable);
        ((ViewGroup) searchController.mViewHolder.resultsContainer).addView(mCustomLoadingSpinnerView);

        SearchCache parentCache = new SearchCache();
        searchRepository = new SearchRequestController(fragment, parentCache);
        searchRepository.listener = this;
        // The first search uses the empty query, which createRequest maps to the
        // suggested-searches path rather than the search path.
        searchRepository.search(searchQuery);
        ScrollProgressTracker.forActivity(activity).addListener(new ScrollProgressListener(this));
    }

    public final boolean isSearchActive() {
        return this.searchController.isRevealed() ||
                this.searchController.isAnimating();
    }

    /**
     * Rows are rebuilt from scratch on every call. Example: three items, one without a channel,
     * give two channel rows, so the adapter gets a header, two item rows and a null footer, four
     * entries in all. The chips flag lands in hasMore and picks the header; callers pass true only
     * for an empty query.
     */
    public static void updateResults(IGTVSearchController controller, List<SearchResultItem> items, boolean chips, String query, String nextCursor) {
        List<HighlightTray> tvguides = new ArrayList<>();
        for (SearchResultItem result : items) {
            if (result.channel != null) {
                tvguides.add(result.channel);
            }
        }
        SearchResultsAdapter searchState = controller.searchState;
        LoadState state = controller.loadState;
        // Computed before the list is touched and from the caller's loadState: an empty list shows
        // the empty row after a response or a failure, but not while a request is still in flight.
        boolean showEmpty = !LoadState.LOADING.equals(state) && tvguides.size() == 0;
        searchState.items.clear();
        searchState.items.addAll(tvguides);
        searchState.hasMore = chips;
        searchState.query = query;
        controller.channelSearchState.searchQuery = query;
        searchState.nextCursor = nextCursor;
        // Called after every field is set and before any addEntry, so the entries added below
        // reflect this call's items.
        searchState.reset();
        if (showEmpty) {
            searchState.addEntry(searchState.emptyItem, searchState.emptyStyle);
        } else {
            searchState.addEntry(searchState.hasMore ? searchState.resultsHeader : searchState.loadingHeader, searchState.headerStyle);

            for (HighlightTray tvguide : searchState.items) {
                searchState.addEntry(tvguide, searchState.itemStyle);
            }

            // The footer is added with a null item; only its style marks it.
            searchState.addEntry(null, searchState.footerStyle);
        }

        searchState.notifyChanged();
    }

    @Override
    public final void onSearchStateChanged(SearchController controller, SearchState oldState, SearchState newState) {
        // Only the transition into REVEALED is forwarded; every other state change is ignored
        // here.
        if (newState == SearchState.REVEALED) {
            viewerFragment.onSearchRevealed();
        }
    }

    @Override
    public final void onSearchCleared() {
        // Only the backing list and the flag change here; the visible rows follow on the next
        // updateResults call.
        this.searchState.items.clear();
        this.searchState.hasMore = true;
    }

    @Override
    public final void onSearchTextChanged(String query) {
    }

    @Override
    public final void onQueryChanged(String query) {
        this.searchQuery = query;
        // The cache is read first; a result whose items is null counts as a miss.
        SearchResult cachedItem = this.searchRepository.cache.getCached(this.searchQuery);
        if (cachedItem.items == null) {
            // On a miss with an empty query nothing is requested, and the current rows stay as
            // they are.
            if (!TextUtils.isEmpty(this.searchQuery)) {
                this.searchRepository.search(this.searchQuery);
                // loadState is set right after the request starts, so the updateResults below sees
                // LOADING and shows a header and footer with no rows instead of the empty row.
                this.loadState = LoadState.LOADING;
                boolean loading = this.loadState.equals(LoadState.LOADING);
                this.mCustomLoadingSpinnerView.setVisibility(loading ? View.VISIBLE : View.GONE);
                this.spinnerDrawable.setRunning(loading);
                List<SearchResultItem> emptySearchItems = Collections.emptyList();
                updateResults(this, emptySearchItems, false, this.searchQuery, null);
            }
        } else {
            // A cache hit needs no request: loadState goes straight to LOADED and the spinner is
            // hidden before the cached items and cursor are rendered.
            this.loadState = LoadState.LOADED;
            boolean loading = this.loadState.equals(LoadState.LOADING);
            this.mCustomLoadingSpinnerView.setVisibility(loading ? View.VISIBLE : View.GONE);
            this.spinnerDrawable.setRunning(loading);
            updateResults(this, cachedItem.items, TextUtils.isEmpty(this.searchQuery), this.searchQuery, cachedItem.nextCursor);
        }
    }

    @Override
    public final boolean onSearchBackPressed(SearchController controller) {
        return false;
    }

    @Override
    public final void onSearchToggled(SearchController controller, boolean active) {
    }

    @Override
    public final void onSearchResponse(String query, ApiResponse response) {
        SearchResponse searchResponse = (SearchResponse) response;
        // Drops replies to a query the user has since replaced, so a slow older response cannot
        // overwrite newer results.
        if (!this.searchQuery.equals(query)) {
            return;
        }

        // Set before updateResults so that an empty response shows the empty row instead of being
        // treated as still loading.
        this.loadState = LoadState.LOADED;
        boolean loading = this.loadState.equals(LoadState.LOADING);
        this.mCustomLoadingSpinnerView.setVisibility(loading ? View.VISIBLE : View.GONE);
        this.spinnerDrawable.setRunning(loading);
        updateResults(this, searchResponse.getItems(), TextUtils.isEmpty(query), query, searchResponse.getNextCursor());
    }

    @Override
    public final void onSearchError(String query, ApiError error) {
        // A failure clears the list and shows the empty-state row, because loadState is no longer
        // LOADING. The spinner is hidden here.
        if (!this.searchQuery.equals(query)) {
            // Same guard as in onSearchResponse: a failure for an older query leaves the current
            // results untouched.
            return;
        }
        this.loadState = LoadState.FAILED;
        this.mCustomLoadingSpinnerView.setVisibility(View.GONE);
        this.spinnerDrawable.setRunning(false);
        List<SearchResultItem> emptyResults = new ArrayList<>();
        updateResults(this, emptyResults, false, this.searchQuery, null);
    }

    @Override
    public final void onSheetScrolled(float scrollRatio, float sheetVelocity) {
    }

    @Override
    public final void onSearchSubmitted(String query) {
    }

    @Override
    public final float getMotionOffset(SearchController controller, SearchMotion state) {
        return 0;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // While the overlay is revealed or still animating, the parent is told not to intercept,
        // so gestures reach the search results.
        if (isSearchActive()) {
            container.requestDisallowInterceptTouchEvent(true);
            // Focus leaves the search field only when there are results to interact with; with an
            // empty list the field keeps focus.
            if (!this.searchState.items.isEmpty()) {
                ViewUtils.clearFocus(this.searchController.mViewHolder.searchField);
            }
        }
        // Always returns false, so the event is never consumed here.
        return false;
    }

    @Override
    public final boolean onInterceptTouch(MotionEvent event) {
        // Interception follows isSearchActive, so touches are claimed during the reveal animation
        // as well as once revealed.
        return this.isSearchActive();
    }

    @Override
    public final void destroy() {
    }

    @Override
    public final void onResume() {
        this.searchController.onResume();
    }

    @Override
    public final void onPause() {
        this.searchController.onPause();
    }

    @Override
    public final ApiRequest createRequest(String query) {
        // Both paths send the query parameter; an empty query selects the suggested-searches
        // endpoint, and any other query selects the search endpoint.
        if (TextUtils.isEmpty(query)) {
            ApiRequestBuilder builder = new ApiRequestBuilder(this.userSession);
            builder.method = HttpMethod.GET;
            builder.path = "igtv/suggested_searches/";
            return builder.addParam("query", query)
                    .parser(SearchResponseModel.class)
                    .build();
        } else {
            ApiRequestBuilder builder = new ApiRequestBuilder(this.userSession);
            builder.method = HttpMethod.GET;
            builder.path = "igtv/search/";
            return builder.addParam("query", query)
                    .parser(SearchResponseModel.class)
                    .build();
        }
    }

    @Override
    public final void onMotionUpdate(SearchController controller, float x, float y, SearchMotion state) {
    }

    @Override
    public final void onDestroy() {
        // The spinner view is released first, then the SearchController is torn down, and the
        // remaining references are cleared last.
        this.mCustomLoadingSpinnerView = null;
        this.searchController.onDestroy();
        IGTVSearchControllerLifecycleUtil.cleanupReferences(this);
    }
}
